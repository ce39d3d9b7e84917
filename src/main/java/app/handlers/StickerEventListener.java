/*
 * Gives one shared ad-initialization listener whose completion callback takes the status and
 * ignores it.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class StickerEventListener implements OnInitializationCompleteListener {
    public static final StickerEventListener INSTANCE = new StickerEventListener();

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
    }
}
