package database;

import android.content.Context;

import com.dravinor.sticker.model.DaoMaster;
import com.dravinor.sticker.model.DaoSession;
import com.dravinor.sticker.model.StickerPackDao;

/**
 * The favourite packs: one DaoSession over the app's database, shared by every screen.
 */
public class StickerPackStore {
    private static StickerPackStore instance;

    public final DaoSession daoSession;

    private StickerPackStore(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "stickers-db");
        // Opens stickers-db on the calling thread, creating it first if needed; OpenHelper makes
        // the tables on first open.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized StickerPackStore getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so an activity passed in is not held past its life.
            instance = new StickerPackStore(context.getApplicationContext());
        }
        return instance;
    }

    /** The number of stored packs with this identifier: 0 when it is not a favourite. */
    public long count(String identifier) {
        return daoSession.getStickerPackDao().queryBuilder()
                .where(StickerPackDao.Properties.Identifier.eq(identifier)).count();
    }

    public void delete(String identifier) {
        // Deleting a key that has no row changes nothing.
        daoSession.getStickerPackDao().deleteByKey(identifier);
    }
}
