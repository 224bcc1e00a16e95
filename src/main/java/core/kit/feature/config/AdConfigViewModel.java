package core.kit.feature.config;

import c.k.f.c0.j_2;

/**
 * The app's remote ad settings: which network serves each placement ("banner", "interstitial",
 * "square_ads", ...). One shared instance, from FacebookAdHelper.getAdConfigViewModel(); screens
 * fetch with a() and read values with getString(key).
 */
public class AdConfigViewModel extends j_2 {
}
