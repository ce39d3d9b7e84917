/*
 * Gathers signal extras into one Bundle. Each q call merges the given bundle into extras, so
 * values under repeated keys are replaced, and then passes onSignalsUpdated to Q, all while
 * holding the instance lock.
 */
package app.data;

import android.os.Bundle;

import java.util.Set;

public final class SignalBundleListener extends com.google.android.gms.internal.ads.w2_2<SignalListener>
        implements com.google.android.gms.internal.ads.r0_2 {
    public final Bundle extras = new Bundle();

    public SignalBundleListener(Set<ListenerEntry<SignalListener>> set) {
        super(set);
    }

    @Override
    public final synchronized void q(String str, Bundle bundle) {
        this.extras.putAll(bundle);
        Q(SignalListener::onSignalsUpdated);
    }
}
