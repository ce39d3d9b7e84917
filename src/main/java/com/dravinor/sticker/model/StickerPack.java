/*
 * Carries one pack's data in three forms. Gson fills its fields by name from JSON, a Parcel holds
 * it field by field, and the two nested converters turn its list fields into JSON text for single
 * database columns. The Parcel constructor must read in exactly the order writeToParcel writes,
 * since a Parcel holds no field names. A new field needs a write and a read at the same position
 * in both, or every later field is misread.
 */
package com.dravinor.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * A sticker pack as the API answers it, as StickerPackDao stores a favourite, and as
 * contents.json holds it for the content provider. It travels to StickerActivity as the "pack"
 * extra.
 */
public class StickerPack implements Parcelable {
    /**
     * Gson matches JSON keys to these field names as written, so the JSON must use keys such as
     * identifier and trayImageFile; a missing key leaves null, 0 or false.
     */
    public String identifier;
    public String name;
    public String publisher;
    /**
     * A bare file name: the content provider reports it as the pack's icon and opens it from
     * stickers_asset/<identifier>/.
     */
    public String trayImageFile;
    public String imgUrl;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String iosAppStoreLink;
    /**
     * Both lists stay null when the JSON lacks them; the content provider iterates stickers
     * directly, so a served pack needs a list.
     */
    public List<Sticker> stickers;
    public List<String> thumbs;
    /**
     * A long, so sizes past the int range still fit; it is parcelled with writeLong.
     */
    public long totalSize;
    public String androidPlayStoreLink;
    /**
     * The content provider turns avoidCache and animatedStickerPack into the integers 1 and 0; in
     * a Parcel, each boolean is one byte.
     */
    public boolean isWhitelisted;
    public String imageDataVersion;
    public boolean avoidCache;
    public boolean animatedStickerPack;
    public boolean isLast;

    /**
     * Lets Gson create an empty pack and then fill its fields by name.
     */
    public StickerPack() {
    }

    /**
     * Stores each argument as given, with no checks; the two lists are kept by reference, not
     * copied.
     */
    public StickerPack(String identifier, String name, String publisher, String trayImageFile,
                       String imgUrl, String publisherEmail, String publisherWebsite,
                       String privacyPolicyWebsite, String licenseAgreementWebsite,
                       String iosAppStoreLink, List<Sticker> stickers, List<String> thumbs,
                       long totalSize, String androidPlayStoreLink, boolean isWhitelisted,
                       String imageDataVersion, boolean avoidCache, boolean animatedStickerPack,
                       boolean isLast) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.imgUrl = imgUrl;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.iosAppStoreLink = iosAppStoreLink;
        this.stickers = stickers;
        this.thumbs = thumbs;
        this.totalSize = totalSize;
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.isWhitelisted = isWhitelisted;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.animatedStickerPack = animatedStickerPack;
        this.isLast = isLast;
    }

    /**
     * Mirrors writeToParcel step by step; a boolean reads as true for any non-zero byte, and
     * stickers are rebuilt one by one through Sticker.CREATOR.
     */
    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        imgUrl = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        iosAppStoreLink = in.readString();
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        thumbs = in.createStringArrayList();
        totalSize = in.readLong();
        androidPlayStoreLink = in.readString();
        isWhitelisted = in.readByte() != 0;
        imageDataVersion = in.readString();
        avoidCache = in.readByte() != 0;
        animatedStickerPack = in.readByte() != 0;
        isLast = in.readByte() != 0;
    }

    /**
     * The factory Parcelable requires to rebuild packs, e.g. from an Intent extra; newArray only
     * sizes typed arrays.
     */
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    /**
     * 0: the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(imgUrl);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(iosAppStoreLink);
        // Writes the size, or -1 for a null list, then each sticker through its own writeToParcel;
        // createTypedArrayList turns -1 back into null.
        dest.writeTypedList(stickers);
        dest.writeStringList(thumbs);
        dest.writeLong(totalSize);
        dest.writeString(androidPlayStoreLink);
        // Each boolean goes as one byte, 1 for true and 0 for false, matching the readByte() != 0
        // reads.
        dest.writeByte((byte) (isWhitelisted ? 1 : 0));
        dest.writeString(imageDataVersion);
        dest.writeByte((byte) (avoidCache ? 1 : 0));
        dest.writeByte((byte) (animatedStickerPack ? 1 : 0));
        dest.writeByte((byte) (isLast ? 1 : 0));
    }

    /**
     * The content provider's findPack compares this with equals, so a served pack must not have a
     * null identifier.
     */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    public void setTrayImageFile(String trayImageFile) {
        this.trayImageFile = trayImageFile;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublisherEmail() {
        return publisherEmail;
    }

    public void setPublisherEmail(String publisherEmail) {
        this.publisherEmail = publisherEmail;
    }

    public String getPublisherWebsite() {
        return publisherWebsite;
    }

    public void setPublisherWebsite(String publisherWebsite) {
        this.publisherWebsite = publisherWebsite;
    }

    public String getPrivacyPolicyWebsite() {
        return privacyPolicyWebsite;
    }

    public void setPrivacyPolicyWebsite(String privacyPolicyWebsite) {
        this.privacyPolicyWebsite = privacyPolicyWebsite;
    }

    public String getLicenseAgreementWebsite() {
        return licenseAgreementWebsite;
    }

    public void setLicenseAgreementWebsite(String licenseAgreementWebsite) {
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    public String getIosAppStoreLink() {
        return iosAppStoreLink;
    }

    public void setIosAppStoreLink(String iosAppStoreLink) {
        this.iosAppStoreLink = iosAppStoreLink;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getAndroidPlayStoreLink() {
        return androidPlayStoreLink;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public boolean getIsWhitelisted() {
        return isWhitelisted;
    }

    public void setIsWhitelisted(boolean isWhitelisted) {
        this.isWhitelisted = isWhitelisted;
    }

    public String getImageDataVersion() {
        return imageDataVersion;
    }

    public void setImageDataVersion(String imageDataVersion) {
        this.imageDataVersion = imageDataVersion;
    }

    public boolean getAvoidCache() {
        return avoidCache;
    }

    public void setAvoidCache(boolean avoidCache) {
        this.avoidCache = avoidCache;
    }

    public boolean getAnimatedStickerPack() {
        return animatedStickerPack;
    }

    public void setAnimatedStickerPack(boolean animatedStickerPack) {
        this.animatedStickerPack = animatedStickerPack;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    /** Stores the stickers as one JSON text column. */
    public static class StickersConverter implements PropertyConverter<List<Sticker>, String> {
        /**
         * Rebuilds the stickers from the column's JSON array, e.g.
         * [{"imageFileName":"a.webp","imageUrl":"u","emojis":["x"]}] gives one Sticker with those
         * three fields; Gson returns null for null or empty text.
         */
        @Override
        public List<Sticker> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<Sticker>>() { }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<Sticker> entityProperty) {
            // A null list becomes the text null, which the reverse conversion reads back as null;
            // an empty list becomes [].
            return new Gson().toJson(entityProperty);
        }
    }

    /** Stores the thumbnail URLs as one JSON text column. */
    public static class ThumbsConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // Same scheme for plain strings: ["t1","t2"] gives a two-element list, and null or
            // empty text gives null.
            return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() { }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // Writes e.g. ["t1","t2"]; a null list is stored as the text null.
            return new Gson().toJson(entityProperty);
        }
    }
}
