package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one StickerApi of the app. Its callbacks run on the main thread, as on a device.
 */
public class ApiClient {
    /** Where the sticker API answers; this machine unless set otherwise. */
    private static String baseUrl = "http://localhost:8080/";
    private static StickerApi api;

    /**
     * Built on first use and then kept; synchronized so that two first calls still build only one
     * client.
     */
    public static synchronized StickerApi getApi() {
        if (api == null) {
            // Retrofit posts its callbacks through this handler, so enqueue callbacks run on the
            // main thread.
            Handler mainThread = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build()
                    .create(StickerApi.class);
        }
        return api;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // The next getApi builds a client with the new URL; a StickerApi fetched earlier keeps the
        // old one.
        api = null;
    }
}
