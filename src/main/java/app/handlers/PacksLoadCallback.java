/*
 * Finishes a page request started by PacksScrollListener. A successful page with a body is
 * appended to the activity's list and pushed to the adapter. A failure or an error response takes
 * back the page increment. Both paths hide the progress bar and clear isLoading.
 */
package app.handlers;

import android.view.View;

import com.dravinor.sticker.activity.PacksActivity;
import com.dravinor.sticker.model.StickerPack;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PacksLoadCallback implements Callback<List<StickerPack>> {
    public final PacksActivity activity;

    public PacksLoadCallback(PacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<StickerPack>> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        activity.isLoading = false;
        // Rolled back so that the next scroll asks for this page again.
        activity.page--;
    }

    @Override
    public void onResponse(Call<List<StickerPack>> call, Response<List<StickerPack>> response) {
        if(response.isSuccessful() && response.body() != null) {
            activity.stickerPacks.addAll(response.body());
            activity.adapter.setPacks(activity.stickerPacks);
            // isLast is taken from the last pack of the page just loaded; an empty page is the last.
            activity.isLast = response.body().isEmpty() || response.body().get(response.body().size() - 1).getIsLast();
        }else {
            activity.page--;
        }

        activity.progressBar.setVisibility(View.GONE);
        // Cleared last, so the scroll listener may start the next request.
        activity.isLoading = false;
    }
}
