/*
 * Wraps a PrimitiveBundle in a new WrappedPrimitive on each wrap call, and declares Primitive as
 * both its input and output class, so wrapping keeps the type.
 */
package app.data;

import java.util.logging.Logger;

public final class KeyManagerFactory implements WrapperFactory {
    static {
        Logger.getLogger(KeyManagerFactory.class.getName());
    }

    @Override
    public final Object wrap(PrimitiveBundle bundle) {
        return new WrappedPrimitive(bundle);
    }

    @Override
    public final Class<Primitive> inputClass() {
        return Primitive.class;
    }

    @Override
    public final Class<Primitive> outputClass() {
        return Primitive.class;
    }
}
