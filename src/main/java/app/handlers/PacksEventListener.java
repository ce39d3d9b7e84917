package app.handlers;

import com.dravinor.sticker.activity.PacksActivity;

/**
 * Stateless no-op listener, so a single shared INSTANCE is enough.
 */
public final class PacksEventListener implements j4.c_2{
    public static final PacksEventListener INSTANCE = new PacksEventListener();

    @Override
    public final void a(j4.b_2 result) {
        final int ignored = PacksActivity.NO_FLAG;
    }
}
