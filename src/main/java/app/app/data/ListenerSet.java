/*
 * Passes a set of EventListener entries unchanged to its w2_2 superclass.
 */
package app.data;

import java.util.Set;

public final class ListenerSet extends com.google.android.gms.internal.ads.w2_2<EventListener> {
    public ListenerSet(Set<ListenerEntry<EventListener>> set) {
        super(set);
    }
}
