/*
 * Lists sticker packs as cards, each showing its name, sticker count, a horizontal strip of up to
 * five thumbnails and a favourite toggle. Favourite state is read from StickerPackStore on every
 * bind, and FavoriteClickListener writes it back. Tapping a card opens StickerActivity with the
 * pack.
 */
package ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.sticker.R;
import com.dravinor.sticker.activity.StickerActivity;
import com.dravinor.sticker.model.StickerPack;
import database.StickerPackStore;

import java.util.List;

public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.StickerPackViewHolder> {

    public List<StickerPack> packs;
    public StickerPackStore favoriteStore;
    public Context context;
    /**
     * Read by FavoriteClickListener: when true, unfavouriting removes the pack from this list; it
     * starts false.
     */
    public boolean removeOnUnfavorite;

    public StickerPackAdapter(Context context, List<StickerPack> packs) {
        this.context = context;
        this.packs = packs;
        this.favoriteStore = StickerPackStore.getInstance(context);

    }

    @Override
    public StickerPackAdapter.StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a CardView or the cast throws.
        View v = (CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pack, parent, false);
        return new StickerPackAdapter.StickerPackViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final StickerPackViewHolder holder, int position) {
        final StickerPack pack = packs.get(position);
        holder.pack = pack;
        holder.titleView.setText(pack.getName());
        // E.g. a pack with 12 stickers shows "12 " followed by the stickers string resource.
        holder.countView.setText(pack.getStickers().size() + " " + holder.adapter.context.getString(R.string.stickers));
        // A fresh thumbnail adapter per bind; packLayout false keeps only the first five thumbs
        // and makes them clickable.
        StickerThumbAdapter thumbsAdapter = new StickerThumbAdapter(holder.adapter.context, pack, false);
        holder.stickerList.setAdapter(thumbsAdapter);
        // Queried on each bind, so a recycled holder never shows the previous pack's state.
        boolean favorite = favoriteStore.count(pack.getIdentifier()) != 0L;
        holder.favoriteButton.setImageResource(favorite ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite);
        // A new listener per bind captures this holder and the current pack.
        holder.favoriteButton.setOnClickListener(new FavoriteClickListener(holder, pack));
    }

    /**
     * Replaces the list and redraws every row, since no finer change is known.
     */
    public void setPacks(List<StickerPack> packs) {
        this.packs = packs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    public class StickerPackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // the owning adapter, so the favourite listener can reach it
        final StickerPackAdapter adapter = StickerPackAdapter.this;

        public RecyclerView stickerList;
        public TextView countView;
        public TextView titleView;
        public ImageButton favoriteButton;
        public StickerPack pack;

        public StickerPackViewHolder(final View itemView) {
            super(itemView);
            stickerList = itemView.findViewById(R.id.recyclerView);
            // Thumbnails scroll sideways inside each card.
            stickerList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,false));
            countView = itemView.findViewById(R.id.tvCount);
            titleView = itemView.findViewById(R.id.tvTitle);
            favoriteButton = itemView.findViewById(R.id.btnLike);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, StickerActivity.class);
            intent.putExtra("pack", pack);
            context.startActivity(intent);
        }

    }
}
