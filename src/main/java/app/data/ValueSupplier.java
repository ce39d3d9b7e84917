/*
 * Returns the same SharedState it was built with on every get, never a new one.
 */
package app.data;

public final class ValueSupplier implements ValueProvider {
    public final SharedState delegate;

    public ValueSupplier(SharedState state) {
        this.delegate = state;
    }

    @Override
    public final Object get() {
        SharedState state = this.delegate;
        return state;
    }
}
