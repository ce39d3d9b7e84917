/*
 * Shows one sticker pack in a grid, and showRewardedAd puts adding the pack to WhatsApp behind a
 * rewarded interstitial, or adds it at once when no ad is loaded. saveContentsAndDownload writes
 * the pack to contents.json, then startDownload fetches the tray image and each sticker into a
 * folder named by the pack identifier. Every answered request passes through countDownload, which
 * shares totalStickers and downloadedCount with the class; after the last answer it closes the
 * progress dialog and tries to have WhatsApp enable the pack. On each resume a background check
 * hides the add button when both WhatsApp apps report the pack whitelisted.
 */
package com.dravinor.sticker.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.StickerThumbAdapter;

import api.ApiClient;

import app.handlers.ActionClickListener;
import app.handlers.BackPressActivity;
import app.handlers.StickerEventListener;
import app.handlers.ThumbClickListener;
import app.util.AppDialogs;

import com.dravinor.sticker.R;
import com.dravinor.sticker.StickerContentProvider;
import com.dravinor.sticker.model.Sticker;
import com.dravinor.sticker.model.StickerPack;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import common.AdCache;
import common.InterstitialLoadCallback;
import common.WhatsAppChecker;

import database.StickerPackStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listeners.RewardEarnedListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickerActivity extends BackPressActivity {

    public StickerPackStore favoriteStore;
    public FrameLayout adViewContainer;
    public AdView bannerAd;
    public RecyclerView recyclerView;
    public WhatsAppCheckTask whatsAppCheckTask;

    /**
     * Read by RewardedAdCallback when the ad closes; the pack is saved and downloaded there only
     * when this is true.
     */
    public boolean rewardEarned;
    /**
     * Null until the first load succeeds; a failed load leaves whatever value was here before.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    public StickerPack stickerPack;
    /**
     * Set from the pack's sticker list in onCreate; the tray image is fetched too, so one run
     * makes totalStickers + 1 requests.
     */
    public int totalStickers = 0;
    /**
     * Counts answered requests from 1, so it passes totalStickers exactly on the last answer of a
     * run, when countDownload resets it for the next run.
     */
    public int downloadedCount = 1;
    public TextView titleView;
    public Toolbar toolbar;
    public Button addButton;
    /**
     * Created on the first download, then reused; dismissed by countDownload or onDestroy.
     */
    public ProgressDialog progressDialog;
    public ImageButton likeButton;
    public FirebaseAnalytics mFirebaseAnalytics;
    public String id;
    public String name;


    /**
     * Only enqueues requests off the main thread; each downloadSticker returns at once, so
     * completion is tracked by countDownload in the response callbacks, not by onPostExecute.
     */
    public class StickerDownloadTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {

            // The tray image goes first, then every sticker, all into the same pack folder.
            downloadSticker(stickerPack.getImgUrl(), stickerPack.getTrayImageFile());
            for (Sticker sticker : stickerPack.getStickers()) {
                downloadSticker(sticker.getImageUrl(), sticker.getImageFileName());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Loads asynchronously; on success the callback stores the ad and attaches a
     * RewardedAdCallback, so the ad's dismissal leads either to the save or to the retry dialog.
     */
    public void loadRewardedAd() {
        final String AD_UNIT_ID = getString(R.string.reward_inter_id);
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                rewardedInterstitialAd = ad;
                rewardedInterstitialAd.setFullScreenContentCallback(new RewardedAdCallback(StickerActivity.this));
                Log.e("RewardedInterstitia", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("RewardedInterstitia", "onAdFailedToLoad");
            }
        };
        RewardedInterstitialAd.load(this, AD_UNIT_ID, adRequest, loadCallback);
    }

    public void showRewardedAd() {
        // With an ad loaded nothing is saved here; the pack goes on only from RewardedAdCallback
        // after the ad closes with rewardEarned set.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(this, new RewardEarnedListener(this));
        } else {
            // Without a rewarded ad the pack is added right away and an interstitial is shown instead
            saveContentsAndDownload();
            // AdCache is read when this runs, so whatever interstitial it holds at that moment is
            // shown, if any.
            InterstitialAd interstitialAd = AdCache.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.e("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        favoriteStore = StickerPackStore.getInstance(this);
        stickerPack = getIntent().getParcelableExtra("pack");
        addButton = findViewById(R.id.btnAdd);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.tvTitle);
        likeButton = findViewById(R.id.btnLike);
        titleView.setText(stickerPack.getName());

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts the width to dp, divides by 130 dp per column and rounds to nearest: 1080 px at
        // density 2.625 is about 411 dp, 411 / 130 = 3.16, plus 0.5 is 3.66, which truncates to 3
        // columns.
        int numColumns = (int) ((metrics.widthPixels / metrics.density) / 130 + 0.5);
        recyclerView.setLayoutManager(new GridLayoutManager(this, numColumns));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A stored count of 0 means the pack is not a favorite.
        long favoriteStatus = favoriteStore.count(stickerPack.getIdentifier());
        likeButton.setImageResource(
                (favoriteStatus == 0) ? R.drawable.ic_favorite : R.drawable.ic_favorite_selected);
        addButton.setOnClickListener(new ThumbClickListener(StickerActivity.this));
        likeButton.setOnClickListener(new ActionClickListener(StickerActivity.this));
        adViewContainer = findViewById(R.id.ad_view_container);

        // The SDK is initialized before the banner, interstitial and rewarded loads below.
        MobileAds.initialize(this, StickerEventListener.INSTANCE);
        // Posted so loadBanner runs after the container is attached; bannerAd stays null until
        // then, which is why the lifecycle methods check it.
        adViewContainer.post(() -> bannerAd = loadBanner(adViewContainer));

        AdRequest adRequest = new AdRequest.Builder().build();
        String AD_UNIT_ID = getString(R.string.inter_id);
        // Load an ad.
        InterstitialAd.load(this, AD_UNIT_ID, adRequest, new InterstitialLoadCallback());
        loadRewardedAd();
        stickerPack = getIntent().getParcelableExtra("pack");

        // Must be set before any download starts, since countDownload compares against it.
        totalStickers = stickerPack.getStickers().size();
        getSupportActionBar().setTitle(stickerPack.getName());
        StickerThumbAdapter stickerPackListAdapter = new StickerThumbAdapter(this, stickerPack, true);
        recyclerView.setAdapter(stickerPackListAdapter);


    }

    public final void startDownload() {
        // The dialog is indeterminate and is reused between runs instead of being created again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(StickerActivity.this, "", getString(R.string.loading_wait), true);
        } else {
            progressDialog.show();
        }
        // The pack identifier becomes a folder name, so the folder is made only when its canonical
        // path still lies under stickers_asset.
        File folderName = new File(getFilesDir(), "stickers_asset/" + stickerPack.identifier);
        if (!folderName.exists() && isInsideStickerAssets(folderName)) folderName.mkdirs();
        // The dialog stays up until countDownload sees the last response of this run.
        new StickerDownloadTask().execute();
    }

    public void saveContentsAndDownload() {
//write contents.json in internal storage containing this pack
        try {
            // contents.json holds a list with only this pack, and FileWriter truncates, so a pack
            // written by an earlier call is replaced.
            List<StickerPack> packs = new ArrayList<>();
            packs.add(stickerPack);

            File file = new File(getFilesDir(), "contents.json");
            Gson gson = new Gson();
            String jsonObject = gson.toJson(packs);
            // The writer is closed whether or not the write succeeds.
            try (Writer output = new BufferedWriter(new FileWriter(file))) {
                output.write(jsonObject);
            }
            // The provider is reloaded from the new file before the image downloads begin.
            StickerContentProvider.reloadStickerPacks(StickerActivity.this);
            startDownload();
        } catch (IOException e) {
            // On a write failure nothing is reloaded or downloaded; the error is only logged.
            Log.e("folder", e.getMessage() + " ");
            e.printStackTrace();
        }

    }


    public void downloadSticker(String url, String filename) {
        // The file name comes from the pack data, so the joined path is checked before any
        // request; a name such as ../contents.json resolves outside stickers_asset and is
        // rejected.
        File output = new File(getFilesDir(), "stickers_asset/" + stickerPack.identifier + "/" + filename);
        if (!isInsideStickerAssets(output)) {
            Log.e("error", "invalid sticker file name: " + filename);
            return;
        }
        // Retrofit runs the call off the main thread and, on Android, delivers these callbacks on
        // the main thread, so the shared counter and dialog are touched from that one thread.
        ApiClient.getApi().downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unsuccessful responses, empty bodies and network failures write no file, but
                // still count toward completion, so the pack is handed on once all have answered.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        boolean downloaded = false;
                        try {
                            try {
                                // Copies in 4096-byte chunks; read returns -1 at end of stream and
                                // may fill less than the buffer, so each write uses the exact
                                // count read.
                                byte[] fileReader = new byte[4096];
                                inputStream = body.byteStream();
                                outputStream = new FileOutputStream(output);

                                while (true) {
                                    int read = inputStream.read(fileReader);
                                    if (read == -1) {
                                        break;
                                    }
                                    outputStream.write(fileReader, 0, read);
                                }

                                outputStream.flush();
                                // Reached only when every chunk was written and flushed; the flag
                                // feeds the log line below.
                                downloaded = true;
                            } catch (IOException e) {
                                Log.e("error", e.getMessage() + " ");
                            } finally {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            }
                        } catch (IOException e) {
                            // a file that could not be closed does not count as downloaded
                            downloaded = false;
                            Log.e("error1", e.getMessage() + " ");
                        }
                        // downloadedCount is logged here before countDownload advances it.
                        Log.e("downloaded", downloaded + " " + downloadedCount + " size:" + totalStickers);
                    }
                }
                countDownload();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("onFailure", t.getMessage() + " ");
                countDownload();
            }

            // With 3 stickers, 4 answers arrive: the count goes from 1 to 2, 2 to 3 and 3 to 4,
            // and on the fourth answer 4 > 3 hands the pack on, resets to 0, and the increment
            // leaves 1.
            private void countDownload() {
                if (downloadedCount > totalStickers) {

                    addStickerPackToWALocal(stickerPack.getIdentifier(), stickerPack.getName());
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    downloadedCount = 0;
                }
                ++downloadedCount;
            }
        });

    }

    /**
     * Both paths are made canonical, which resolves .. and symbolic links, and the base ends with
     * a separator, so neither a sibling such as stickers_asset2 nor the base folder itself
     * matches; any IOException counts as outside.
     */
    private boolean isInsideStickerAssets(File file) {
        try {
            String base = new File(getFilesDir(), "stickers_asset").getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void addStickerPackToWALocal(String identifier, String stickerPackName) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(StickerActivity.this);
        this.id = identifier;
        this.name = stickerPackName;
        try {
            // Neither app installed, or both whitelisted, shows the install dialog and a toast;
            // neither whitelisted opens a chooser; exactly one not whitelisted targets that app
            // directly, checking the consumer app first.
            if (WhatsAppChecker.isPackageInstalled("com.whatsapp", getPackageManager()) ||
                    WhatsAppChecker.isPackageInstalled("com.whatsapp.w4b", getPackageManager())) {

                boolean contentProviderSuccess = false;
                boolean contentProviderSuccess1 = false;
                contentProviderSuccess = WhatsAppChecker.isWhitelistedInApp(this, identifier, "com.whatsapp");
                contentProviderSuccess1 = WhatsAppChecker.isWhitelistedInApp(this, identifier, "com.whatsapp.w4b");

                if (!contentProviderSuccess && !contentProviderSuccess1) {
                    // Since no package is set, the chooser lets the user pick whichever app
                    // handles the enable action.
                    Intent intent = createAddPackIntent(identifier, stickerPackName);
                    try {
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.add_to_whatsapp)), 200);
                    } catch (ActivityNotFoundException e) {
                        onAddPackFailed(identifier, stickerPackName);

                        Toast.makeText(StickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();

                    }
                } else {
                    if (!contentProviderSuccess) {
                        launchAddPackIntent(identifier, stickerPackName, "com.whatsapp");

                    } else if (!contentProviderSuccess1) {
                        launchAddPackIntent(identifier, stickerPackName, "com.whatsapp.w4b");
                    } else {
                        onAddPackFailed(identifier, stickerPackName);
                        Toast.makeText(StickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                onAddPackFailed(identifier, stickerPackName);
                Toast.makeText(StickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Any exception from the checks or launches falls back to the same install dialog and
            // toast.
            Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", e);
            onAddPackFailed(identifier, stickerPackName);
            Toast.makeText(StickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }

    }

    /** The intent that WhatsApp takes to add a pack that this app's content provider serves. */
    private Intent createAddPackIntent(String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPackName);
        return intent;
    }

    private void launchAddPackIntent(String identifier, String stickerPackName, String whatsappPackage) {
        Intent intent = createAddPackIntent(identifier, stickerPackName);
        // Limiting the intent to one package sends it only to that app; if the app is absent, only
        // a toast appears, without the install dialog.
        intent.setPackage(whatsappPackage);
        try {
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(StickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }
    }

    private void onAddPackFailed(String identifier, String stickerPackName) {
        new AppDialogs.InstallAppDialog().show(getSupportFragmentManager(), "sticker_pack_not_added");
    }

    @Override
    public void onDestroy() {

        // The banner exists only if the posted loadBanner call has already run.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (progressDialog != null && progressDialog.isShowing())
         progressDialog.dismiss();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; with no break or early return, super still decides
        // the result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, and holding the activity only weakly, so a pending check does not keep a closed
     * activity in memory.
     */
    public static class WhatsAppCheckTask extends AsyncTask<StickerPack, Void, Boolean> {

        private final WeakReference<StickerActivity> activityRef;

        public WhatsAppCheckTask(StickerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(StickerPack... params) {
            StickerPack stickerPack = params[0];
            StickerActivity activity = activityRef.get();
            boolean isWhitelisted;
            if (activity == null) {
                isWhitelisted = false;
            } else {
                try {
                    isWhitelisted = false;
                    if (WhatsAppChecker.isPackageInstalled("com.whatsapp", activity.getPackageManager())
                            || WhatsAppChecker.isPackageInstalled("com.whatsapp.w4b", activity.getPackageManager())) {
                        boolean inConsumerApp = WhatsAppChecker.isWhitelistedInApp(activity, stickerPack.identifier, "com.whatsapp");
                        boolean inBusinessApp = WhatsAppChecker.isWhitelistedInApp(activity, stickerPack.identifier, "com.whatsapp.w4b");
                        // True only when both the consumer and business apps report the pack
                        // whitelisted; if either is missing or not whitelisted, or a check throws,
                        // the add button stays visible.
                        isWhitelisted = inConsumerApp && inBusinessApp;
                    }
                } catch (Exception e) {
                    isWhitelisted = false;
                }
            }
            return isWhitelisted;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            final StickerActivity activity = activityRef.get();
            // The activity may already have been collected, in which case the result is dropped.
            if (activity != null) {
                final boolean isWhitelisted = result;
                activity.addButton.setVisibility(isWhitelisted ? View.GONE : View.VISIBLE);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }

        // A new task is made on each resume, because an AsyncTask instance can execute only once.
        whatsAppCheckTask = new WhatsAppCheckTask(this);
        whatsAppCheckTask.execute(stickerPack);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
        // After cancel, onPostExecute is not called for this run, so a result arriving after pause
        // leaves the button alone.
        if (whatsAppCheckTask != null && !whatsAppCheckTask.isCancelled()) {
            whatsAppCheckTask.cancel(true);
        }
    }
}
