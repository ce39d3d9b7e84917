/*
 * Checks the list screens against the inherited server: popular paging, empty and failed loads,
 * the anime category list, one category's packs in PacksActivity, and favorites. ApiClient's base
 * URL is a static setting, so switching it between steps steers only the requests made after the
 * switch. That is how a test makes one later page empty or unreachable. Loads complete
 * asynchronously, so each check on loaded data goes through waitFor on public fields. The
 * ViewFlipper child reads 1 for the list and 2 for the error view; favorites shows 2 while empty.
 */
package com.dravinor.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.ui.lists.AnimeFragment;
import app.ui.lists.FavoritesFragment;
import app.ui.lists.PopularFragment;

import com.dravinor.sticker.activity.MainActivity;
import com.dravinor.sticker.activity.PacksActivity;
import com.dravinor.sticker.model.Anime;

import database.StickerPackStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ListsTest extends StickerTestBase {
    /** Nothing listens here, so every request fails. */
    private static final String DEAD_API = "http://localhost:9/";

    /**
     * Jumps to the last adapter position, then scrollBy pushes 10,000 px further so the scroll
     * runs past the last row.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10_000);
    }

    /**
     * Only one scroll is made for two more pages: the size reaches 6 before any scroll, so the
     * second page loads on its own. The seventh pack arrives after the scroll, with lastPage set.
     * The final scroll must start nothing: loading stays false and page stays 2.
     */
    @Test
    public void popularAppendsPagesUntilTheLastPack() throws Exception {
        PopularFragment popular = Robolectric.buildActivity(MainActivity.class).setup().get().popularFragment;
        waitFor("the first page", () -> popular.flipper.getDisplayedChild() == 1);
        waitFor("the second page", () -> !popular.loading && popular.packs.size() == 6);
        scrollToEnd(popular.recyclerView);
        waitFor("the last page", () -> !popular.loading && popular.packs.size() == 7);
        assertTrue(popular.lastPage);
        assertEquals(7, popular.adapter.getItemCount());
        scrollToEnd(popular.recyclerView);
        assertFalse(popular.loading);
        assertEquals(2, popular.page);
    }

    @Test
    public void popularStopsPagingAtAnEmptyPage() throws Exception {
        ApiClient.setBaseUrl(emptyApi());
        PopularFragment empty = Robolectric.buildActivity(MainActivity.class).setup().get().popularFragment;
        // An empty first page still shows the list child, not the error child, with no rows and
        // lastPage already set.
        waitFor("the empty list", () -> empty.flipper.getDisplayedChild() == 1);
        assertTrue(empty.lastPage);
        assertEquals(0, empty.adapter.getItemCount());

        ApiClient.setBaseUrl(server.url());
        PopularFragment popular = Robolectric.buildActivity(MainActivity.class).setup().get().popularFragment;
        waitFor("the second page", () -> !popular.loading && popular.packs.size() == 6);
        // Switched only after six packs are in, so just the third request hits the empty server;
        // the empty reply ends paging and keeps the six rows.
        ApiClient.setBaseUrl(emptyApi());
        scrollToEnd(popular.recyclerView);
        waitFor("the empty page", () -> !popular.loading);
        assertTrue(popular.lastPage);
        assertEquals(6, popular.adapter.getItemCount());
    }

    @Test
    public void popularShowsTheErrorAndItsButtonLoadsAgain() throws Exception {
        ApiClient.setBaseUrl(DEAD_API);
        PopularFragment popular = Robolectric.buildActivity(MainActivity.class).setup().get().popularFragment;
        // A refused connection lands on child 2; the retry button reloads once the base URL points
        // at the working server again.
        waitFor("the error child", () -> popular.flipper.getDisplayedChild() == 2);
        ApiClient.setBaseUrl(server.url());
        popular.tryAgainButton.performClick();
        waitFor("the list", () -> popular.flipper.getDisplayedChild() == 1);
        assertEquals("Naruto Smiles", popular.packs.get(0).getName());
    }

    @Test
    public void animeListOpensThePacksOfATappedCategory() throws Exception {
        ApiClient.setBaseUrl(DEAD_API);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnimeFragment anime = activity.animeFragment;
        waitFor("the error child", () -> anime.flipper.getDisplayedChild() == 2);
        ApiClient.setBaseUrl(server.url());
        anime.tryAgainButton.performClick();
        waitFor("the anime list", () -> anime.flipper.getDisplayedChild() == 1);
        assertEquals(3, anime.adapter.getItemCount());

        // The rows are awaited only after selecting the anime tab, which shows the fragment so its
        // list can lay them out.
        activity.bottomNav.setSelectedItemId(R.id.ListAnime);
        waitFor("the anime rows", () -> anime.animeList.getChildCount() > 0);
        Anime first = anime.animes.get(0);
        // A tap on the first row starts PacksActivity with that category's id as packId and its
        // title as title.
        anime.animeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent packs = shadowOf(activity).getNextStartedActivity();
        assertEquals(PacksActivity.class.getName(), packs.getComponent().getClassName());
        assertEquals(first.getId(), packs.getStringExtra("packId"));
        assertEquals(first.getTitle(), packs.getStringExtra("title"));
    }

    @Test
    public void packsOfACategoryPageAndRetry() throws Exception {
        ApiClient.setBaseUrl(DEAD_API);
        Intent intent = new Intent(app, PacksActivity.class).putExtra("packId", "naruto").putExtra("title", "Naruto");
        PacksActivity packs = Robolectric.buildActivity(PacksActivity.class, intent).setup().get();
        waitFor("the error child", () -> packs.flipper.getDisplayedChild() == 2);
        // The action bar title comes from the title extra and is already set while the error child
        // shows; after retry, pages arrive until four packs and isLast, with Naruto Ramen last.
        assertEquals("Naruto", packs.getSupportActionBar().getTitle());

        ApiClient.setBaseUrl(server.url());
        packs.retryButton.performClick();
        waitFor("the first page", () -> packs.flipper.getDisplayedChild() == 1);
        waitFor("the last page", () -> !packs.isLoading && packs.stickerPacks.size() == 4);
        assertTrue(packs.isLast);
        assertEquals(4, packs.adapter.getItemCount());
        assertEquals("Naruto Ramen", packs.stickerPacks.get(3).getName());
    }

    @Test
    public void packsOfACategoryStopPagingAtAnEmptyPage() throws Exception {
        Intent none = new Intent(app, PacksActivity.class).putExtra("packId", "no-such-anime").putExtra("title", "None");
        PacksActivity empty = Robolectric.buildActivity(PacksActivity.class, none).setup().get();
        // An id with no packs yields an empty first page: list child, zero rows, and isLast
        // already true.
        waitFor("the empty list", () -> empty.flipper.getDisplayedChild() == 1);
        assertTrue(empty.isLast);
        assertEquals(0, empty.adapter.getItemCount());

        Intent all = new Intent(app, PacksActivity.class).putExtra("packId", "all").putExtra("title", "All");
        PacksActivity packs = Robolectric.buildActivity(PacksActivity.class, all).setup().get();
        waitFor("the second page", () -> !packs.isLoading && packs.stickerPacks.size() == 6);
        ApiClient.setBaseUrl(emptyApi());
        scrollToEnd(packs.recyclerView);
        waitFor("the empty page", () -> !packs.isLoading);
        assertTrue(packs.isLast);
        assertEquals(6, packs.adapter.getItemCount());
    }

    @Test
    public void heartsFillFavoritesAndUnfavoritedRowsLeave() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FavoritesFragment favorites = activity.favoritesFragment;
        // Nothing is stored at launch, so the favorites flipper starts on child 2.
        assertEquals(2, favorites.flipper.getDisplayedChild());

        PopularFragment popular = activity.popularFragment;
        waitFor("the popular rows", () -> popular.recyclerView.getChildCount() > 0);
        ImageButton heart = popular.recyclerView.getChildAt(0).findViewById(R.id.btnLike);
        heart.performClick();
        StickerPackStore store = StickerPackStore.getInstance(app);
        // The heart on the first popular row stores the pack under naruto-1 and swaps to the
        // selected icon.
        assertEquals(1, store.count("naruto-1"));
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // The favorite row appears only after this pause and resume plus the tab switch; the list
        // was built empty at launch.
        controller.pause().resume();
        activity.bottomNav.setSelectedItemId(R.id.ListFavorites);
        waitFor("the favorite row", () -> favorites.recyclerView.getChildCount() == 1);
        assertEquals(1, favorites.flipper.getDisplayedChild());
        // Un-hearting inside the favorites list deletes the store entry and drops the row from the
        // adapter at once.
        favorites.recyclerView.getChildAt(0).findViewById(R.id.btnLike).performClick();
        assertEquals(0, store.count("naruto-1"));
        assertEquals(0, favorites.adapter.getItemCount());
    }
}
