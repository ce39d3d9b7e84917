package app.handlers;

import android.view.View;

import com.dravinor.sticker.activity.PacksActivity;
import com.dravinor.sticker.model.StickerPack;

import j9.z_2;

import java.util.List;

public class PacksLoadCallback implements j9.d_2<List<StickerPack>> {
    public final PacksActivity activity;

    public PacksLoadCallback(PacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j9.b_2<List<StickerPack>> call, Throwable t) {
        activity.loadingIndicator.setVisibility(View.GONE);
        activity.isLoading = false;
        // Undoes the increment made before the request, so the same page is requested again next
        // time.
        activity.page--;
    }

    @Override
    public void b(j9.b_2<List<StickerPack>> call, z_2<List<StickerPack>> response) {
        if(response.a() && response.b != null) {
            activity.stickerPacks.addAll(response.b);
            activity.adapter.setItems(activity.stickerPacks);
            // isLast is taken from the last pack of the page just loaded.
            activity.isLast = response.b.get(response.b.size() - 1).getIsLast();
        }else {
            activity.page--;
        }

        // Both outcomes clear the loading state so scrolling can request again.
        activity.loadingIndicator.setVisibility(View.GONE);
        activity.isLoading = false;
    }
}
