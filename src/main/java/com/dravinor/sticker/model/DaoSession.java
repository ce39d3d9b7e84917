/*
 * Builds one session's DAOs from the master's configs. Each config is cloned so that the identity
 * scope set here belongs to this session alone, and then each DAO is registered under its entity
 * class.
 */
package com.dravinor.sticker.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO of each entity over one database.
 */
public class DaoSession extends AbstractDaoSession {

    private final StickerPackDao stickerPackDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Both DAO classes must be registered in DaoMaster, or get returns null and clone throws.
        DaoConfig stickerPackDaoConfig = daoConfigMap.get(StickerPackDao.class).clone();
        stickerPackDaoConfig.initIdentityScope(type);
        DaoConfig appConfigDaoConfig = daoConfigMap.get(AppConfigDao.class).clone();
        appConfigDaoConfig.initIdentityScope(type);

        stickerPackDao = new StickerPackDao(stickerPackDaoConfig, this);

        registerDao(StickerPack.class, stickerPackDao);
        registerDao(AppConfig.class, new AppConfigDao(appConfigDaoConfig, this));
    }

    /**
     * Only the pack DAO has a getter; the config DAO is only registered.
     */
    public StickerPackDao getStickerPackDao() {
        return stickerPackDao;
    }
}
