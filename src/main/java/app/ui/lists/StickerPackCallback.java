/*
 * Handles a reply that replaces a PopularFragment's whole list. On success it builds a new packs
 * list and a new adapter, sets lastPage and shows flipper child 1. An error status, a null body or
 * a failure shows child 2 instead. PageLoadCallback later appends through the adapter created
 * here.
 */
package app.ui.lists;

import android.util.Log;

import com.dravinor.sticker.model.StickerPack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.adapter.StickerPackAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickerPackCallback implements Callback<List<StickerPack>> {
    public final PopularFragment fragment;

    public StickerPackCallback(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<StickerPack>> call, Response<List<StickerPack>> response) {
        if (response.isSuccessful() && response.body() != null) {
            fragment.packs = new ArrayList<>();
            fragment.packs.addAll(response.body());

            // A new adapter replaces any earlier one, so items from a previous load are dropped.
            fragment.adapter = new StickerPackAdapter(fragment.getContext(), fragment.packs);
            // Paging stops at an empty page or once the last item of the page reports isLast.
            fragment.lastPage = response.body().isEmpty() || response.body().get(response.body().size() - 1).getIsLast();

            fragment.recyclerView.setAdapter(fragment.adapter);

            // Set only after the adapter is attached, so child 1 never shows an empty list.
            fragment.flipper.setDisplayedChild(1);
        } else {
            fragment.flipper.setDisplayedChild(2);
        }
    }

    @Override
    public void onFailure(Call<List<StickerPack>> call, Throwable t) {
        Log.e("error", t.getMessage() + " ");
        fragment.flipper.setDisplayedChild(2);
    }
}
