/*
 * Handles view clicks for four owners with one class and picks the body by the kind its
 * constructor set. Kind 0 confirms the rate dialog, and kind 1 shows the sticker screen's rewarded
 * ad. Kind 2 opens the sticker screen for the pack held by a thumbnail's adapter. Kind 3 requests
 * a page of packs for the popular list's category.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import api.ApiClient;
import app.ui.lists.PopularFragment;
import app.ui.lists.StickerPackCallback;
import ui.adapter.StickerThumbAdapter;

import com.dravinor.sticker.activity.MainActivity;
import com.dravinor.sticker.activity.StickerActivity;

import common.AppLinks;


public final class ThumbClickListener implements View.OnClickListener {
    // Selects which listener body runs.
    public final int kind;
    public final Object target;

    public ThumbClickListener(MainActivity activity) {
        this.kind = 0;
        this.target = activity;
    }
    public ThumbClickListener(StickerActivity activity) {
        this.kind = 1;
        this.target = activity;
    }
    public ThumbClickListener(StickerThumbAdapter.ThumbViewHolder holder) {
        this.kind = 2;
        this.target = holder;
    }
    public ThumbClickListener(PopularFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                final MainActivity activity = (MainActivity) target;
                // Reads the score stored by RatingChangeListener: 4.5 opens the store page and 3.0
                // does not, but both then save the flag and close the dialog.
                if (activity.ratingScore >= 4.0f) {
                    AppLinks.openRateApp(activity, "com.dravinor.sticker");
                }
                activity.prefsEditor.putBoolean("dontshowagain", true);
                activity.prefsEditor.apply();
                activity.rateDialog.dismiss();
                break;
            }
            case 1: {
                StickerActivity stickerActivity = (StickerActivity) target;
                stickerActivity.showRewardedAd();
                break;
            }
            case 2: {
                StickerThumbAdapter.ThumbViewHolder holder = (StickerThumbAdapter.ThumbViewHolder) target;
                Intent stickerIntent = new Intent(holder.adapter.context, StickerActivity.class);
                // The whole pack goes to the new screen under the key "pack".
                stickerIntent.putExtra("pack", holder.adapter.pack);
                holder.adapter.context.startActivity(stickerIntent);
                break;
            }
            case 3: {
                PopularFragment popularFragment = (PopularFragment) target;
                // page is not advanced here, so the request uses the fragment's category and page
                // as they stand.
                ApiClient.getApi().getPacks(popularFragment.category, popularFragment.page).enqueue(new StickerPackCallback(popularFragment));
                break;
            }
        }
    }
}
