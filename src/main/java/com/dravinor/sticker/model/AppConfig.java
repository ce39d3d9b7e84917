/*
 * Holds the ad unit identifiers and a version number of the app configuration, with JSON keys set
 * by @SerializedName so Gson can fill it from a JSON payload. The same object is stored as one row
 * through AppConfigDao, which reads values through the getters when binding and uses the
 * eight-argument constructor or the setters when reading rows back.
 */
package com.dravinor.sticker.model;

import com.google.gson.annotations.SerializedName;

public class AppConfig {
    /**
     * Also the primary key of the config table, so a row cannot be stored without it.
     */
    @SerializedName("ads_id")
    public String adsId;
    /**
     * No-argument constructor that Gson can use; fields left absent from the JSON stay null, and
     * version stays 0.
     */
    public AppConfig() {}
    @SerializedName("banner_id")
    public String bannerId;
    @SerializedName("interstitial_id")
    public String interstitialId;
    @SerializedName("native_id")
    public String nativeId;
    @SerializedName("native_wall_id")
    public String nativeWallId;
    /**
     * The JSON key and the table column say "rewarded_interstitial_id" while the Java field name
     * does not, so renaming one does not rename the others.
     */
    @SerializedName("rewarded_interstitial_id")
    public String rewardedInterstitialAd;
    @SerializedName("version")
    public int version;
    @SerializedName("video_id")
    public String videoId;
    /**
     * Parameter order follows the table's column order rather than the field declaration order,
     * because AppConfigDao.readEntity passes cursor columns 0 to 7 in that order; for example, the
     * fifth argument is videoId, not interstitialId.
     */
    public AppConfig(String adsId, String bannerId, String nativeId, String nativeWallId, String videoId, String interstitialId, String rewardedInterstitialAd, int version) {
        this.adsId = adsId;
        this.bannerId = bannerId;
        this.nativeId = nativeId;
        this.nativeWallId = nativeWallId;
        this.videoId = videoId;
        this.interstitialId = interstitialId;
        this.rewardedInterstitialAd = rewardedInterstitialAd;
        this.version = version;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getNativeWallId() {
        return nativeWallId;
    }

    public String getRewardedInterstitialAd() {
        return rewardedInterstitialAd;
    }

    public int getVersion() {
        return version;
    }
    public String getVideoId() {
        return videoId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setNativeWallId(String nativeWallId) {
        this.nativeWallId = nativeWallId;
    }

    public void setRewardedInterstitialAd(String rewardedInterstitialAd) {
        this.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    public void setVersion(int version) {
        this.version = version;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
