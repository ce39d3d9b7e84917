/* Stand-in for Google Play services ads (not served by the registries): only what the app calls. */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A rewarded interstitial. There is no ad server: a load answers no fill unless a test has handed
 * an ad to the next load with fillNextLoad. Showing it plays at once: shown, the reward when the
 * viewer watches to the end, dismissed.
 */
public class RewardedInterstitialAd {
    private static RewardedInterstitialAd nextAd;

    /** Whether the viewer watches to the end and so earns the reward. */
    public boolean watchedToEnd;
    public int timesShown;
    private FullScreenContentCallback callback;

    public RewardedInterstitialAd(boolean watchedToEnd) {
        this.watchedToEnd = watchedToEnd;
    }

    public static void fillNextLoad(RewardedInterstitialAd ad) {
        nextAd = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback callback) {
        RewardedInterstitialAd ad = nextAd;
        nextAd = null;
        if (ad == null) {
            callback.onAdFailedToLoad(LoadAdError.NO_FILL);
        } else {
            callback.onAdLoaded(ad);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        timesShown++;
        callback.onAdShowedFullScreenContent();
        if (watchedToEnd) {
            listener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
        }
        callback.onAdDismissedFullScreenContent();
    }
}
