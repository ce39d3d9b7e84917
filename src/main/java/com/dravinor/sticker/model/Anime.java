package com.dravinor.sticker.model;

/**
 * An anime category as the API lists it; its id is the category of its packs.
 */
public class Anime {
    /**
     * Gson fills these fields from the API's JSON keys of the same names.
     */
    public String id;
    public String title;
    public String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
