/*
 * Checks two content providers through the app's ContentResolver: recent search suggestions, and
 * the sticker provider WhatsApp reads. The sticker test builds the provider's input in filesDir
 * first. That input is a contents.json holding one fetched pack, plus a three-byte file for its
 * first sticker. The test then reloads the provider and checks the pack list, a single pack by id,
 * the pack's stickers and file access.
 */
package com.dravinor.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import com.dravinor.sticker.model.Sticker;
import com.dravinor.sticker.model.StickerPack;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;
import java.util.Collections;

public class ProvidersTest extends StickerTestBase {

    @Test
    public void searchSuggestionsGiveBackSavedQueries() throws Exception {
        String authority = "com.dravinor.sticker.utils.SearchSuggestionProvider";
        // Mode 1 is DATABASE_MODE_QUERIES; saveRecentQuery writes on a worker thread, hence the
        // wait below.
        new SearchRecentSuggestions(app, authority, 1).saveRecentQuery("naruto", null);
        Uri suggestions = Uri.parse("content://" + authority + "/search_suggest_query");
        waitFor("the saved query", () -> {
            // The selection argument nar is a prefix of the saved naruto, and the first row's
            // suggest_text_1 must be that query.
            try (Cursor cursor = app.getContentResolver().query(suggestions, null, null, new String[]{"nar"}, null)) {
                return cursor.moveToFirst()
                        && "naruto".equals(cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1")));
            }
        });
    }

    @Test
    public void stickerProviderServesPacksStickersAndFilesToWhatsApp() throws Exception {
        StickerPack pack = fetchPack("naruto", 0, 1);
        try (Writer writer = new FileWriter(new File(app.getFilesDir(), "contents.json"))) {
            writer.write(new Gson().toJson(Collections.singletonList(pack)));
        }
        File folder = new File(app.getFilesDir(), "stickers_asset/" + pack.identifier);
        folder.mkdirs();
        Sticker first = pack.getStickers().get(0);
        try (FileOutputStream out = new FileOutputStream(new File(folder, first.getImageFileName()))) {
            out.write(new byte[]{1, 2, 3});
        }
        // Called after both files are written, so the provider's answers reflect them.
        StickerContentProvider.reloadStickerPacks(app);

        ContentResolver resolver = app.getContentResolver();
        String base = "content://" + StickerContentProvider.AUTHORITY + "/";
        try (Cursor all = resolver.query(Uri.parse(base + "metadata"), null, null, null, null)) {
            // Only one pack was written to contents.json, so the metadata cursor has exactly one
            // row.
            assertEquals(1, all.getCount());
            all.moveToFirst();
            assertEquals(pack.identifier, all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals(pack.getName(), all.getString(all.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(pack.getTrayImageFile(), all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor one = resolver.query(Uri.parse(base + "metadata/" + pack.identifier), null, null, null, null);
             Cursor unknown = resolver.query(Uri.parse(base + "metadata/nope"), null, null, null, null)) {
            assertEquals(1, one.getCount());
            // An unknown id gives an empty cursor, not an error.
            assertEquals(0, unknown.getCount());
        }
        try (Cursor stickers = resolver.query(Uri.parse(base + "stickers/" + pack.identifier), null, null, null, null)) {
            assertEquals(pack.getStickers().size(), stickers.getCount());
            stickers.moveToFirst();
            assertEquals(first.getImageFileName(), stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            // The emoji list comes back as one comma-joined string.
            assertEquals(String.join(",", first.getEmojis()), stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        }

        // The file path is stickers_asset, the pack identifier, then the file name; it serves the
        // three bytes written above.
        Uri file = Uri.parse(base + "stickers_asset/" + pack.identifier + "/" + first.getImageFileName());
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(file, "r");
             InputStream in = fd.createInputStream()) {
            assertEquals(3, in.readAllBytes().length);
        }
        try {
            // contents.json exists in filesDir but is no file of the pack, so opening it through
            // the pack's path must fail with FileNotFoundException naming it.
            resolver.openAssetFileDescriptor(Uri.parse(base + "stickers_asset/" + pack.identifier + "/contents.json"), "r");
            fail("a file outside the pack was served");
        } catch (FileNotFoundException expected) {
            assertTrue(expected.getMessage().contains("contents.json"));
        }
    }
}
