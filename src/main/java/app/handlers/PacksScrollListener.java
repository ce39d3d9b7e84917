/*
 * Ties endless scrolling to the packs activity's paging state: each load raises the page, shows
 * progress and queues a request for that page of the current pack id. isLastPage and isLoading
 * read back the flags that PacksLoadCallback updates.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import api.ApiClient;
import listeners.EndlessScrollListener;

import com.dravinor.sticker.activity.PacksActivity;

public class PacksScrollListener extends EndlessScrollListener {
    public final PacksActivity activity;

    public PacksScrollListener(PacksActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void loadMoreItems() {
        // Set before the request, so isLoading reports true until the callback clears it.
        activity.isLoading = true;
        activity.page++;
        activity.progressBar.setVisibility(View.VISIBLE);

        ApiClient.getApi().getPacks(activity.packId, activity.page).enqueue(new PacksLoadCallback(activity));
    }

    @Override
    public boolean isLastPage() {
        return  activity.isLast;
    }

    @Override
    public boolean isLoading() {
        return  activity.isLoading;
    }
}
