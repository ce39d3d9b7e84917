/* Stand-in for Google Play services ads (not served by the registries): only what the app calls. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
