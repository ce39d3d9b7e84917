package com.dravinor.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.dravinor.sticker.model.AppConfig;
import com.dravinor.sticker.model.DaoSession;
import com.dravinor.sticker.model.Sticker;
import com.dravinor.sticker.model.StickerPack;
import com.dravinor.sticker.model.StickerPackDao;
import com.google.gson.Gson;

import database.StickerPackStore;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;

import java.util.Arrays;

public class StoreTest extends StickerTestBase {

    @Test
    public void daosKeepEveryColumn() {
        DaoSession session = StickerPackStore.getInstance(app).daoSession;
        StickerPack pack = new StickerPack("id-1", "Name", "Publisher", "tray.png", "http://x/tray.png",
                "a@b.c", "http://site", "http://privacy", "http://license", "http://ios",
                Arrays.asList(new Sticker("a.png", "http://x/a.png", Arrays.asList("😀", "😎")),
                        new Sticker("b.png", "http://x/b.png", Arrays.asList("🍜"))),
                Arrays.asList("http://x/a.png", "http://x/b.png"), 1234L, "http://play", true, "7",
                true, true, true);
        StickerPackDao packDao = session.getStickerPackDao();
        packDao.insert(pack);
        packDao.detachAll();
        StickerPack loaded = packDao.load("id-1");
        assertNotSame(pack, loaded);
        assertEquals(new Gson().toJson(pack), new Gson().toJson(loaded));

        AppConfig config = new AppConfig("ads", "banner", "native", "wall", "video", "inter", "reward", 3);
        @SuppressWarnings("unchecked")
        AbstractDao<AppConfig, String> configDao = (AbstractDao<AppConfig, String>) session.getDao(AppConfig.class);
        configDao.insert(config);
        configDao.detachAll();
        AppConfig loadedConfig = configDao.load("ads");
        assertNotSame(config, loadedConfig);
        assertEquals(new Gson().toJson(config), new Gson().toJson(loadedConfig));
    }
}
