/*
 * b builds a TelemetryServiceConnection from its arguments, casting the untyped options argument
 * to m_2, so any other object type throws ClassCastException.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import b5.h_2;

import c5.m_2;

public final class TelemetryClientBuilder extends a5.a_2.a_3 {
    @Override
    public final a5.a_2.e_2 b(Context context, Looper looper, com.google.android.gms.common.internal.b_2 clientSettings, Object obj, b5.c_2 connectionCallbacks, h_2 onConnectionFailedListener) {
        m_2 telemetryOptions = (m_2) obj;
        return new TelemetryServiceConnection(context, looper, clientSettings, telemetryOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
