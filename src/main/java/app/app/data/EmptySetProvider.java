/*
 * Returns the JDK's shared empty Set from get, checked against null before it is returned.
 */
package app.data;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class EmptySetProvider implements InstanceProvider {
    public EmptySetProvider(ListenerModule module) {
    }

    @Override
    public final Object get() {
        Set emptySet = Collections.emptySet();
        // The returned set is immutable, so any add on it throws.
        Objects.requireNonNull(emptySet, "Cannot return null from a non-@Nullable @Provides method");
        return emptySet;
    }
}
