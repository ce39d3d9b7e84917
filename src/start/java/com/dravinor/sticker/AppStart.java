/*
 * Builds MainActivity through Robolectric's full setup() with ApiClient pointed at a freshly
 * started StickerApiServer. It then pumps the main looper until the popular list's ViewFlipper
 * leaves its first child or twenty seconds pass. The printed lines come from the live views, and
 * the decor view is drawn into an ARGB bitmap. The server is stopped in a finally block, so a
 * failing step still releases its port.
 */
package com.dravinor.sticker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.dravinor.sticker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stickerserver.StickerApiServer;

/**
 * The start: runs the app as its host does, MainActivity as the launcher starts it, against the
 * sticker API stand-in on a free local port. It prints what the screen shows once the first page
 * is there and writes the window to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StickerApiServer server = StickerApiServer.start();
        // Set before the activity is built, because setup() runs the launch that issues the first
        // page request.
        ApiClient.setBaseUrl(server.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewFlipper flipper = activity.findViewById(R.id.viewFlipperP);
            // 20_000_000_000 ns is 20 s; each pass sleeps 20 ms so background work can finish,
            // then idle() runs whatever it posted to the main looper.
            long deadline = System.nanoTime() + 20_000_000_000L;
            while (flipper.getDisplayedChild() == 0 && System.nanoTime() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One more idle() runs the callbacks posted by the final child switch before any view
            // is read.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Toolbar: " + activity.toolbar.getTitle());
            System.out.println("Selected tab: "
                    + activity.bottomNav.getMenu().findItem(activity.bottomNav.getSelectedItemId()).getTitle());
            // A child other than 1 here, from a timeout or a failed load, only adds a note; the
            // screenshot is still taken.
            if (flipper.getDisplayedChild() != 1) {
                System.out.println("The popular list did not load.");
            }
            RecyclerView list = flipper.findViewById(R.id.recyclerView);
            // getChildCount() counts only the rows currently laid out, so off-screen packs are not
            // printed.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println("Pack: " + ((TextView) row.findViewById(R.id.tvTitle)).getText()
                        + " | " + ((TextView) row.findViewById(R.id.tvCount)).getText());
            }

            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The path is relative to the working directory; the target folder has to exist, or
            // FileOutputStream throws FileNotFoundException.
            File png = new File("target/app-start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
