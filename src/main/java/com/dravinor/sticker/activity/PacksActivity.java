/*
 * Shows a one-column list of sticker packs for the pack id and title passed in the launching
 * intent, fetched through ApiClient, with a banner ad below. A ViewFlipper switches among three
 * children: 0 while loading, 1 for the list, and 2 for an error with a retry button. The page,
 * isLoading and isLast fields are public, and the activity is handed to PacksScrollListener and
 * ActionClickListener; loadPacks itself reads page and sets isLast. The ad view is paused, resumed
 * and destroyed along with the activity.
 */
package com.dravinor.sticker.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.handlers.ActionClickListener;
import app.handlers.PacksEventListener;
import app.handlers.BackPressActivity;
import app.handlers.PacksScrollListener;

import com.dravinor.sticker.R;
import com.dravinor.sticker.model.StickerPack;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import ui.adapter.StickerPackAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PacksActivity extends BackPressActivity {
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public boolean isLoading = false;
    public boolean isLast = false;
    public int page = 0;
    public GridLayoutManager layoutManager;
    public String packId;
    public String title;
    public StickerPackAdapter adapter;
    public List<StickerPack> stickerPacks;
    public ProgressBar progressBar;
    public ViewFlipper flipper;
    public Button retryButton;
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packs);
        progressBar = findViewById(R.id.progress);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        flipper = findViewById(R.id.viewFlipper);
        retryButton = findViewById(R.id.btnTryAgain);
        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(PacksActivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        retryButton.setOnClickListener(new ActionClickListener(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        adContainer = findViewById(R.id.ad_view_container);
        // PacksEventListener.INSTANCE is passed as the listener called when initialization
        // completes.
        MobileAds.initialize(this, PacksEventListener.INSTANCE);
        // The banner is built only after the container is laid out, so adView stays null until
        // then; the null checks in the lifecycle methods cover that gap.
        adContainer.post(() -> adView = loadBanner(adContainer));


        loadPacks();
        recyclerView.addOnScrollListener(new PacksScrollListener(this, layoutManager));
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    public final void loadPacks() {
        // The packId extra must be present, or replace throws. Any ".json" is stripped, so
        // "cats.json" becomes "cats".
        String packId = getIntent().getStringExtra("packId");
        packId = packId.replace(".json", "");
        this.packId = packId;
        String title = getIntent().getStringExtra("title");
        this.title = title;
        Log.e("packId", packId + " " + title);

        getSupportActionBar().setTitle(title);
        // Child 0 stays up while the request runs.
        flipper.setDisplayedChild(0);

        // Retrofit runs the request off the main thread and delivers the callback on it, so the
        // callback can change views directly.
        ApiClient.getApi()
                .getPacks(packId, this.page)
                .enqueue(new Callback<List<StickerPack>>() {
                    @Override
                    public void onResponse(Call<List<StickerPack>> call, Response<List<StickerPack>> response) {
                        Log.e("onResponse", response.code() + " " + (response.body() != null ? response.body().size() : null));
                        if (response.isSuccessful()) {

                            if (response.body() != null) {
                                // Each successful response replaces the list and the adapter
                                // outright rather than appending to them.
                                stickerPacks = new ArrayList<>();
                                stickerPacks.addAll(response.body());
                                adapter = new StickerPackAdapter(PacksActivity.this, stickerPacks);
                                // isLast comes from the final pack; an empty body is the last page.
                                isLast = response.body().isEmpty() || response.body().get(response.body().size() - 1).getIsLast();
                                recyclerView.setAdapter(adapter);
                                flipper.setDisplayedChild(1);
                            } else {
                                // A successful response without a body is handled like an error.
                                flipper.setDisplayedChild(2);
                            }
                        } else {
                            flipper.setDisplayedChild(2);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<StickerPack>> call, Throwable t) {
                        Log.e("error", t.getMessage() + " ");
                        // Network or parsing failures also show the error child.
                        flipper.setDisplayedChild(2);

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up acts as back, and the call still falls through to super afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
