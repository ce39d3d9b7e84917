/*
 * Records every rating change on the main activity, then enables the button and shows it fully.
 * Only exactly 5 stars opens the store rating page at once, saves the don't-show-again flag and
 * closes the dialog. Lower scores stay stored for the 4-star check in ThumbClickListener.
 */
package app.handlers;

import android.widget.Button;
import android.widget.RatingBar;

import com.dravinor.sticker.activity.MainActivity;

import common.AppLinks;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;
    public final Button button;

    public RatingChangeListener(MainActivity mainActivity, Button button) {
        this.activity = mainActivity;
        this.button = button;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratingScore = rating;
        if (rating == 5.0f) {
            AppLinks.openRateApp(activity, "com.dravinor.sticker");
            activity.prefsEditor.putBoolean("dontshowagain", true);
            activity.prefsEditor.apply();
            activity.rateDialog.dismiss();
        }
        button.setAlpha(1.0f);
        button.setEnabled(true);
    }
}
