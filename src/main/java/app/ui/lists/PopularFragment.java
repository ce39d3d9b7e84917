/*
 * Shows a paged list of sticker packs for category. Its state (packs, page, loading, lastPage) is
 * read and changed by PopularScrollListener, PageLoadCallback and StickerPackCallback rather than
 * by this class. onCreateView sets up the views and a one-column grid, and onViewCreated attaches
 * the scroll listener before the first load starts.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.sticker.R;
import com.dravinor.sticker.model.StickerPack;

import ui.adapter.StickerPackAdapter;
import app.handlers.ThumbClickListener;

import java.util.ArrayList;
import java.util.List;

public class PopularFragment extends Fragment {
    public View view;
    public StickerPackAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ViewFlipper flipper;

    public List<StickerPack> packs = new ArrayList<>();
    /**
     * True while a further page is in flight; PopularScrollListener sets it and PageLoadCallback
     * clears it.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    /**
     * Number of the last page requested; it starts at 0, so the first scroll-triggered request
     * asks for page 1.
     */
    public int page = 0;
    /**
     * Sent unchanged with every page request made by PopularScrollListener.
     */
    public String category = "all";

    public ProgressBar progressBar;

    public Button tryAgainButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.addOnScrollListener(new PopularScrollListener(this, layoutManager));
        // The first page comes through the same request as the retry button's.
        new ThumbClickListener(this).onClick(tryAgainButton);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_popular, container, false);

        progressBar = view.findViewById(R.id.progress);
        recyclerView = view.findViewById(R.id.recyclerView);
        flipper = view.findViewById(R.id.viewFlipperP);
        tryAgainButton = view.findViewById(R.id.btnTryAgain);
        // Kept in a field because the scroll listener added in onViewCreated is built with this
        // same manager.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        tryAgainButton.setOnClickListener(new ThumbClickListener(this));

        return view;
    }
}
