package app.handlers;

import com.dravinor.sticker.activity.StickerActivity;

/**
 * Stateless no-op listener, so a single shared INSTANCE is enough.
 */
public final class StickerEventListener implements j4.c_2{
    public static final StickerEventListener INSTANCE = new StickerEventListener();

    @Override
    public final void a(j4.b_2 result) {
        final int ignored = StickerActivity.UNSET;
    }
}
