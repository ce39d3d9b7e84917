/*
 * Handles dialog button clicks for two owners by kind: kind 0 closes the main activity, and kind
 * 1, for the install dialog, picks a store address from which of two packages are installed. The
 * choice comes from installation checks against the host activity's package manager, and the
 * address is handed to the fragment's openUrl.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import app.util.AppDialogs;

import com.dravinor.sticker.activity.MainActivity;

import common.WhatsAppChecker;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // Selects which listener body runs.
    public final int kind;
    public final Object target;

    public DialogClickHandler(MainActivity activity) {
        this.kind = 0;
        this.target = activity;
    }
    public DialogClickHandler(AppDialogs.InstallAppDialog fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.finish();
                break;
            }
            case 1: {
                final AppDialogs.InstallAppDialog fragment = (AppDialogs.InstallAppDialog) target;
                String url;
                // Without a host activity, the click does nothing.
                if (fragment.getActivity() != null) {
                    PackageManager packageManager = fragment.getActivity().getPackageManager();
                    boolean whatsAppInstalled = WhatsAppChecker.isPackageInstalled("com.whatsapp", packageManager);
                    boolean businessInstalled = WhatsAppChecker.isPackageInstalled("com.whatsapp.w4b", packageManager);
                    // With both packages installed, the publisher's developer page is chosen
                    // instead of either app's page.
                    if (whatsAppInstalled && businessInstalled) {
                        url = "https://play.google.com/store/apps/developer?id=WhatsApp+LLC";
                    } else if (whatsAppInstalled) {
                        // Only the first package is installed, so its own details page is opened.
                        url = "http://play.google.com/store/apps/details?id=com.whatsapp";
                    } else {
                        if (!businessInstalled) {
                            // Neither package is installed: the click returns without opening
                            // anything.
                            return;
                        }
                        // Only the second package is installed, so its details page is opened.
                        url = "http://play.google.com/store/apps/details?id=com.whatsapp.w4b";
                    }
                    fragment.openUrl(url);
                    break;
                }
                break;
            }
        }
    }
}
