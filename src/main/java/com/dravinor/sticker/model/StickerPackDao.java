/*
 * Maps StickerPack objects to and from rows of a 19-column SQLite table keyed by a text
 * identifier, working within greenDAO's AbstractDao. On writes, both bindValues overloads copy
 * each field into statement parameters 1 to 19 in column order, turning the sticker and thumb
 * lists into single TEXT values through two converters. On reads, readKey and both readEntity
 * methods take the same columns from a cursor, starting at a given offset, either into a new
 * StickerPack or into an existing one. The Property ordinals, the CREATE TABLE column order, the
 * bind indices and the cursor offsets all have to agree; changing one without the others shifts
 * every later field. The key is the identifier string, not SQLite's rowid, so insert leaves the
 * key unchanged.
 */
package com.dravinor.sticker.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "StickerPack".
 */
public class StickerPackDao extends AbstractDao<StickerPack, String> {

    /**
     * Same name that createTable and dropTable quote in their SQL, so all three must change
     * together.
     */
    public static final String TABLENAME = "StickerPack";

    /**
     * Properties of entity StickerPack.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position and cursor offset, and the bind
         * index is that plus one. The fourth argument marks the primary key, and the last is the
         * column name, which must match createTable exactly, casing included. Example:
         * TrayImageFile has ordinal 3 and column "tray_name", is bound at index 4 and is read at
         * offset + 3.
         */
        public final static Property Identifier = new Property(0, String.class, "identifier", true, "IDENTIFIER");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Publisher = new Property(2, String.class, "publisher", false, "publisher");
        public final static Property TrayImageFile = new Property(3, String.class, "trayImageFile", false, "tray_name");
        public final static Property ImgUrl = new Property(4, String.class, "imgUrl", false, "img_url");
        public final static Property PublisherEmail = new Property(5, String.class, "publisherEmail", false, "publisher_email");
        public final static Property PublisherWebsite = new Property(6, String.class, "publisherWebsite", false, "publisher_website");
        public final static Property PrivacyPolicyWebsite = new Property(7, String.class, "privacyPolicyWebsite", false, "privacy_policy_website");
        public final static Property LicenseAgreementWebsite = new Property(8, String.class, "licenseAgreementWebsite", false, "license_agreement_website");
        public final static Property IosAppStoreLink = new Property(9, String.class, "iosAppStoreLink", false, "iosAppStoreLink");
        public final static Property Stickers = new Property(10, String.class, "stickers", false, "stickers");
        public final static Property Thumbs = new Property(11, String.class, "thumbs", false, "thumbs");
        /**
         * Primitive long, so it is always bound and its column is declared INTEGER NOT NULL.
         */
        public final static Property TotalSize = new Property(12, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property AndroidPlayStoreLink = new Property(13, String.class, "androidPlayStoreLink", false, "ANDROID_PLAY_STORE_LINK");
        /**
         * Booleans are kept in INTEGER NOT NULL columns as 1 or 0.
         */
        public final static Property IsWhitelisted = new Property(14, boolean.class, "isWhitelisted", false, "IS_WHITELISTED");
        public final static Property ImageDataVersion = new Property(15, String.class, "imageDataVersion", false, "image_data_version");
        public final static Property AvoidCache = new Property(16, boolean.class, "avoidCache", false, "avoid_cache");
        public final static Property AnimatedStickerPack = new Property(17, boolean.class, "animatedStickerPack", false, "ANIMATED_STICKER_PACK");
        public final static Property IsLast = new Property(18, boolean.class, "isLast", false, "IS_LAST");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods; a list written by a converter must come back the same when read through it.
     */
    private final StickerPack.StickersConverter stickersConverter = new StickerPack.StickersConverter();
    private final StickerPack.ThumbsConverter thumbsConverter = new StickerPack.ThumbsConverter();

    public StickerPackDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor also passes the DaoSession to the base class.
     */
    public StickerPackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL begins CREATE TABLE IF NOT EXISTS "StickerPack", so
        // calling it on an existing table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the cursor offsets used by readEntity. Only the primitive fields
        // get NOT NULL, because the bind methods always bind them, while a null object field is
        // left unbound.
        String sql = "CREATE TABLE " + constraint + "\"StickerPack\" (" +
                "\"IDENTIFIER\" TEXT PRIMARY KEY NOT NULL ," + // 0: identifier
                "\"name\" TEXT," + // 1: name
                "\"publisher\" TEXT," + // 2: publisher
                "\"tray_name\" TEXT," + // 3: trayImageFile
                "\"img_url\" TEXT," + // 4: imgUrl
                "\"publisher_email\" TEXT," + // 5: publisherEmail
                "\"publisher_website\" TEXT," + // 6: publisherWebsite
                "\"privacy_policy_website\" TEXT," + // 7: privacyPolicyWebsite
                "\"license_agreement_website\" TEXT," + // 8: licenseAgreementWebsite
                "\"iosAppStoreLink\" TEXT," + // 9: iosAppStoreLink
                "\"stickers\" TEXT," + // 10: stickers
                "\"thumbs\" TEXT," + // 11: thumbs
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 12: totalSize
                "\"ANDROID_PLAY_STORE_LINK\" TEXT," + // 13: androidPlayStoreLink
                "\"IS_WHITELISTED\" INTEGER NOT NULL ," + // 14: isWhitelisted
                "\"image_data_version\" TEXT," + // 15: imageDataVersion
                "\"avoid_cache\" INTEGER NOT NULL ," + // 16: avoidCache
                "\"ANIMATED_STICKER_PACK\" INTEGER NOT NULL ," + // 17: animatedStickerPack
                "\"IS_LAST\" INTEGER NOT NULL );"; // 18: isLast
        db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"StickerPack\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, StickerPack entity) {
        // A reused statement keeps earlier bindings, so clearing first makes every index skipped
        // below for a null field bind NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            // A null identifier is left unbound and becomes NULL, which the column's PRIMARY KEY
            // NOT NULL constraint rejects on insert.
            stmt.bindString(1, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(3, publisher);
        }
 
        String trayImageFile = entity.getTrayImageFile();
        if (trayImageFile != null) {
            stmt.bindString(4, trayImageFile);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
 
        String publisherEmail = entity.getPublisherEmail();
        if (publisherEmail != null) {
            stmt.bindString(6, publisherEmail);
        }
 
        String publisherWebsite = entity.getPublisherWebsite();
        if (publisherWebsite != null) {
            stmt.bindString(7, publisherWebsite);
        }
 
        String privacyPolicyWebsite = entity.getPrivacyPolicyWebsite();
        if (privacyPolicyWebsite != null) {
            stmt.bindString(8, privacyPolicyWebsite);
        }
 
        String licenseAgreementWebsite = entity.getLicenseAgreementWebsite();
        if (licenseAgreementWebsite != null) {
            stmt.bindString(9, licenseAgreementWebsite);
        }
 
        String iosAppStoreLink = entity.getIosAppStoreLink();
        if (iosAppStoreLink != null) {
            stmt.bindString(10, iosAppStoreLink);
        }
 
        List<Sticker> stickers = entity.getStickers();
        if (stickers != null) {
            // Only a null list is skipped, which leaves the column NULL; an empty list still goes
            // through the converter and is stored as whatever text it returns.
            stmt.bindString(11, stickersConverter.convertToDatabaseValue(stickers));
        }
 
        List<String> thumbs = entity.getThumbs();
        if (thumbs != null) {
            // Thumbs use ThumbsConverter, not StickersConverter. Writing and reading must use the
            // same converter, since the two may produce different encodings.
            stmt.bindString(12, thumbsConverter.convertToDatabaseValue(thumbs));
        }
        // Bound with no null check, since getTotalSize returns a primitive long.
        stmt.bindLong(13, entity.getTotalSize());
 
        String androidPlayStoreLink = entity.getAndroidPlayStoreLink();
        if (androidPlayStoreLink != null) {
            stmt.bindString(14, androidPlayStoreLink);
        }
        // true becomes 1L and false becomes 0L; readEntity turns any nonzero stored value back
        // into true.
        stmt.bindLong(15, entity.getIsWhitelisted() ? 1L: 0L);
 
        String imageDataVersion = entity.getImageDataVersion();
        if (imageDataVersion != null) {
            stmt.bindString(16, imageDataVersion);
        }
        stmt.bindLong(17, entity.getAvoidCache() ? 1L: 0L);
        stmt.bindLong(18, entity.getAnimatedStickerPack() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsLast() ? 1L: 0L);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StickerPack entity) {
        stmt.clearBindings();
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(1, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(3, publisher);
        }
 
        String trayImageFile = entity.getTrayImageFile();
        if (trayImageFile != null) {
            stmt.bindString(4, trayImageFile);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
 
        String publisherEmail = entity.getPublisherEmail();
        if (publisherEmail != null) {
            stmt.bindString(6, publisherEmail);
        }
 
        String publisherWebsite = entity.getPublisherWebsite();
        if (publisherWebsite != null) {
            stmt.bindString(7, publisherWebsite);
        }
 
        String privacyPolicyWebsite = entity.getPrivacyPolicyWebsite();
        if (privacyPolicyWebsite != null) {
            stmt.bindString(8, privacyPolicyWebsite);
        }
 
        String licenseAgreementWebsite = entity.getLicenseAgreementWebsite();
        if (licenseAgreementWebsite != null) {
            stmt.bindString(9, licenseAgreementWebsite);
        }
 
        String iosAppStoreLink = entity.getIosAppStoreLink();
        if (iosAppStoreLink != null) {
            stmt.bindString(10, iosAppStoreLink);
        }
 
        List<Sticker> stickers = entity.getStickers();
        if (stickers != null) {
            stmt.bindString(11, stickersConverter.convertToDatabaseValue(stickers));
        }
 
        List<String> thumbs = entity.getThumbs();
        if (thumbs != null) {
            // Uses the same converter that readEntity applies at offset + 11.
            stmt.bindString(12, thumbsConverter.convertToDatabaseValue(thumbs));
        }
        stmt.bindLong(13, entity.getTotalSize());
 
        String androidPlayStoreLink = entity.getAndroidPlayStoreLink();
        if (androidPlayStoreLink != null) {
            stmt.bindString(14, androidPlayStoreLink);
        }
        stmt.bindLong(15, entity.getIsWhitelisted() ? 1L: 0L);
 
        String imageDataVersion = entity.getImageDataVersion();
        if (imageDataVersion != null) {
            stmt.bindString(16, imageDataVersion);
        }
        stmt.bindLong(17, entity.getAvoidCache() ? 1L: 0L);
        stmt.bindLong(18, entity.getAnimatedStickerPack() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsLast() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the first entity column. The offset lets this code, and readEntity, work when
        // the entity's columns start later in a cursor row, for example after other selected
        // columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public StickerPack readEntity(Cursor cursor, int offset) {
        // Arguments follow StickerPack's constructor order, which here matches the column order.
        // Text columns pass SQL NULL through as Java null, and the list columns run through their
        // converter only when non-null. The primitive columns are read without an isNull check
        // because they are NOT NULL.
        StickerPack entity = new StickerPack(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // publisher
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // trayImageFile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // publisherEmail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // publisherWebsite
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // privacyPolicyWebsite
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // licenseAgreementWebsite
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iosAppStoreLink
            cursor.isNull(offset + 10) ? null : stickersConverter.convertToEntityProperty(cursor.getString(offset + 10)), // stickers
            cursor.isNull(offset + 11) ? null : thumbsConverter.convertToEntityProperty(cursor.getString(offset + 11)), // thumbs
            cursor.getLong(offset + 12), // totalSize
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // androidPlayStoreLink
            cursor.getShort(offset + 14) != 0, // isWhitelisted
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // imageDataVersion
            cursor.getShort(offset + 16) != 0, // avoidCache
            cursor.getShort(offset + 17) != 0, // animatedStickerPack
            cursor.getShort(offset + 18) != 0 // isLast
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StickerPack entity, int offset) {
        // Overwrites every field of the given instance, identifier included, so a cached object
        // can be refreshed from a row without building a new one.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublisher(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrayImageFile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublisherEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublisherWebsite(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrivacyPolicyWebsite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLicenseAgreementWebsite(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIosAppStoreLink(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStickers(cursor.isNull(offset + 10) ? null : stickersConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setThumbs(cursor.isNull(offset + 11) ? null : thumbsConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTotalSize(cursor.getLong(offset + 12));
        entity.setAndroidPlayStoreLink(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // getShort(...) != 0 decodes the 0/1 flag; for example, a stored 1 yields true.
        entity.setIsWhitelisted(cursor.getShort(offset + 14) != 0);
        entity.setImageDataVersion(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAvoidCache(cursor.getShort(offset + 16) != 0);
        entity.setAnimatedStickerPack(cursor.getShort(offset + 17) != 0);
        entity.setIsLast(cursor.getShort(offset + 18) != 0);
     }
    
    @Override
    public final String updateKeyAfterInsert(StickerPack entity, long rowId) {
        // rowId is ignored because the key is the TEXT identifier the entity already holds, so
        // insert never assigns it a new key.
        return entity.getIdentifier();
    }
    
    @Override
    public String getKey(StickerPack entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StickerPack entity) {
        // Reads the identifier directly, so the entity must be non-null; it reports true only when
        // an identifier has been set.
        return entity.getIdentifier() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances through the setter-based
        // readEntity.
        return true;
    }
    
}
