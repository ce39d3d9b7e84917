/*
 * Puts several callback bodies behind one object; the constructor sets the source, and kind
 * records which constructor ran. c returns a writable database from an r_2 source. For a u3.c_2
 * source, a posts a gzip-compressed JSON request and turns the outcome into a result of status
 * code, redirect address and a millisecond value. For an SQL string source, a runs that statement
 * on the given database and then deletes events tried 16 or more times. Every other kind makes a
 * return null, and any throwable inside a is rethrown as is.
 */
package app.handlers;

import android.database.sqlite.SQLiteDatabase;

import b4.m_2;
import b4.r_2;

import com.dravinor.sticker.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import s8.p_2;

import v3.o_2;
import v3.s_2;

public final class MultiTask implements BottomNavigationView.b_2, m_2.d_2, m_2.b_2, p_2.b_2 {
    // Selects which task body runs.
    public final int kind;
    public final Object source;

    public MultiTask(MainActivity mainActivity) {
        this.kind = 0;
        this.source = mainActivity;
    }
    public MultiTask(u3.c_2 source) {
        this.kind = 1;
        this.source = source;
    }
    public MultiTask(r_2 source) {
        this.kind = 2;
        this.source = source;
    }
    public MultiTask(String sql) {
        this.kind = 3;
        this.source = sql;
    }
    public MultiTask(p_2 multipleLinksHandler) {
        this.kind = 4;
        this.source = multipleLinksHandler;
    }

    @Override
    public Object c() {
        // Casts without checking kind, so only an instance built from an r_2 can serve this call.
        return ((r_2)source).getWritableDatabase();
    }
    @Override
    public Object a(Object input) {
        try {
            switch (kind){
                case 1: {
                    final u3.c_2 cctTransportBackend = (u3.c_2) source;
                    final u3.c_2.a_2 request = (u3.c_2.a_2) input;
                    Objects.requireNonNull(cctTransportBackend);
                    d.j_2.a("CctTransportBackend", "Making request to: %s", request.a);
                    final HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is a fixed 30 seconds, while the read timeout comes from
                    // the backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctTransportBackend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed, so 301, 302 and 307 reach the check below and
                    // return their Location to the caller.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.0.0"}));
                    // Declared because the body is written through a GZIPOutputStream below;
                    // Accept-Encoding pairs with the gzip check on the response.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    final String c = request.c;
                    // The key header is sent only when the request carries one.
                    if (c != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", c);
                    }
                    // Resources close in reverse order, so the gzip stream writes its trailer
                    // before the raw stream closes, and both close before the response code is
                    // read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        final m7.a_2 encoder = cctTransportBackend.a;
                        final o_2 body = request.b;
                        // out is not a try resource and closing the streams does not flush it, so
                        // its buffered text must be flushed before the block ends.
                        final BufferedWriter out = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        final o7.d_2 jsonEncoder = (o7.d_2) encoder;
                        final o7.e_2 config = jsonEncoder.a;
                        final o7.f_2 context = new o7.f_2(out, config.a, config.b, config.c, config.d);
                        context.f(body, false);
                        context.h();
                        context.b.flush();
                    } catch (ConnectException | UnknownHostException e) {
                        d.j_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new u3.c_2.b_2(500, null, 0L);
                    } catch (m7.c_2 | IOException e) {
                        d.j_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new u3.c_2.b_2(400, null, 0L);
                    }
                    // An IOException here is not caught locally and leaves through the outer
                    // catch.
                    final int responseCode = httpURLConnection.getResponseCode();
                    d.j_2.e("CctTransportBackend", "Status Code: " + responseCode);
                    d.j_2.e("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    d.j_2.e("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new u3.c_2.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 code, such as 404 or 303, returns that code with no
                    // address and 0 ms.
                    if (responseCode != 200) {
                        return new u3.c_2.b_2(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the response's Content-Encoding is exactly
                    // gzip; otherwise it is read as sent.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream contentStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        final long nextRequestMillis = ((v3.m_2) s_2.a(new BufferedReader(new InputStreamReader(contentStream)))).a;
                        return new u3.c_2.b_2(responseCode, null, nextRequestMillis);
                    }
                }
                case 3: {
                    final String cmd = (String) source;
                    final SQLiteDatabase db = (SQLiteDatabase) input;
                    final t3.b_2 ignored = m_2.t;
                    db.compileStatement(cmd).execute();
                    db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
                // The other kinds have no work here.
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged through the unchecked interface method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time and the original throwable leaves
        // unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
