/*
 * Receives the result of an interstitial ad load and keeps it in the shared static AdCache field,
 * so it can be shown later.
 */
package common;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial in AdCache, or none when the load fails.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdCache.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("InterstitialAd", loadAdError.getMessage());
        // Clearing on failure drops any ad from an earlier load, so a failed reload never leaves
        // an older ad in AdCache.
        AdCache.interstitialAd = null;
    }
}
