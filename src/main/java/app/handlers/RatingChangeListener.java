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
    public final void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        MainActivity mainActivity = activity;
        Button button2 = button;
        mainActivity.ratingScore = v;
        // Only a full five stars acts at once: it opens the store, saves the don't-show flag and
        // closes the dialog.
        if (v == 5.0f) {
            AppLinks.openRateApp(mainActivity, "com.dravinor.sticker");
            mainActivity.prefsEditor.putBoolean("dontshowagain", true);
            mainActivity.prefsEditor.apply();
            mainActivity.rateDialog.dismiss();
        }
        // Any rating change makes the button fully opaque and enabled.
        button2.setAlpha(1.0f);
        button2.setEnabled(true);
    }
}
