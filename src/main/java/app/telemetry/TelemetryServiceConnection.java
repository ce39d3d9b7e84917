/*
 * Describes a service binding by the interface descriptor returned from v and the action string
 * from w, and keeps the m_2 options given at construction. o turns a returned binder into a
 * TelemetryServiceProxy, and s turns the options into a Bundle.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b5.h_2;

import c5.m_2;

import java.util.Objects;

public final class TelemetryServiceConnection extends com.google.android.gms.common.internal.c_2 {
    public final m_2 telemetryData;

    public TelemetryServiceConnection(Context context, Looper looper, com.google.android.gms.common.internal.b_2 clientSettings, m_2 telemetryOptions, b5.c_2 connectionCallbacks, h_2 onConnectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.telemetryData = telemetryOptions;
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        if (iBinder == null) {
            telemetryServiceProxy = null;
        } else {
            // The same descriptor appears in v and in TelemetryServiceProxy, so the three strings
            // must stay identical.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // A local object of the proxy type is reused as is; any other result, null included,
            // leads to a new proxy around the binder.
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                telemetryServiceProxy = (TelemetryServiceProxy) queryLocalInterface;
            } else {
                telemetryServiceProxy = new TelemetryServiceProxy(iBinder);
            }
        }
        return telemetryServiceProxy;
    }

    @Override
    public final z4.d_2[] r() {
        return p5.d_2.b;
    }

    @Override
    public final Bundle s() {
        m_2 telemetryOptions = this.telemetryData;
        // Throws NullPointerException if the connection was built with null options.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        String apiName = telemetryOptions.b;
        // When b is null the bundle is returned empty.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final String v() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String w() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final int f() {
        return 203390000;
    }
}
