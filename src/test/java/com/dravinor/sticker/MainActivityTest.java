/*
 * Drives MainActivity and AboutUsActivity through Robolectric: the launch screen, bottom tabs and
 * drawer, the rating prompt, launch extras that open the store or Instagram, the back confirmation
 * and the about buttons. The prompt's state lives in the apprater SharedPreferences. A test seeds
 * that file before building the activity, because setup() makes the decision. Started activities
 * never run; each test pops the recorded intent from the activity's shadow and checks its data,
 * package or action.
 */
package com.dravinor.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ViewFlipper;

import androidx.core.view.GravityCompat;

import com.dravinor.sticker.activity.AboutUsActivity;
import com.dravinor.sticker.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends StickerTestBase {

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * This has to be the file the rating prompt reads, or the seeded values would have no effect.
     */
    private SharedPreferences rater() {
        return app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    /** Stores two earlier launches, the first of them the given minutes ago. */
    private void launchedTwiceBefore(long minutesAgo) {
        // commit() writes synchronously, so the values are in place when the next launch reads
        // them; 61 minutes, for example, puts the first launch 3,660,000 ms in the past.
        rater().edit().putLong("launch_count", 2)
                .putLong("date_firstlaunch", System.currentTimeMillis() - minutesAgo * 60_000).commit();
    }

    private Intent nextStarted(MainActivity activity) {
        // Pops the oldest recorded start, so a second call sees the next one; it returns null when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsToolbarDrawerToggleHeaderAndPopularFirstPage() throws Exception {
        MainActivity activity = launch();
        // The toolbar's navigation icon shows the drawer toggle is installed, and a Glide target
        // tag on the header image shows Glide has bound a load to that view.
        assertNotNull(activity.toolbar.getNavigationIcon());
        assertEquals(R.id.ListPopular, activity.bottomNav.getSelectedItemId());
        ImageView header = activity.findViewById(R.id.imgHeader);
        assertNotNull(header.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        ViewFlipper flipper = activity.popularFragment.flipper;
        waitFor("the first page", () -> flipper.getDisplayedChild() == 1);
        assertEquals("Naruto Smiles", activity.popularFragment.packs.get(0).getName());
        assertTrue(activity.popularFragment.recyclerView.getChildCount() > 0);
    }

    @Test
    public void bottomTabsSwitchListsAndDrawerOpensAbout() {
        MainActivity activity = launch();
        activity.bottomNav.setSelectedItemId(R.id.ListAnime);
        // idle() runs the fragment transaction the tab change posts; only the chosen fragment is
        // shown, and the previous one is hidden.
        shadowOf(activity.getMainLooper()).idle();
        assertSame(activity.animeFragment, activity.currentFragment);
        assertFalse(activity.animeFragment.isHidden());
        assertTrue(activity.popularFragment.isHidden());

        activity.bottomNav.setSelectedItemId(R.id.ListFavorites);
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(activity.favoritesFragment.isHidden());
        assertTrue(activity.animeFragment.isHidden());

        activity.drawerLayout.openDrawer(GravityCompat.START);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // performIdentifierAction fires the drawer item as a tap would: it starts AboutUsActivity
        // and closes the drawer.
        navigation.getMenu().performIdentifierAction(R.id.about, 0);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(AboutUsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void ratePromptWaitsForTheThirdLaunchAnHourOn() {
        // With two launches seeded, this launch is the third and raises launch_count to 3 even
        // without a prompt. At 30 minutes since the first launch nothing shows; at 61 the prompt
        // shows, so the wait lies between the two.
        launchedTwiceBefore(30);
        MainActivity early = launch();
        assertFalse(early.rateDialog.isShowing());
        assertEquals(3, rater().getLong("launch_count", 0));

        launchedTwiceBefore(61);
        MainActivity later = launch();
        assertTrue(later.rateDialog.isShowing());
    }

    @Test
    public void fiveStarsOpenTheStoreAndStopThePrompt() {
        launchedTwiceBefore(120);
        MainActivity activity = launch();
        RatingBar ratingBar = activity.rateDialog.findViewById(R.id.ratingBar);
        // Five stars act at once, with no Send tap: the store opens on this app's own page, the
        // dialog closes and dontshowagain is set.
        ratingBar.setRating(5f);
        assertEquals(Uri.parse("market://details?id=com.dravinor.sticker"), nextStarted(activity).getData());
        assertFalse(activity.rateDialog.isShowing());
        assertTrue(rater().getBoolean("dontshowagain", false));
    }

    @Test
    public void sendOpensTheStoreOnlyFromFourStarsAndCloseOnlyDismisses() {
        launchedTwiceBefore(120);
        MainActivity threeStars = launch();
        ((RatingBar) threeStars.rateDialog.findViewById(R.id.ratingBar)).setRating(3f);
        // Three stars then Send opens no store page, yet the dialog still closes and dontshowagain
        // is still set.
        threeStars.rateDialog.findViewById(R.id.btnSend).performClick();
        assertNull(nextStarted(threeStars));
        assertFalse(threeStars.rateDialog.isShowing());
        assertTrue(rater().getBoolean("dontshowagain", false));

        // clear() drops dontshowagain as well, so the next launch can prompt again; Send stays
        // disabled until a rating is chosen.
        rater().edit().clear().commit();
        launchedTwiceBefore(120);
        MainActivity fourStars = launch();
        View send = fourStars.rateDialog.findViewById(R.id.btnSend);
        assertFalse(send.isEnabled());
        ((RatingBar) fourStars.rateDialog.findViewById(R.id.ratingBar)).setRating(4f);
        send.performClick();
        assertEquals(Uri.parse("market://details?id=com.dravinor.sticker"), nextStarted(fourStars).getData());

        rater().edit().clear().commit();
        launchedTwiceBefore(120);
        MainActivity closed = launch();
        // Close only dismisses: nothing starts, and dontshowagain stays false, so a later launch
        // may prompt again.
        closed.rateDialog.findViewById(R.id.btnClose).performClick();
        assertFalse(closed.rateDialog.isShowing());
        assertNull(nextStarted(closed));
        assertFalse(rater().getBoolean("dontshowagain", false));
    }

    @Test
    public void launchExtrasOpenTheStoreAndInstagram() {
        // rate names the package whose store page opens, aimed at the Play Store package; rateApp
        // true opens this app's own page; insta goes to the Instagram app with its URI.
        Intent store = nextStarted(launch(new Intent().putExtra("rate", "com.other.app")));
        assertEquals(Uri.parse("market://details?id=com.other.app"), store.getData());
        assertEquals("com.android.vending", store.getPackage());
        Intent ownPage = nextStarted(launch(new Intent().putExtra("rateApp", true)));
        assertEquals(Uri.parse("market://details?id=com.dravinor.sticker"), ownPage.getData());

        Intent insta = nextStarted(launch(new Intent().putExtra("insta", "instagram://user?username=x")
                .putExtra("instaWeb", "https://instagram.com/x")));
        assertEquals("com.instagram.android", insta.getPackage());
        assertEquals(Uri.parse("instagram://user?username=x"), insta.getData());
    }

    @Test
    public void launchExtrasFallBackToTheWebWithoutTheApps() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, as on a device without the store or Instagram. Only the two web
        // URLs get a resolver, so only the fallbacks can start.
        shadowOf(app).checkActivities(true);
        String webStore = app.getString(R.string.url_store) + "com.other.app";
        browserOpens(webStore);
        browserOpens("https://instagram.com/x");

        // With both rate and rateApp present, rate wins: the web store URL carries com.other.app.
        Intent store = nextStarted(launch(new Intent().putExtra("rateApp", true).putExtra("rate", "com.other.app")));
        assertEquals(Uri.parse(webStore), store.getData());
        Intent insta = nextStarted(launch(new Intent().putExtra("insta", "instagram://user?username=x")
                .putExtra("instaWeb", "https://instagram.com/x")));
        assertEquals(Uri.parse("https://instagram.com/x"), insta.getData());
    }

    private void browserOpens(String url) {
        // Registers a handler for ACTION_VIEW on exactly this URL, so the package manager resolves
        // that one intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void backAsksAndYesFinishes() {
        MainActivity activity = launch();
        // Back only asks; the activity finishes only after the positive button is clicked and the
        // looper has run.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.confirm_exit), shadowOf(dialog).getMessage());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensStoreInstagramAndEmail() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Checks the version text, then each button's intent: the store page, the Instagram app
        // with the configured URL, and an ACTION_SENDTO mail whose EXTRA_EMAIL holds only the
        // configured address.
        assertEquals("Version 1.8.30", about.versionText.getText().toString());

        about.rateButton.performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.dravinor.sticker"), store.getData());
        about.instagramButton.performClick();
        Intent insta = shadowOf(about).getNextStartedActivity();
        assertEquals("com.instagram.android", insta.getPackage());
        assertEquals(Uri.parse(app.getString(R.string.instagram_url)), insta.getData());
        about.contactButton.performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
