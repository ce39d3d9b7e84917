/*
 * Handles the reply for one further page of a PopularFragment list, appending to the fragment's
 * packs rather than replacing them. It needs fragment.adapter to exist already. Both outcomes
 * clear loading and hide the progress bar, so another page can be requested.
 */
package app.ui.lists;

import android.view.View;

import com.dravinor.sticker.model.StickerPack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class PageLoadCallback implements Callback<List<StickerPack>> {

    public final PopularFragment fragment;

    public PageLoadCallback(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<StickerPack>> call, Response<List<StickerPack>> response) {
        if (response.isSuccessful() && response.body() != null) {
            fragment.packs.addAll(response.body());
            fragment.adapter.setPacks(fragment.packs);
            fragment.lastPage = response.body().isEmpty() || response.body().get(response.body().size() - 1).getIsLast();
        } else {
            // Undoes the increment made before the request, so the same page is asked for next
            // time; page 3 failing falls back to 2.
            fragment.page--;
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    @Override
    public void onFailure(Call<List<StickerPack>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
