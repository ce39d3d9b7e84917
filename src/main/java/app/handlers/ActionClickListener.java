/*
 * Handles view clicks for four screens with one class: each constructor records a kind from 0 to
 * 3, chosen by its argument's type, along with that object, and onClick casts the object back by
 * kind. Kind 0 closes the main screen's rate dialog without saving the don't-show-again flag that
 * the rating handlers write. Kinds 1 and 3 reload packs or animes, and kind 2 toggles the current
 * sticker pack as a favorite.
 */
package app.handlers;

import android.view.View;

import app.ui.lists.AnimeFragment;

import com.dravinor.sticker.R;
import com.dravinor.sticker.activity.MainActivity;
import com.dravinor.sticker.activity.PacksActivity;
import com.dravinor.sticker.activity.StickerActivity;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which listener body runs.
    public final int kind;
    /**
     * Its runtime type must match kind, since onClick casts it without a check.
     */
    public final Object target;

    public ActionClickListener(MainActivity activity) {
        this.kind = 0;
        this.target = activity;
    }
    public ActionClickListener(PacksActivity activity) {
        this.kind = 1;
        this.target = activity;
    }
    public ActionClickListener(StickerActivity activity) {
        this.kind = 2;
        this.target = activity;
    }
    public ActionClickListener(AnimeFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                ((MainActivity) target).rateDialog.dismiss();
                break;
            }
            case 1: {
                final PacksActivity activity = (PacksActivity) target;
                activity.loadPacks();
                break;
            }
            case 2: {
                StickerActivity stickerActivity = (StickerActivity) target;
                long favoriteCount = stickerActivity.favoriteStore.count(stickerActivity.stickerPack.getIdentifier());
                // A count of 0 is treated as not yet a favorite, so the button toggles. A
                // missing pack is inserted and shown as selected. A stored pack is deleted and
                // shown unselected.
                if (favoriteCount == 0L) {
                    // Adds the pack through the DAO directly, while removal below goes through the
                    // store by identifier.
                    stickerActivity.favoriteStore.daoSession.getStickerPackDao().insert(stickerActivity.stickerPack);
                    // The icon is set after the write, so it shows the new stored state.
                    stickerActivity.likeButton.setImageResource(R.drawable.ic_favorite_selected);
                } else {
                    stickerActivity.favoriteStore.delete(stickerActivity.stickerPack.getIdentifier());
                    stickerActivity.likeButton.setImageResource(R.drawable.ic_favorite);
                }
                break;
            }
            case 3: {
                AnimeFragment animeFragment = (AnimeFragment) target;
                animeFragment.loadAnimes();
                break;
            }
        }
    }
}
