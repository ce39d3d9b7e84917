/*
 * Shows a list of Anime items as tiles, each with a title and a Glide-loaded image. Tapping a tile
 * logs a select_content analytics event and opens PacksActivity with that item's id and title.
 * Each holder keeps the bound Anime so its click handler knows which item it shows.
 */
package ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.sticker.R;
import com.dravinor.sticker.activity.PacksActivity;
import com.dravinor.sticker.model.Anime;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class AnimeAdapter extends RecyclerView.Adapter<AnimeAdapter.AnimeViewHolder> {

    public List<Anime> animes;
    public Context context;
    public FirebaseAnalytics analytics;

    public AnimeAdapter(List<Anime> animes, Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
        this.animes = animes;
        this.context = context;
    }

    @Override
    public AnimeAdapter.AnimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches item views itself; the layout's
        // root must be a FrameLayout or the cast throws.
        View v = (FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.anime, parent, false);
        return new AnimeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AnimeAdapter.AnimeViewHolder holder, int position) {
        final Anime anime = animes.get(position);
        // Rebinding replaces this field, so a recycled holder's clicks refer to the item it now
        // displays.
        holder.anime = anime;
        holder.titleView.setText(anime.getTitle());

        // Glide loads the image off the main thread and then sets it on the view.
        com.bumptech.glide.Glide.with(context).load(anime.getImage())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return animes.size();
    }


    /**
     * Inner rather than static, so clicks can use the adapter's analytics and context.
     */
    public class AnimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public TextView titleView;
        public Anime anime;

        public AnimeViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.image_anime);
            titleView = itemView.findViewById(R.id.title_cat);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", anime.getId());
            bundle.putString("item_name", anime.getTitle());
            bundle.putString("content_type", "click_category");
            analytics.logEvent("select_content", bundle);
            Intent intent = new Intent(context, PacksActivity.class);
            // PacksActivity receives the anime id under the key packId, plus the title.
            intent.putExtra("packId", anime.getId());
            intent.putExtra("title", anime.getTitle());
            context.startActivity(intent);
        }
    }
}
