/*
 * Presents a grid of cards, one per supported site, and opens the chosen one in
 * CommonSocialActivity. onCreate sets up the toolbar, Audience Network, the ad container views and
 * an ad-config completion listener, then finds each card and makes this activity its click
 * handler. onClick turns the clicked card's view id into a single boolean extra, which
 * CommonSocialActivity reads to pick its title and URL. Leaving by Back or the Up arrow gives the
 * caller RESULT_OK with a "back" marker.
 */
package com.midaza.safefolder.securefolder.socialMedia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import core.kit.feature.config.AdConfigViewModel;
import app.handlers.FaceDownSensorActivity;
import app.social.listeners.SocialMediaAdConfigListener;
import app.ads.FacebookAdHelper;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import soup.neumorphism.NeumorphCardView;

public class SocialMediaActivity extends FaceDownSensorActivity implements View.OnClickListener {


    /**
     * Holds this activity; onClick uses it as the source context of each Intent.
     */
    public Context context;

    public NeumorphCardView
            twitterCard, instagramCard, facebookCard, youtubeCard, linkedInCard, pinterestCard, tumblrCard, gmailCard, amazonCard, yahooCard,
            jioCard, hotmailCard, skypeCard, netflixCard, messengerCard;


    public AdConfigViewModel adManager;
    /**
     * These public ad views are looked up before the completion listener is registered, so they
     * are already assigned when it receives this activity.
     */
    public LinearLayout fbNativeCard;
    public FrameLayout admobNativeContainer, admobBanner, commonFrame;
    public LinearLayout fbBanner;
    public NativeAdLayout fbNativeAdContainer;


    @Override
    public void onBackPressed() {

        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // does not get it. It carries "result" = "back".
        Intent intent = new Intent();
        intent.putExtra("result", "back");
        setResult(RESULT_OK, intent);
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_social_media);
        AuthByFingerPrint.configureStatusBar(this);

        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_social_media));
        adManager = FacebookAdHelper.getAdConfigViewModel();


        AudienceNetworkAds.initialize(this);
        fbNativeCard = findViewById(R.id.card_square_fb_native);
        admobNativeContainer = findViewById(R.id.card_square_admob_native);
        admobBanner = findViewById(R.id.banner_square_admob);
        fbBanner = findViewById(R.id.banner_square_fb);
        fbNativeAdContainer = findViewById(R.id.native_ad_container);
        commonFrame = findViewById(R.id.framcommon);
        NativeAdLayout nativeAdContainer = findViewById(R.id.native_ad_container2);


        // The listener gets this activity after all the ad views above have been found.
        adManager.a().addOnCompleteListener(this, new SocialMediaAdConfigListener(this));


        context = this;
        // Every id below must exist in activity_social_media; a missing one leaves its field null,
        // and the matching setOnClickListener call then throws.
        twitterCard = (NeumorphCardView) findViewById(R.id.layout_twitter);
        instagramCard = (NeumorphCardView) findViewById(R.id.layout_insta);
        facebookCard = (NeumorphCardView) findViewById(R.id.layout_fb);
        youtubeCard = (NeumorphCardView) findViewById(R.id.layout_youtube);
        linkedInCard = (NeumorphCardView) findViewById(R.id.layout_linkedin);
        pinterestCard = (NeumorphCardView) findViewById(R.id.layout_pintrest);
        tumblrCard = (NeumorphCardView) findViewById(R.id.layout_tumblr);
        gmailCard = (NeumorphCardView) findViewById(R.id.layout_gmail);
        amazonCard = (NeumorphCardView) findViewById(R.id.layout_amzon);
        yahooCard = (NeumorphCardView) findViewById(R.id.layout_yahoo);
        jioCard = (NeumorphCardView) findViewById(R.id.layout_jiotv);
        hotmailCard = (NeumorphCardView) findViewById(R.id.layouy_hotmail);
        skypeCard = (NeumorphCardView) findViewById(R.id.layout_skype);
        netflixCard = (NeumorphCardView) findViewById(R.id.layout_netflix);
        messengerCard = (NeumorphCardView) findViewById(R.id.layout_messaenger);


        // Every card shares this activity as its listener, and onClick tells the cards apart by
        // view id.
        twitterCard.setOnClickListener(this);
        instagramCard.setOnClickListener(this);
        facebookCard.setOnClickListener(this);
        youtubeCard.setOnClickListener(this);
        linkedInCard.setOnClickListener(this);
        pinterestCard.setOnClickListener(this);
        tumblrCard.setOnClickListener(this);
        gmailCard.setOnClickListener(this);
        amazonCard.setOnClickListener(this);
        yahooCard.setOnClickListener(this);
        hotmailCard.setOnClickListener(this);
        jioCard.setOnClickListener(this);
        messengerCard.setOnClickListener(this);
        skypeCard.setOnClickListener(this);
        skypeCard.setOnClickListener(this);
        netflixCard.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // A fresh Intent is built on each click, so extras from an earlier click never carry over
        // and the target sees exactly one site flag.
        Intent i = new Intent(context, CommonSocialActivity.class);
        // setFlags replaces any existing flags. FLAG_ACTIVITY_NO_USER_ACTION stops the platform
        // from calling onUserLeaveHint on this activity as the new one opens.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // An id with no case matches nothing, and the Intent is simply dropped. Each key must
        // match what CommonSocialActivity reads; for example, the Messenger card sends
        // "ic_messenger".
        switch (v.getId()) {
            case R.id.layout_twitter:
                i.putExtra("is_twitter", true);
                startActivity(i);
                break;

            case R.id.layout_insta:
                i.putExtra("is_instagram", true);
                startActivity(i);
                break;

            case R.id.layout_fb:
                i.putExtra("is_facebook", true);
                startActivity(i);
                break;

            case R.id.layout_youtube:
                i.putExtra("is_youtube", true);
                startActivity(i);
                break;

            case R.id.layout_linkedin:
                i.putExtra("is_linkedin", true);
                startActivity(i);
                break;

            case R.id.layout_pintrest:
                i.putExtra("is_pinterest", true);
                startActivity(i);
                break;

            case R.id.layout_tumblr:
                i.putExtra("is_tumblr", true);
                startActivity(i);
                break;

            case R.id.layout_gmail:
                i.putExtra("is_gmail", true);
                startActivity(i);
                break;

            case R.id.layout_amzon:
                i.putExtra("is_amazonprime", true);
                startActivity(i);
                break;

            case R.id.layout_yahoo:
                i.putExtra("is_yahoo", true);
                startActivity(i);
                break;

            case R.id.layout_jiotv:
                i.putExtra("is_jio", true);
                startActivity(i);
                break;

            case R.id.layouy_hotmail:
                i.putExtra("is_hotmail", true);
                startActivity(i);
                break;


            case R.id.layout_skype:
                i.putExtra("is_skype", true);
                startActivity(i);
                break;

            case R.id.layout_netflix:
                i.putExtra("is_netflix", true);
                startActivity(i);
                break;

            case R.id.layout_messaenger:
                i.putExtra("ic_messenger", true);
                startActivity(i);
                break;

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so the caller still receives the "back" result before
            // the base handler runs.
            onBackPressed();

        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
