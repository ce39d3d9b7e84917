/*
 * Maps AppConfig objects to the SQLite table "config" through greenDAO, keyed by the adsId string
 * instead of a numeric row id. Properties, createTable, bindValues and readEntity all share one
 * column order: adsId, bannerId, nativeId, nativeWallId, videoId, interstitialId,
 * rewardedInterstitialAd, version. Writes bind entity fields to statement parameters 1 to 8, and
 * reads take cursor columns offset+0 to offset+7, so a column moved in one place must be moved in
 * all of them.
 */
package com.dravinor.sticker.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppConfigDao extends AbstractDao<AppConfig,String> {
    public static final String TABLENAME = "config";

    /**
     * Each ordinal equals the cursor column index used by readEntity and one less than the bind
     * index used by bindValues; the last argument must match the quoted column name in createTable
     * exactly.
     */
    public static class Properties{
        /**
         * Marked as the primary key; its column name is upper case while the others are lower
         * case, which createTable repeats.
         */
        public final static Property AdsId = new Property(0,String.class,"adsId",true,"ADS_ID");
        public final static Property BannerId = new Property(1,String.class, "bannerId",false,"banner_id");
        public final static Property NativeId = new Property(2,String.class, "nativeId",false,"native_id");
        public final static Property NativeWallId = new Property(3,String.class, "nativeWallId",false,"native_wall_id");
        public final static Property VideoId = new Property(4,String.class, "videoId",false,"video_id");
        public final static Property InterstitialId = new Property(5,String.class, "interstitialId",false,"interstitial_id");
        public final static Property RewardedInterstitialAd = new Property(6,String.class, "rewardedInterstitialAd",false,"rewarded_interstitial_id");
        /**
         * Integer.TYPE is the primitive int, matching the NOT NULL version column.
         */
        public final static Property Version = new Property(7,Integer.TYPE, "version",false,"version");
    }
    public AppConfigDao(DaoConfig config) {
        // Builds the DAO without a DaoSession.
        super(config, null);
    }

    public AppConfigDao(DaoConfig config, DaoSession session){
        super(config,session);
    }
    /**
     * When ifNotExists is true, an existing table is left as it is and no error is raised.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db,boolean ifNotExists){
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") +
                "\"config\" (" +
                "\"ADS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: adsId
                "\"banner_id\" TEXT," + // 1: bannerId
                "\"native_id\" TEXT," + // 2: nativeId
                "\"native_wall_id\" TEXT," + // 3: nativeWallId
                "\"video_id\" TEXT," + // 4: videoId
                "\"interstitial_id\" TEXT," + // 5: interstitialId
                "\"rewarded_interstitial_id\" TEXT," + // 6: rewardedInterstitialAd
                "\"version\" INTEGER NOT NULL );"); // 7: version
    }
    public static void dropTable(org.greenrobot.greendao.database.Database db,boolean ifExists){
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"config\"";
        db.execSQL(sql);
    }
    /**
     * Overload for a plain Android SQLiteStatement; it binds exactly like the DatabaseStatement
     * override below and must be kept in step with it.
     */
    public final void bindValues(SQLiteStatement stmt, AppConfig entity) {
        // Statements are reused, so clearing first makes every skipped null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        String adsId = entity.getAdsId();
        // A null adsId leaves parameter 1 NULL, and the NOT NULL primary key then rejects the
        // insert.
        if (adsId != null) {
            stmt.bindString(1, adsId);
        }

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }

        String nativeId = entity.getNativeId();
        if (nativeId != null) {
            stmt.bindString(3, nativeId);
        }

        String nativeWallId = entity.getNativeWallId();
        if (nativeWallId != null) {
            stmt.bindString(4, nativeWallId);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }

        String interstitialId = entity.getInterstitialId();
        if (interstitialId != null) {
            stmt.bindString(6, interstitialId);
        }

        String rewardedInterstitialAd = entity.getRewardedInterstitialAd();
        if (rewardedInterstitialAd != null) {
            stmt.bindString(7, rewardedInterstitialAd);
        }
        // Version is a primitive int, so it is always bound, widened to long.
        stmt.bindLong(8, entity.getVersion());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AppConfig entity) {
        stmt.clearBindings();
        {
            String adsId = entity.getAdsId();
            if (adsId != null) {
                stmt.bindString(1, adsId);
            }
        }
        {
            String bannerId = entity.getBannerId();
            if (bannerId != null) {
                stmt.bindString(2, bannerId);
            }
        }
        {
            String nativeId = entity.getNativeId();
            if (nativeId != null) {
                stmt.bindString(3, nativeId);
            }
        }
        {
            String nativeWallId = entity.getNativeWallId();
            if (nativeWallId != null) {
                stmt.bindString(4, nativeWallId);
            }
        }
        {
            String videoId = entity.getVideoId();
            if (videoId != null) {
                stmt.bindString(5, videoId);
            }
        }
        {
            String interstitialId = entity.getInterstitialId();
            if (interstitialId != null) {
                stmt.bindString(6, interstitialId);
            }
        }
        {
            String rewardedInterstitialAd = entity.getRewardedInterstitialAd();
            if (rewardedInterstitialAd != null) {
                stmt.bindString(7, rewardedInterstitialAd);
            }
        }
        stmt.bindLong(8, entity.getVersion());
    }

    @Override
    public String readKey(android.database.Cursor cursor, int offset) {
        // The key lives in the first of this entity's columns, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AppConfig readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider row; with offset 3,
        // adsId is read from column 3 and version from column 10.
        AppConfig entity = new AppConfig(
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // adsId
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bannerId
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nativeId
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nativeWallId
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoId
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // interstitialId
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),// rewardedInterstitialAd
                        cursor.getInt(offset + 7)
        );
        return entity;
    }


    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppConfig entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one, using the same
        // column order as the constructor path.
        entity.setAdsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBannerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNativeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNativeWallId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInterstitialId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRewardedInterstitialAd(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersion(cursor.getInt(offset + 7));
    }


    /**
     * The key is the adsId string rather than the SQLite row id, so rowId is ignored and the
     * entity's own key is returned unchanged.
     */
    public final String updateKeyAfterInsert(AppConfig entity, long rowId) {
        return entity.getAdsId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(AppConfig entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getAdsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppConfig entity) {
        // Any non-null adsId counts as a key, including an empty string.
        return entity.getAdsId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Rows may be updated in place, matched by their adsId key.
        return true;
    }
}
