// Stands in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (Google Mobile Ads, not served).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * The outcome of loading a rewarded ad.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
