/*
 * Shows a pack's thumbnail images, loaded by Glide, in one of two modes chosen by packLayout: the
 * full list in the sticker_pack layout, or a preview of at most five in the sticker layout, where
 * each thumb gets a ThumbClickListener.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ThumbClickListener;
import com.dravinor.sticker.R;
import com.dravinor.sticker.model.StickerPack;

import java.util.List;

public class StickerThumbAdapter extends RecyclerView.Adapter<StickerThumbAdapter.ThumbViewHolder> {

    public boolean packLayout = false;
    public StickerPack pack;
    public List<String> thumbs;
    public Context context;

    public StickerThumbAdapter(Context context, StickerPack pack, boolean packLayout) {
        this.context = context;
        this.pack = pack;
        this.packLayout = packLayout;
        thumbs = pack.getThumbs();
        if(!packLayout){
            // subList is a view of the pack's list, not a copy; e.g. 8 thumbs give the first 5,
            // while 3 give all 3.
            thumbs = thumbs.subList(0, Math.min(5, thumbs.size()));
        }
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the mode fixed at construction.
        int resource = packLayout ? R.layout.sticker_pack : R.layout.sticker;
        View v = (CardView) LayoutInflater.from(parent.getContext())
                .inflate(resource, parent, false);
        return new ThumbViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, int position) {
        // Each thumb string is handed to Glide as the image source.
        String sticker = thumbs.get(position);
        com.bumptech.glide.Glide.with(context)
                .load(sticker)
                .into(holder.thumbView);
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }


    public class ThumbViewHolder extends RecyclerView.ViewHolder {

        // the owning adapter, so the click listener can reach its context and pack
        public final StickerThumbAdapter adapter = StickerThumbAdapter.this;

        public ImageView thumbView;

        public ThumbViewHolder(final View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.imgSticker);
            // Only preview thumbs respond to clicks; thumbs in the full layout get no listener.
            if (!packLayout) {
                itemView.setOnClickListener(new ThumbClickListener(this));
            }
        }

    }
}
