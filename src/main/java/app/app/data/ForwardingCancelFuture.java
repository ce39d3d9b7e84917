/*
 * Forwards cancellation in one of two modes chosen by the constructor. With kind 0 it stores its
 * source and hands it to y_2.a before forwarding; with kind 1 it stores any target and only
 * forwards.
 */
package app.data;

public final class ForwardingCancelFuture extends com.google.android.gms.internal.ads.x1_2<FutureResult> {
    public final int kind;
    public final Object target;

    public ForwardingCancelFuture(com.google.android.gms.internal.ads.y_2 source) {
        this.kind = 0;
        this.target = source;
    }

    public ForwardingCancelFuture(Object target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        switch (this.kind) {
            case 0:
                com.google.android.gms.internal.ads.y_2.a((com.google.android.gms.internal.ads.y_2) this.target);
                return p.cancel(mayInterruptIfRunning);
            default:
                // Kind 1, and any other value, reaches this branch.
                return p.cancel(mayInterruptIfRunning);
        }
    }
}
