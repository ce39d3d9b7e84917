package com.dravinor.sticker.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.k_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.handlers.ActionClickListener;
import app.handlers.PacksEventListener;
import app.handlers.PacksScrollListener;

import com.dravinor.sticker.R;
import com.dravinor.sticker.model.StickerPack;
import com.google.android.gms.internal.ads.g0_2;

import common.BaseActivity;

import f4.h_2;
import f4.m_2;

import j9.z_2;

import ui.adapter.StickerPackAdapter;

import java.util.ArrayList;
import java.util.List;

import m4.u0_2;

import app.data.bm;

/**
 * Lists the sticker packs for the "packId" and "title" passed in the launching intent.
 */
public class PacksActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public static final int NO_FLAG = 0x00;
    public boolean isLoading = false;
    public boolean isLast = false;
    /**
     * The first request asks for page 0.
     */
    public int page = NO_FLAG;
    public GridLayoutManager layoutManager;
    public String packId;
    public String title;
    public StickerPackAdapter adapter;
    public List<StickerPack> stickerPacks;
    public ProgressBar progressBar;
    public ViewFlipper flipper;
    public Button retryButton;
    public h_2 adView;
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
        // A span count of 1 gives a single-column list.
        layoutManager = new GridLayoutManager(PacksActivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        retryButton.setOnClickListener(new ActionClickListener(this));
        F(toolbar);
        C().m(true);
        C().o(true);
        adContainer = findViewById(R.id.ad_view_container);
        m_2.a(this, PacksEventListener.INSTANCE);
        // Posting defers the ad container work until after onCreate returns.
        adContainer.post(new k_2(this));


        loadPacks();
        // The scroll listener is attached only after the first load has been started.
        recyclerView.h(new PacksScrollListener(this, layoutManager));
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner through its ad manager
            g0_2 adManagerHolder = adView.p;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                bm adManager = adManagerHolder.i;
                // The ad manager may be absent, in which case there is nothing to pause.
                if (adManager != null) {
                    adManager.E();
                }
            } catch (RemoteException e) {
                u0_2.l("#007 Could not call remote method.", e);
            }
        }
        // The ad is paused before super.onPause, mirroring onResume, where it resumes after
        // super.onResume.
        super.onPause();
    }

    public final void loadPacks() {
        // The "packId" extra is required; without it, replace is called on null. All ".json" is
        // stripped, so "pack1.json" becomes "pack1".
        String packId = getIntent().getStringExtra("packId");
        packId = packId.replace(".json", "");
        this.packId = packId;
        String title = getIntent().getStringExtra("title");
        this.title = title;
        Log.e("packId", packId + " " + title);

        C().s(title);
        // Child 0 shows while loading, child 1 once the list is set, and child 2 on any failure or
        // empty body.
        flipper.setDisplayedChild(0);

        ApiClient.getApi()
                .getPacks(packId, this.page)
                .h(new j9.d_2<List<StickerPack>>() {
                    @Override
                    public void b(j9.b_2<List<StickerPack>> call, z_2<List<StickerPack>> response) {
                        Log.e("onResponse", response.a.r + " " + (response.b != null ? response.b.size() : null));
                        if (response.a()) {

                            if (response.b != null) {
                                // Each response replaces the list and the adapter, not appending
                                // to them.
                                stickerPacks = new ArrayList<>();
                                stickerPacks.addAll(response.b);
                                adapter = new StickerPackAdapter(PacksActivity.this, stickerPacks);
                                // isLast comes from the final pack. The body must hold at least
                                // one pack, since size() - 1 is -1 when it is empty.
                                isLast = response.b.get(response.b.size() - 1).getIsLast();
                                recyclerView.setAdapter(adapter);
                                flipper.setDisplayedChild(1);
                            } else {
                                flipper.setDisplayedChild(2);
                            }
                        } else {
                            flipper.setDisplayedChild(2);
                        }
                    }

                    @Override
                    public void a(j9.b_2<List<StickerPack>> call, Throwable t) {
                        Log.e("error", t.getMessage());
                        flipper.setDisplayedChild(2);

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // There is no early return, so super still receives the home item after onBackPressed.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

}
