package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.dravinor.sticker.StickerContentProvider;

/**
 * Asks whether a WhatsApp app is installed and whether it already has a pack.
 */
public final class WhatsAppChecker {

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // A disabled app counts as not installed.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the app's whitelist provider whether it has added the pack; false where the app or its
     * provider is missing.
     */
    public static boolean isWhitelistedInApp(Context context, String identifier, String whatsappPackage) {
        PackageManager packageManager = context.getPackageManager();
        // For package p the authority is p.provider.sticker_whitelist_check.
        String authority = whatsappPackage + ".provider.sticker_whitelist_check";
        // The query is sent only when the app has a provider with that authority, so an app
        // without one just gives false.
        if (!isPackageInstalled(whatsappPackage, packageManager)
                || packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
            return false;
        }
        Uri queryUri = new Uri.Builder().scheme("content").authority(authority)
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        // True only when the first row's result column is 1; a null or empty cursor gives false.
        try (Cursor cursor = context.getContentResolver().query(queryUri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
