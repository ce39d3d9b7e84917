package com.dravinor.sticker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import api.ApiClient;

import com.dravinor.sticker.model.StickerPack;
import com.sun.net.httpserver.HttpServer;

import common.AdCache;

import database.StickerPackStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import stickerserver.StickerApiServer;

/**
 * Starts the sticker API stand-in for each test, points the app at it, and clears what the app
 * keeps in static fields between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StickerTestBase {
    protected StickerApiServer server;
    protected Application app;
    private HttpServer emptyServer;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StickerApiServer.start();
        ApiClient.setBaseUrl(server.url());
        Field store = StickerPackStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        AdCache.interstitialAd = null;
    }

    @After
    public void stopServer() {
        server.stop();
        if (emptyServer != null) {
            emptyServer.stop(0);
        }
    }

    /** The base URL of an API that answers every request with an empty list. */
    protected String emptyApi() throws IOException {
        if (emptyServer == null) {
            emptyServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            emptyServer.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, 2);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write("[]".getBytes());
                }
            });
            emptyServer.start();
        }
        return "http://localhost:" + emptyServer.getAddress().getPort() + "/";
    }

    /** Runs the main looper until the condition holds: the API answers on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** A pack as the API serves it. */
    protected StickerPack fetchPack(String category, int page, int index) throws Exception {
        return ApiClient.getApi().getPacks(category, page).execute().body().get(index);
    }

    /** Installs an app, with a provider under the given authority when it is not null. */
    protected void installApp(String packageName, String authority) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        if (authority != null) {
            ProviderInfo provider = new ProviderInfo();
            provider.authority = authority;
            provider.packageName = packageName;
            provider.name = packageName + ".Provider";
            provider.applicationInfo = info.applicationInfo;
            info.providers = new ProviderInfo[]{provider};
        }
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
