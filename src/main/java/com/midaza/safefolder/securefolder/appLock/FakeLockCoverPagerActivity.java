/*
 * Lets the user page through three fake-cover options in a ViewPager, with a row of dots marking
 * the current page, and shows interstitial ads on the way out. onCreate initializes the Facebook
 * ad SDK, registers the ad listener and builds three parallel option arrays for
 * FakeCoverPagerAdapter. It then opens the pager on the page stored under
 * pref_is_fake_cover_selected, minus one. The page listener redraws the dots on each page change.
 * Leaving by the back key or the home button goes through onBackPressed and its interstitial.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import c.k.f.c0.j_2;

import app.applist.FakeCoverPagerAdapter;
import app.ads.lock.FakeLockAdsListener;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

public class FakeLockCoverPagerActivity extends FaceDownSensorActivity
{
	public InterstitialAd interstitialAd;
	public j_2 adManager;

	public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public LinearLayout dotsLayout;
    public TextView[] dots;

    public String[] optionNumbers;
    public String[] optionLabels;
    public int[] optionIcons;

    public LinearLayout bannerContainer;
    public FrameLayout admobBanner;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Rebuilds the pages when a child screen returns, since that screen may have changed the
        // stored choice.
        if (this.pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first. The network is then chosen: "admob" or any unrecognized value shows
        // the AdMob interstitial, and "fb" shows the Facebook interstitialAd.
        super.onBackPressed();

        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.configureStatusBar(this);

        setContentView(R.layout.activity_fake_cover_pager);

        adManager = FacebookAdHelper.getAdConfigViewModel();
        // The Audience Network SDK is initialized before any of its ads are used.
        AudienceNetworkAds.initialize(this);

        this.bannerContainer = findViewById(R.id.banner_container);
        this.admobBanner = findViewById(R.id.banner_admob);


        // Registers FakeLockAdsListener, bound to this activity, for completion of adManager.a().
        adManager.a().addOnCompleteListener(this, new FakeLockAdsListener(this));

        FacebookAdHelper.trackScreen(FakeLockCoverPagerActivity.this,"Fake Cover Protection");

        dotsLayout = findViewById(R.id.layoutDots);

        // These arrays are parallel: index i of each describes page i, so all three must keep the
        // same length. updateDots sizes its dot row from optionLabels.
        optionNumbers = new String[]{"1", "2", "3"};
        optionLabels = new String[]{"Force Close", "Finger Print", "None"};
        optionIcons = new int[]{R.drawable.dialog, R.drawable.ic_fingerprint, R.drawable.ic_none}; // Array of icon resource IDs

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new FakeCoverPagerAdapter(this, optionNumbers, optionLabels, optionIcons);
        viewPager.setAdapter(pagerAdapter);

        // Stored values 1 to 3 become pages 0 to 2, and the default 3 opens "None". For example, a
        // stored 2 gives updateDots(1) and page 1, "Finger Print". The dots are drawn here because
        // setCurrentItem(0) on a fresh pager leaves the page unchanged and fires no
        // onPageSelected.
        updateDots(prefHelper.getInt(R.string.pref_is_fake_cover_selected, 3) - 1);

        viewPager.addOnPageChangeListener(pageChangeListener);

        (viewPager).setCurrentItem(prefHelper.getInt(R.string.pref_is_fake_cover_selected, 3) - 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the same path as the back key, including the interstitial.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener()
            {
                public void onPageSelected(int position) {
                    updateDots(position);
                }

                public void onPageScrollStateChanged(int arg0) {
                }

                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }
            };

    /**
     * Rebuilds every dot on each call: one bullet per option, all in the inactive colour at index
     * position, then the dot at position is recoloured with the active colour at that index. Both
     * colour arrays are indexed by page, so each needs an entry for every page. For example,
     * position 1 gives three dots coloured inactive[1], with dot 1 set to active[1].
     */
    public final void updateDots(int position) {
        dots = new TextView[optionLabels.length];

        int activeColor[] = getResources().getIntArray(R.array.array_dot_active);
        int inactiveColor[] = getResources().getIntArray(R.array.array_dot_inactive);


        // removing all dots from linear layout
        dotsLayout.removeAllViews();

        // looping to create dots dynamically
        for (int i = 0; i < dots.length; i++)
        {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColor[position]);
            dotsLayout.addView(dots[i]);
        }

        // Setting current selected dot to active
        if (dots.length > 0)
        {
            // position must lie between 0 and dots.length - 1 here, or this indexing throws.
            dots[position].setTextColor(activeColor[position]);
        }
    }
}
