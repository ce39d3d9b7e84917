/*
 * Declares a static API descriptor named "ClientTelemetry.API", built from a
 * TelemetryClientBuilder and a new key, which the constructor passes to its superclass with the
 * m_2 options. d wraps the given e_2 in a request built through j_2.a_2 and returns what the
 * inherited c gives for 2.
 */
package app.telemetry;

import android.content.Context;

import b5.j_2;

import c5.l_2;
import c5.m_2;

import com.google.android.gms.common.internal.e_2;

import z5.i_2;

public final class TelemetryClient extends a5.c_2<m_2> implements l_2 {
    public static final a5.a_2<m_2> API;

    static {
        a5.a_2.f_2 clientKey = new a5.a_2.f_2<>();
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        API = new a5.a_2<>("ClientTelemetry.API", telemetryClientBuilder, clientKey);
    }

    public final i_2<Void> d(e_2 telemetryData) {
        j_2.a_2 builder = new j_2.a_2<>();
        builder.c = new z4.d_2[]{p5.d_2.a};
        builder.b = false;
        builder.a = new androidx.appcompat.app.c_2(telemetryData);
        return c(2, builder.a());
    }

    public TelemetryClient(Context context, m_2 telemetryOptions) {
        super(context, API, telemetryOptions, a5.c_2.a_2.b);
    }
}
