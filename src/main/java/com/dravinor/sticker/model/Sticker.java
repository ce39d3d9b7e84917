/*
 * Holds one sticker and moves it through a Parcel: writeToParcel writes the file name, URL and
 * emoji list in that order, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package com.dravinor.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker of a pack: its file name in the pack's folder, where to download it, and the emojis
 * that WhatsApp reads through the content provider.
 */
public class Sticker implements Parcelable {
    public String imageFileName;
    public String imageUrl;
    /**
     * The content provider joins these with commas into a single column.
     */
    public List<String> emojis;

    public Sticker(String imageFileName, String imageUrl, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.imageUrl = imageUrl;
        this.emojis = emojis;
    }

    /**
     * Must read in writeToParcel's order; createStringArrayList gives null where a null list was
     * written.
     */
    protected Sticker(Parcel in) {
        imageFileName = in.readString();
        imageUrl = in.readString();
        emojis = in.createStringArrayList();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public String getImageFileName() {
        return imageFileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getEmojis() {
        return emojis;
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeString(imageUrl);
        dest.writeStringList(emojis);
    }
}
