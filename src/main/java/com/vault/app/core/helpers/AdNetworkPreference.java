package com.vault.app.core.helpers;

import android.content.Context;

import app.ads.AdConfigHelper;

/**
 * The stored interstitial network, as the card detail screens read it.
 */
public class AdNetworkPreference {

    public static String getAdNetwork(Context context) {
        return AdConfigHelper.getAdNetwork(context);
    }
}
