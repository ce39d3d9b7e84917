/*
 * Lists the sticker packs held in the local StickerPackStore and reloads them whenever the
 * fragment resumes. onCreateView must run first because it sets flipper, recyclerView and
 * database, which loadFavorites uses. loadFavorites reads every stored pack, creates the adapter
 * on the first call and afterwards only passes it the new list.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.sticker.R;
import com.dravinor.sticker.model.StickerPack;

import ui.adapter.StickerPackAdapter;
import database.StickerPackStore;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {
    public RecyclerView recyclerView;
    public StickerPackAdapter adapter;
    public StickerPackStore database;
    public ViewFlipper flipper;
    public List<StickerPack> favorites;

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    public void loadFavorites() {
        flipper.setDisplayedChild(0);
        favorites = new ArrayList<>();
        // All rows are read again on each call, so changes made elsewhere show after the next
        // resume.
        favorites.addAll(database.daoSession.getStickerPackDao().loadAll());

        if(adapter == null) {
            adapter = new StickerPackAdapter(getContext(), favorites);
            // The flag is set once, on the single adapter that later loads reuse.
            adapter.removeOnUnfavorite = true;
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setPacks(favorites);
        }

        // For example, zero stored packs shows child 2, while three packs show child 1.
        flipper.setDisplayedChild(favorites.size() == 0 ? 2 : 1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorits, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        flipper = view.findViewById(R.id.viewFlipper);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        database = StickerPackStore.getInstance(getContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadFavorites();
    }
}
