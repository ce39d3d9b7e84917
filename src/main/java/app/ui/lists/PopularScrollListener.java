/*
 * Gives EndlessScrollListener the lastPage and loading flags of a PopularFragment, and in
 * loadMoreItems requests the next page for the fragment's category. The reply goes to a
 * PageLoadCallback.
 */
package app.ui.lists;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravinor.sticker.model.StickerPack;

import api.ApiClient;
import listeners.EndlessScrollListener;

import retrofit2.Call;

import java.util.List;

public class PopularScrollListener extends EndlessScrollListener {

    public final PopularFragment fragment;

    public PopularScrollListener(PopularFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public boolean isLastPage() {
        return fragment.lastPage;
    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }

    @Override
    public void loadMoreItems() {
        // loading is set before the request so isLoading reports true until the callback clears
        // it; page rises first, say from 0 to 1, and the callback lowers it again on failure.
        fragment.loading = true;
        fragment.page++;
        fragment.progressBar.setVisibility(View.VISIBLE);
        Call<List<StickerPack>> packCall = ApiClient.getApi().getPacks(fragment.category, fragment.page);
        PageLoadCallback callback = new PageLoadCallback(fragment);
        packCall.enqueue(callback);
    }
}
