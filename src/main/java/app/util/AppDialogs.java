/*
 * Builds a dialog fragment with a message and two buttons, where each button's listener receives
 * the fragment itself, and lets the fragment open a web address in any app that views URLs.
 */
package app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.handlers.ConfirmDialogListener;
import app.handlers.DialogClickHandler;

import com.dravinor.sticker.R;

public final class AppDialogs {

    /**
     * Tells that the pack was not added and offers to update WhatsApp.
     */
    public static class InstallAppDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.add_pack_fail_prompt_update_whatsapp)
                    .setPositiveButton(R.string.update_whatsapp, new DialogClickHandler(this))
                    .setNegativeButton(R.string.close, new ConfirmDialogListener(this))
                    .create();
        }

        /**
         * Parses the text into a Uri and starts a view intent from the fragment; if no app can
         * handle it, startActivity throws ActivityNotFoundException to the caller.
         */
        public void openUrl(String url) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
