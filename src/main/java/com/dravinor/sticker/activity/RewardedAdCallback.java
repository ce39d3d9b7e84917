/*
 * Handles the full-screen events of the rewarded interstitial that StickerActivity loads. When the
 * ad is dismissed, it checks the activity's rewardEarned flag: if it is set, the pack goes to
 * saveContentsAndDownload; otherwise a fresh ad is loaded and a dialog offers another try. The
 * shown and failed-to-show events are only logged.
 */
package com.dravinor.sticker.activity;

import android.app.AlertDialog;
import android.util.Log;

import com.dravinor.sticker.R;

import app.handlers.ConfirmDialogListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedAdCallback extends FullScreenContentCallback {

    public final StickerActivity activity;

    public RewardedAdCallback(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.i("RewardedInterstitia", "onAdDismissedFullScreenContent");
        if (!activity.rewardEarned) {
            // Don't give reward if they didn't see the whole thing.
            activity.loadRewardedAd();
            // No dialog is built while the activity is finishing, because showing one over a
            // closing window fails.
            if (!activity.isFinishing())
                new AlertDialog.Builder(activity)
                        .setIcon(R.drawable.ic_error)
                        .setTitle("Failed!")
                        .setMessage("To Add Stickers to whatsapp you must watch the full video")
                        .setNegativeButton(R.string.close, null)
                        .setPositiveButton(activity.getString(R.string.add_to_whatsapp), new ConfirmDialogListener(this)).create().show();
        } else {
            activity.saveContentsAndDownload();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.i("RewardedInterstitia", "onAdFailedToShowFullScreenContent");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.i("RewardedInterstitia", "onAdShowedFullScreenContent");
    }
}
