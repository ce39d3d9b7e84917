/*
 * Shows a list of Anime fetched by one asynchronous request, using a ViewFlipper to switch between
 * child 0 while waiting, child 1 for the list and child 2 for an error. onCreateView finds the
 * views and sets up the grid. onViewCreated then calls loadAnimes, which needs flipper and
 * animeList already set. Clicks on the retry button go to an ActionClickListener given this
 * fragment.
 */
package app.ui.lists;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.sticker.R;
import com.dravinor.sticker.model.Anime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.adapter.AnimeAdapter;
import api.ApiClient;
import app.handlers.ActionClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnimeFragment extends Fragment {
    /**
     * Flipper child shown while a request is pending; children 1 and 2 are written as literals
     * below.
     */
    public static final int DEFAULT_INDEX = 0;

    public List<Anime> animes = new ArrayList<>();
    public RecyclerView animeList;
    public ViewFlipper flipper;
    public AnimeAdapter adapter;
    public Button tryAgainButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadAnimes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anime, container, false);

        animeList = view.findViewById(R.id.recyclerView);
        flipper = view.findViewById(R.id.viewFlipper);
        tryAgainButton = view.findViewById(R.id.btnTryAgain);

        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        animeList.setLayoutManager(layoutManager);
        tryAgainButton.setOnClickListener(new ActionClickListener(this));
        return view;
    }

    public void loadAnimes() {
        // Reset on every call, so a repeated load first hides any list or error view shown
        // earlier.
        flipper.setDisplayedChild(DEFAULT_INDEX);

        Call<List<Anime>> animeCall = ApiClient.getApi().getAnimes();

        animeCall.enqueue(new Callback<List<Anime>>() {
            @Override
            public void onResponse(Call<List<Anime>> call, Response<List<Anime>> response) {
                // A successful status with a null body is treated like an error and shows child 2.
                if (response.isSuccessful() && response.body() != null) {
                    // A fresh list and adapter are built on each success, so no earlier items are
                    // kept and the shuffled order differs between loads.
                    animes = new ArrayList<>();
                    animes.addAll(response.body());
                    Collections.shuffle(animes);
                    adapter = new AnimeAdapter(animes, getContext());
                    animeList.setAdapter(adapter);
                    flipper.setDisplayedChild(1);
                } else {
                    flipper.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<List<Anime>> call, Throwable t) {
                Log.e("error", t.getMessage() + " ");
                flipper.setDisplayedChild(2);
            }
        });
    }
}
