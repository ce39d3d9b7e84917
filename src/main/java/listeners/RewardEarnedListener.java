package listeners;

import com.dravinor.sticker.activity.StickerActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Marks the reward as earned, so RewardedAdCallback adds the pack once the ad closes.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final StickerActivity activity;

    public RewardEarnedListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // This only raises the flag. The pack is added from the ad's close callback, which reads
        // it, never from here.
        activity.rewardEarned = true;
    }
}
