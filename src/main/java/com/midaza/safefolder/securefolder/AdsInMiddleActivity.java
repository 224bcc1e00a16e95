package com.midaza.safefolder.securefolder;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsConfigListener;
import app.ads.AdsLoadCallback;
import app.ads.FacebookAdHelper;

import c.k.f.c0.j_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A loading screen between two screens: it loads the home interstitial, shows it if the config
 * asks for one that is ready, then goes on to MainActivity.
 */
public class AdsInMiddleActivity extends AppCompatActivity {
    public j_2 remoteConfig;
    public InterstitialAd admobInterstitialAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_in_middle);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_Home), adRequest, new AdsLoadCallback(this));
        remoteConfig = FacebookAdHelper.getAdConfigViewModel();
        remoteConfig.a().addOnCompleteListener(this, new AdsConfigListener(this));
    }

    /**
     * Opens MainActivity as unlocked and closes this screen; a later call, once it is finishing, does
     * nothing.
     */
    public void proceed() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("password_match", true);
        startActivity(intent);
        finish();
    }
}
