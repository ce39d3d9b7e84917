/*
 * Shared stateless action that, given an AdFailureListener, calls its onFailed with the result of
 * w1_2.k(11, null, null).
 */
package app.data;

public final class EventAcceptor implements ListenerAction {
    public static final EventAcceptor INSTANCE = new EventAcceptor();

    @Override
    public final void accept(Object obj) {
        ((AdFailureListener) obj).onFailed(com.google.android.gms.internal.ads.w1_2.k(11, null, null));
    }
}
