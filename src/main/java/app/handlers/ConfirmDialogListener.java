/*
 * Answers a dialog button for two owners. Built from the rewarded-ad callback, it gets kind 0 and
 * makes that callback's activity show the rewarded ad. Built from the install dialog, it gets kind
 * 1 and only dismisses that dialog.
 */
package app.handlers;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import app.util.AppDialogs;

import com.dravinor.sticker.activity.RewardedAdCallback;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    // Selects which listener body runs.
    public final int kind;
    /**
     * Cast back on every click to the owner type that kind selects.
     */
    public final Object target;

    public ConfirmDialogListener(AppDialogs.InstallAppDialog fragment) {
        this.kind = 1;
        this.target = fragment;
    }
    public ConfirmDialogListener(RewardedAdCallback callback) {
        this.kind = 0;
        this.target = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0: {
                ((RewardedAdCallback) target).activity.showRewardedAd();
                break;
            }
            case 1: {
                final DialogFragment fragment = (AppDialogs.InstallAppDialog) target;
                fragment.dismiss();
                break;
            }
        }
    }
}
