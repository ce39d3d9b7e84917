/*
 * Toggles a sticker pack's favourite state from its button, storing or deleting the pack through
 * the adapter's StickerPackStore and swapping the button icon.
 */
package ui.adapter;

import android.view.View;

import com.dravinor.sticker.R;
import com.dravinor.sticker.model.StickerPack;

public final class FavoriteClickListener implements View.OnClickListener {
    public final StickerPackAdapter.StickerPackViewHolder holder;
    public final StickerPack pack;

    @Override
    public final void onClick(View view) {
        long favoriteCount = holder.adapter.favoriteStore.count(pack.getIdentifier());
        StickerPackAdapter adapter = holder.adapter;
        // A count of zero means the pack is not yet stored, so it is inserted.
        if (favoriteCount == 0L) {
            adapter.favoriteStore.daoSession.getStickerPackDao().insert(pack);
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_selected);
        } else {
            adapter.favoriteStore.delete(pack.getIdentifier());
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite);
            // Only adapters with this flag drop the row; the pack is removed from the backing list
            // at the holder's position before the removal is announced.
            if (adapter.removeOnUnfavorite) {
                adapter.packs.remove(holder.getAdapterPosition());
                int position = holder.getAdapterPosition();
                holder.adapter.notifyItemRangeRemoved(position, 1);
            }
        }
    }

    public FavoriteClickListener(StickerPackAdapter.StickerPackViewHolder holder, StickerPack pack) {
        this.holder = holder;
        this.pack = pack;
    }
}
