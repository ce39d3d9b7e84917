package common;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial loaded last, shown after a pack is added without a rewarded ad.
 */
public final class AdCache {
    /**
     * Null before the first load and after a load that failed.
     */
    public static InterstitialAd interstitialAd;
}
