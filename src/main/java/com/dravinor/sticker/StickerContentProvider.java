/*
 * Serves a list of sticker packs read-only to other apps. reloadStickerPacks parses contents.json
 * from the files folder into a static list; onCreate fills it once, and each later call swaps in a
 * new list. query, findPack and openAssetFile all read that list. query builds MatrixCursors for
 * all packs, one pack, or one pack's stickers. openAssetFile opens a file only when the pack lists
 * it as its tray image or as a sticker. getType names each path's MIME type, and the three change
 * methods throw.
 */
package com.dravinor.sticker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.dravinor.sticker.model.Sticker;
import com.dravinor.sticker.model.StickerPack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the packs in contents.json, and their files under stickers_asset/<identifier>/, to
 * WhatsApp, with the paths and columns of WhatsApp's sticker contract.
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.dravinor.sticker.stickercontentprovider";

    public static final String STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier";
    public static final String STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name";
    public static final String STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher";
    public static final String STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon";
    public static final String ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link";
    public static final String IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link";
    public static final String PUBLISHER_EMAIL = "sticker_pack_publisher_email";
    public static final String PUBLISHER_WEBSITE = "sticker_pack_publisher_website";
    public static final String PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website";
    public static final String LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement_website";
    public static final String IMAGE_DATA_VERSION = "image_data_version";
    public static final String AVOID_CACHE = "whatsapp_will_not_cache_stickers";
    public static final String ANIMATED_STICKER_PACK = "animated_sticker_pack";
    public static final String STICKER_FILE_NAME_IN_QUERY = "sticker_file_name";
    public static final String STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji";

    /**
     * First path segments: metadata and stickers select cursors, and stickers_asset is both the
     * file path segment and the folder under the files directory that openAssetFile reads from.
     */
    private static final String METADATA = "metadata";
    private static final String STICKERS = "stickers";
    private static final String STICKERS_ASSET = "stickers_asset";

    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKER_FILE_CODE = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // A * matches exactly one segment, so metadata gives 1, metadata/p1 gives 2, stickers/p1
        // gives 3 and stickers_asset/p1/a.webp gives 4, while metadata/p1/x matches nothing.
        MATCHER.addURI(AUTHORITY, METADATA, METADATA_CODE);
        MATCHER.addURI(AUTHORITY, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, STICKERS + "/*", STICKERS_CODE);
        MATCHER.addURI(AUTHORITY, STICKERS_ASSET + "/*/*", STICKER_FILE_CODE);
    }

    /**
     * Shared by all instances; a reload replaces the whole reference instead of editing the list,
     * so a cursor built from the old list still sees every pack it started with.
     */
    private static List<StickerPack> stickerPacks = new ArrayList<>();

    /** Reads contents.json in the files folder again; no file means no packs. */
    public static synchronized void reloadStickerPacks(Context context) {
        File contents = new File(context.getFilesDir(), "contents.json");
        // Stays null when the file is missing or unreadable, and Gson also yields null for an
        // empty file; the last line turns each of these into an empty list, so stickerPacks is
        // never null.
        List<StickerPack> packs = null;
        if (contents.exists()) {
            try (Reader reader = new FileReader(contents)) {
                packs = new Gson().fromJson(reader, new TypeToken<List<StickerPack>>() { }.getType());
            } catch (IOException e) {
                // Only logged: the old packs are still dropped and the list becomes empty.
                Log.e("StickerContentProvider", "contents.json could not be read", e);
            }
        }
        stickerPacks = packs != null ? packs : new ArrayList<>();
    }

    @Override
    public boolean onCreate() {
        reloadStickerPacks(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                // packsCursor copies each pack's values into rows, so the cursor does not change
                // if a reload later replaces the list.
                return packsCursor(stickerPacks);
            case METADATA_CODE_FOR_SINGLE_PACK: {
                // An unknown identifier gives an empty cursor that still has all thirteen columns,
                // not an error.
                List<StickerPack> packs = new ArrayList<>();
                StickerPack pack = findPack(uri.getLastPathSegment());
                if (pack != null) {
                    packs.add(pack);
                }
                return packsCursor(packs);
            }
            case STICKERS_CODE: {
                // Emojis go into one column joined by commas, e.g. two emojis A and B become
                // "A,B", and an empty list becomes an empty string.
                MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY});
                StickerPack pack = findPack(uri.getLastPathSegment());
                if (pack != null) {
                    for (Sticker sticker : pack.getStickers()) {
                        cursor.addRow(new Object[]{sticker.getImageFileName(), TextUtils.join(",", sticker.getEmojis())});
                    }
                }
                return cursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Row values follow the order of the thirteen column names, so a column added to one array
     * must go into the other at the same index; the two booleans are stored as the integers 1 and
     * 0.
     */
    private MatrixCursor packsCursor(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_PACK_IDENTIFIER_IN_QUERY,
                STICKER_PACK_NAME_IN_QUERY, STICKER_PACK_PUBLISHER_IN_QUERY, STICKER_PACK_ICON_IN_QUERY,
                ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY, PUBLISHER_EMAIL,
                PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREEMENT_WEBSITE, IMAGE_DATA_VERSION,
                AVOID_CACHE, ANIMATED_STICKER_PACK});
        for (StickerPack pack : packs) {
            cursor.addRow(new Object[]{pack.getIdentifier(), pack.getName(), pack.getPublisher(),
                    pack.getTrayImageFile(), pack.getAndroidPlayStoreLink(), pack.getIosAppStoreLink(),
                    pack.getPublisherEmail(), pack.getPublisherWebsite(), pack.getPrivacyPolicyWebsite(),
                    pack.getLicenseAgreementWebsite(), pack.getImageDataVersion(),
                    pack.getAvoidCache() ? 1 : 0, pack.getAnimatedStickerPack() ? 1 : 0});
        }
        return cursor;
    }

    /**
     * Linear scan by exact identifier: the first match wins when identifiers repeat, and null
     * means none. It shares the class lock with reloadStickerPacks, so it never runs during a
     * reload. Every pack needs a non-null identifier.
     */
    private static synchronized StickerPack findPack(String identifier) {
        for (StickerPack pack : stickerPacks) {
            if (pack.getIdentifier().equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    /** A tray or sticker file of a served pack, from stickers_asset/<identifier>/. */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // Once the match is STICKER_FILE_CODE the path has exactly three segments, so get(1) is
        // the identifier and get(2) the file name.
        if (MATCHER.match(uri) != STICKER_FILE_CODE) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        String identifier = segments.get(1);
        String fileName = segments.get(2);
        StickerPack pack = findPack(identifier);
        // Only names the pack lists are served, so any other name, such as one containing ../, is
        // refused before a path is built.
        if (pack == null || !isPackFile(pack, fileName)) {
            throw new FileNotFoundException("No such file in the packs: " + uri);
        }
        // E.g. identifier p1 and file a.webp give <filesDir>/stickers_asset/p1/a.webp; a missing
        // file makes open throw FileNotFoundException.
        File file = new File(getContext().getFilesDir(), STICKERS_ASSET + "/" + identifier + "/" + fileName);
        // Offset 0 with UNKNOWN_LENGTH hands over the whole file; the requested mode is not used,
        // and the file always opens read-only.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    private static boolean isPackFile(StickerPack pack, String fileName) {
        if (fileName.equals(pack.getTrayImageFile())) {
            return true;
        }
        for (Sticker sticker : pack.getStickers()) {
            if (fileName.equals(sticker.getImageFileName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + METADATA;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + "." + METADATA;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + STICKERS;
            case STICKER_FILE_CODE:
                // Chosen by extension only: a.png gives image/png, and any other name, even a.jpg,
                // gives image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
