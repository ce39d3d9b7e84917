/*
 * Wraps a binder under the interface descriptor that TelemetryServiceConnection queries and
 * returns from v.
 */
package app.telemetry;

import android.os.IBinder;

public final class TelemetryServiceProxy extends p5.a_2 {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
