/*
 * Opens two outside pages with view intents. Each is first aimed at one app by package name. If no
 * activity there handles it, the intent is sent again with no package, so any app that views the
 * link, such as a browser, can open it.
 */
package common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravinor.sticker.R;

/**
 * Opens the app's store page and its Instagram page, each in its own app where there is one.
 */
public final class AppLinks {

    public static void openRateApp(Context context, String packageName) {
        try {
            Intent appStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            appStore.setPackage("com.android.vending");
            context.startActivity(appStore);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.url_store) + packageName)));
        }
    }

    public static void openInstagram(Context context) {
        Uri page = Uri.parse(context.getString(R.string.instagram_url));
        try {
            Intent instaApp = new Intent(Intent.ACTION_VIEW, page);
            instaApp.setPackage("com.instagram.android");
            context.startActivity(instaApp);
        } catch (ActivityNotFoundException e) {
            // An ActivityNotFoundException from this second try reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, page));
        }
    }
}
