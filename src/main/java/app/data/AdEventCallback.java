/*
 * Forwards an ad event target either to every listener of a hub or to one sink, depending on the
 * kind fixed at construction. Kinds 0 and 1 fan out: each listener of an AdEventHub or
 * RewardedAdEvents set gets a new callback of kind 2 or 4 carrying the same target. Those kinds
 * then call onEvent on the sink they receive.
 */
package app.data;

import util.Callbacks;

public final class AdEventCallback implements ListenerCallback, DeferredCallback {
    public final int kind;
    public final com.google.android.gms.internal.ads.e0_2 target;

    public AdEventCallback(com.google.android.gms.internal.ads.e0_2 target, int i) {
        this.kind = i;
        if (i == 1) {
            this.target = target;
        } else if (i == 2) {
            this.target = target;
        } else if (i == 3) {
            this.target = target;
        } else if (i != 4) {
            this.target = target;
        } else {
            this.target = target;
        }
    }

    @Override
    public final void accept(Object obj) {
        // accept casts obj to the type its kind expects, so an object of another type makes the
        // cast throw ClassCastException.
        switch (this.kind) {
            case 0:
                Callbacks.forEach(((AdEventHub) obj).listeners, new AdEventCallback(this.target, 2));
                return;
            case 1:
                Callbacks.forEach(((RewardedAdEvents) obj).listeners, new AdEventCallback(this.target, 4));
                return;
            case 2:
                ((AdEventSink) obj).onEvent(this.target);
                return;
            case 3:
                ((AdEventSink) obj).onEvent(this.target);
                return;
            default:
                ((AdEventSink) obj).onEvent(this.target);
                return;
        }
    }
}
