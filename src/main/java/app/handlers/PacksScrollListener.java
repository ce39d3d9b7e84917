package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiClient;
import app.util.PaginationScrollListener;

import com.dravinor.sticker.activity.PacksActivity;

public class PacksScrollListener extends PaginationScrollListener{
    public final PacksActivity activity;

    public PacksScrollListener(PacksActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void loadNextPage() {
        // isLoading is set and page advanced before the request, so scrolling can't trigger a
        // second load. PacksLoadCallback rolls the page back on failure.
        activity.isLoading = true;
        activity.page++;
        activity.loadingIndicator.setVisibility(View.VISIBLE);

        ApiClient.getApi().getStickerPacks(activity.packId, activity.page).h(new PacksLoadCallback(activity));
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
