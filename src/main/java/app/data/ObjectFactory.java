/*
 * Creates a new object on every get: a CacheRegistry for kind 0, a RewardTracker for kind 1 and a
 * PendingQueue for any other kind.
 */
package app.data;

public final class ObjectFactory implements ValueProvider {
    public final int kind;

    public ObjectFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        if (i == 0) {
            return new CacheRegistry();
        }
        if (i != 1) {
            return new PendingQueue();
        }
        return new RewardTracker();
    }
}
