package app.handlers;

import com.dravinor.sticker.activity.PacksActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless no-op listener, so a single shared INSTANCE is enough.
 */
public final class PacksEventListener implements OnInitializationCompleteListener {
    public static final PacksEventListener INSTANCE = new PacksEventListener();

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
        final int ignored = PacksActivity.NO_FLAG;
    }
}
