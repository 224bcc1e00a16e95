/*
 * Pages through the intruder records one at a time, opening at the index given by the "position"
 * extra. It loads the list in the same descending "time" order as IntruderActivity, so an index
 * taken from that grid points at the same record here. The DatabaseHelper is borrowed from
 * OpenHelperManager in onCreate and returned in onDestroy. The back key offers an interstitial
 * from the ad network AdConfigHelper names.
 */
package com.midaza.safefolder.securefolder.intruder;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import c.k.f.c0.j_2;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.ads.intruder.IntruderDetailConfigListener;
import app.handlers.FaceDownSensorActivity;
import app.intruder.adapter.IntruderPagerAdapter;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Intruder;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;

public class IntruderDetailActivity extends FaceDownSensorActivity {

	public ViewPager viewPager;
	public IntruderPagerAdapter pagerAdapter;
	public DatabaseHelper databaseHelper = null;
	public Dao<Intruder, Integer> intruderDao = null;
	/**
	 * Starts as an empty list, so the pager adapter below still gets a list when the query throws.
	 */
	public ArrayList<Intruder> intruders = new ArrayList<>();
	public int position = 0;
	public j_2 adConfigViewModel;

	public LinearLayout bannerContainer;
	public FrameLayout admobBannerContainer;

	/**
	 * super.onBackPressed runs first. "fb" goes to the Facebook branch, while "admob" and any
	 * other value use AdMob.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(AdConfigHelper.getAdNetwork(IntruderDetailActivity.this).equals("admob")){
			AdMobInterstitialHelper.showInterstitial(IntruderDetailActivity.this);
		}else if(AdConfigHelper.getAdNetwork(IntruderDetailActivity.this).equals("fb")){
			FacebookAdHelper.showInterstitial(null);
		}else {
			AdMobInterstitialHelper.showInterstitial(IntruderDetailActivity.this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AuthByFingerPrint.configureStatusBar(this);
		setContentView(R.layout.activity_intruder_detail);
		FacebookAdHelper.setupToolbar(IntruderDetailActivity.this,getResources().getString(R.string.title_intruder));
		adConfigViewModel = FacebookAdHelper.getAdConfigViewModel();

		AudienceNetworkAds.initialize(IntruderDetailActivity.this);

		bannerContainer = findViewById(R.id.banner_container);
		admobBannerContainer = findViewById(R.id.banner_admob);

		adConfigViewModel.a().addOnCompleteListener(IntruderDetailActivity.this, new IntruderDetailConfigListener(IntruderDetailActivity.this));

		if (getIntent() != null) {
			// A missing extra defaults to 0, which is the newest record under this ordering.
			position = getIntent().getIntExtra("position", 0);
			Log.e("TAG::", DebugLog.newMessage("onCreate:pos:: ").append(position).toString());
		}

		viewPager = findViewById(R.id.images_pager);

		try {
			if (null == databaseHelper) {
				databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
			}
			intruderDao = databaseHelper.getIntruderDao();
			intruders = (ArrayList<Intruder>) intruderDao.queryBuilder().orderBy("time", false).query();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Built outside the try, so the pager gets an adapter whether or not loading succeeded.
		pagerAdapter = new IntruderPagerAdapter(this, intruders);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.vault_switch_menu, menu);

		MenuItem deleteButton = menu.findItem(R.id.action_delete);
		MenuItem infoButton = menu.findItem(R.id.vault_info);

		// The shared vault menu is reused with both of these items hidden, so this screen offers
		// no delete or info action.
		infoButton.setVisible(false);
		deleteButton.setVisible(false);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Releases only if getHelper succeeded, and clears the field so a second call cannot
		// release twice.
		if (null != databaseHelper) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
