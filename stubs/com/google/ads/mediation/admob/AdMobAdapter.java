// Stands in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads, not served).
package com.google.ads.mediation.admob;

/**
 * The AdMob network adapter; requests name its class to attach network extras to.
 */
public final class AdMobAdapter {
}
