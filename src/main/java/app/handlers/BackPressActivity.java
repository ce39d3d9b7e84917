package app.handlers;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.sticker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public abstract class BackPressActivity extends AppCompatActivity {
    /**
     * Routes onSupportNavigateUp() to the normal back handling and always reports it as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Puts a banner into the container and loads it. The activity keeps it to pause, resume and
     * destroy it.
     */
    protected AdView loadBanner(FrameLayout container) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adView.setAdSize(AdSize.BANNER);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
