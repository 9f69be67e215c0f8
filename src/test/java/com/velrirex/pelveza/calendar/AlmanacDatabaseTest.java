/*
 * Checks almanac values read from the bundled saa.db. copySaaDb puts the asset where the app looks
 * for its databases. The first test compares one day's LunarDetailHelper result field by field.
 * The second checks that the building officer, the day key and IndexTable's jx agree on a
 * solar-term day.
 */
package com.velrirex.pelveza.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlmanacDatabaseTest {

    private static File copySaaDb(Context context) throws Exception {
        // As App.initDatabaseSystem does on first start.
        File db = context.getDatabasePath("saa.db");
        // The databases directory may not exist yet in a fresh app data folder.
        db.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("databases/saa.db")) {
            // REPLACE_EXISTING lets each test copy again. Without it, Files.copy throws
            // FileAlreadyExistsException once the file exists.
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return db;
    }

    @Test
    public void springFestival2025FromSaaDb() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        copySaaDb(context);

        JCalendar day = new JCalendar(2025, 1, 29);
        day.setTimeOfDay(12, 0, 0);
        LunarDetailHelper.LunarDetailInfo info = LunarDetailHelper.getInstance().getLunarDetail(day, context);
        assertTrue(info.hasData);
        assertEquals("纳财 捕捉 纳畜 入学", info.suitable);
        assertEquals("出行 安葬 开市 求医", info.avoid);
        assertEquals("母仓 天仓", info.jiShenYiQu);
        assertEquals("收日", info.jianChu);
        // The hour rows set the day to the current time of day, and from 23:00 on (the 子 hour)
        // the fetus and duty gods are those of the next day.
        boolean lateHour = JCalendar.now().getHour() >= 23;
        // The expected text is chosen when the test runs, so it matches whichever side of 23:00
        // the clock is on.
        assertEquals(lateHour ? "占门床房 内中" : "房床栖房 内中", info.taiShen);
        assertEquals(lateHour ? "明堂" : "青龙", info.zhiShen);
        assertEquals("平地木", info.wuxing);
        // There is one row per double hour. Index 4 is the fifth, 辰, as its 07:00-08:59 range
        // shows.
        assertEquals(12, info.items.size());
        ContentValues chen = info.items.get(4);
        assertEquals("祈福 嫁娶 出行 求财", chen.getAsString("Yi"));
        assertEquals("07:00-08:59", chen.getAsString("range"));
    }

    @Test
    public void jieDayStartsItsMonth() throws Exception {
        // 2026-12-07 is 大雪: the 子 month starts that day, making it 平 (jx 5) like 12-06, not 定.
        JCalendar day = new JCalendar(2026, 12, 7);
        // The same copy as in the first test, this time opened read-only straight from its path.
        File file = copySaaDb(RuntimeEnvironment.getApplication());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // The three values are joined into one string, so a failure shows all of them at once.
            // The database's jx must equal the day key, both 5.
            assertEquals("平 5 5", BaziChart.buildingOfficer(day) + " " + AlmanacDatabase.getGanZhiKeys(day)[1] + " "
                    + DatabaseUtils.longForQuery(db, "select jx from IndexTable where _Date = '2026-12-07'", null));
        }
    }
}
