/*
 * Drives StickerActivity opened with a pack fetched from the inherited server. It covers the title
 * and stickers, the favorite heart, adding to WhatsApp with and without WhatsApp or after a failed
 * download, hiding the add button, and the rewarded-ad gate. Adding is checked by its effects:
 * tray and sticker files under stickers_asset, contents.json holding the pack, and the chooser the
 * activity starts for a result. WhitelistProvider is registered under WhatsApp's check
 * authorities, so the activity's whitelist query finds every pack added.
 */
package com.dravinor.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.dravinor.sticker.activity.StickerActivity;
import com.dravinor.sticker.model.StickerPack;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import database.StickerPackStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.List;

public class StickerActivityTest extends StickerTestBase {

    /** WhatsApp's whitelist provider, answering that every pack is added. */
    public static class WhitelistProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One column named result and one row holding 1, whatever the URI or arguments.
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ActivityController<StickerActivity> open(StickerPack pack) {
        // The pack goes in as the pack extra; setup() runs the whole launch before the controller
        // is returned.
        return Robolectric.buildActivity(StickerActivity.class, new Intent(app, StickerActivity.class).putExtra("pack", pack)).setup();
    }

    private void assertSavedAndDownloaded(StickerPack pack) throws Exception {
        File folder = new File(app.getFilesDir(), "stickers_asset/" + pack.identifier);
        // Waits until the tray image and every sticker file exist with content, then requires
        // contents.json to list exactly this one pack.
        waitFor("the downloads", () -> new File(folder, pack.getTrayImageFile()).length() > 0
                && pack.getStickers().stream().allMatch(s -> new File(folder, s.getImageFileName()).length() > 0));
        try (Reader reader = new FileReader(new File(app.getFilesDir(), "contents.json"))) {
            List<StickerPack> saved = new Gson().fromJson(reader, new TypeToken<List<StickerPack>>() { }.getType());
            assertEquals(1, saved.size());
            assertEquals(pack.identifier, saved.get(0).identifier);
        }
    }

    @Test
    public void showsThePackNameAndItsStickers() throws Exception {
        StickerPack pack = fetchPack("all", 0, 1);
        StickerActivity activity = open(pack).get();
        assertEquals(pack.getName(), activity.titleView.getText().toString());
        assertEquals(pack.getName(), activity.getSupportActionBar().getTitle());
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void heartStoresAndRemovesTheFavorite() throws Exception {
        StickerPack pack = fetchPack("all", 0, 0);
        StickerActivity activity = open(pack).get();
        StickerPackStore store = StickerPackStore.getInstance(app);
        // Each click flips the stored state: count 1 with the selected heart, then 0 with the
        // plain one.
        activity.likeButton.performClick();
        assertEquals(1, store.count(pack.identifier));
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());
        activity.likeButton.performClick();
        assertEquals(0, store.count(pack.identifier));
        assertEquals(R.drawable.ic_favorite, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addSavesDownloadsAndOffersWhatsAppsAddIntent() throws Exception {
        // WhatsApp counts as installed but has no whitelist authority, so the pack is not reported
        // as added.
        installApp("com.whatsapp", null);
        StickerPack pack = fetchPack("all", 0, 1);
        StickerActivity activity = open(pack).get();
        activity.addButton.performClick();
        assertSavedAndDownloaded(pack);
        waitFor("the add intent", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        // getNextStartedActivityForResult pops what peek only looked at; the add intent is wrapped
        // in a chooser under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent add = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals(pack.identifier, add.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        assertEquals(pack.getName(), add.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void addGoesOnToWhatsAppWhenADownloadFails() throws Exception {
        installApp("com.whatsapp", null);
        StickerPack pack = fetchPack("all", 0, 2);
        // Points the first sticker at a file the server lacks; adding must still reach the add
        // intent, with the progress dialog closed.
        pack.getStickers().get(0).imageUrl = server.url() + "files/missing.png";
        StickerActivity activity = open(pack).get();
        activity.addButton.performClick();
        waitFor("the add intent", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void addWithoutWhatsAppOffersTheInstallDialog() throws Exception {
        // Without WhatsApp installed, the install dialog appears under tag sticker_pack_not_added,
        // together with the update-WhatsApp toast.
        StickerActivity activity = open(fetchPack("all", 0, 2)).get();
        activity.addButton.performClick();
        waitFor("the install dialog",
                () -> activity.getSupportFragmentManager().findFragmentByTag("sticker_pack_not_added") != null);
        assertEquals(app.getString(R.string.add_pack_fail_prompt_update_whatsapp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addButtonHidesWhenBothAppsHaveThePack() throws Exception {
        ActivityController<StickerActivity> controller = open(fetchPack("all", 0, 0));
        StickerActivity activity = controller.get();
        // The first whitelist check finishes before any WhatsApp is installed, leaving the button
        // visible.
        waitFor("the first check", () -> activity.whatsAppCheckTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(View.VISIBLE, activity.addButton.getVisibility());

        for (String whatsapp : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            String authority = whatsapp + ".provider.sticker_whitelist_check";
            installApp(whatsapp, authority);
            // Both packages get a provider that answers added; the pause and resume below run the
            // check again, and with both reporting the pack the button goes.
            Robolectric.buildContentProvider(WhitelistProvider.class).create(authority);
        }
        controller.pause().resume();
        waitFor("the hidden button", () -> activity.addButton.getVisibility() == View.GONE);
    }

    @Test
    public void rewardedAdAddsThePackOnlyWhenWatchedToTheEnd() throws Exception {
        // The ad is queued for the next load and counts its shows; with watchedToEnd false the
        // first show earns no reward, so a Failed! dialog appears and nothing is saved.
        RewardedInterstitialAd ad = new RewardedInterstitialAd(false);
        RewardedInterstitialAd.fillNextLoad(ad);
        StickerPack pack = fetchPack("all", 1, 0);
        StickerActivity activity = open(pack).get();
        activity.addButton.performClick();
        assertEquals(1, ad.timesShown);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(failed);
        assertEquals("Failed!", shadowOf(failed).getTitle().toString());
        assertFalse(new File(app.getFilesDir(), "contents.json").exists());

        ad.watchedToEnd = true;
        // The dialog's positive button shows the ad again; this time it is watched to the end, so
        // the pack is saved and downloaded.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, ad.timesShown);
        assertSavedAndDownloaded(pack);
    }
}
