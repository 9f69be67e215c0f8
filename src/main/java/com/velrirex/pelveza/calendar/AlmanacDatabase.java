/*
 * Serves Chinese-almanac lookups from the SQLite database "saa.db" through one shared helper
 * obtained with getInstance. getGanZhiKeys turns a date into the gz and jx keys of the YJData
 * table, using findTermIndex and SolarTerms.termDays for the month part, and both getDayInfo and
 * queryByDateRange match on those two columns. getDayInfo combines YJData, the advices table, the
 * in-code proverb arrays and pillarElementMap into one ContentValues per day, cached by its
 * yyyy-MM-dd string. getHuangLiDetails expands one DetailHuangLi row into twelve per-hour entries,
 * while getExplain and getFetusAdvice read single text values from the explain and advices tables.
 */
package com.velrirex.pelveza.calendar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrirex.pelveza.utils.BaseDbHelper;
import com.velrirex.pelveza.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Most query methods are synchronized on the instance, so they also serialize with the
 * synchronized (this) block in getDayInfo; getFetusAdvice, isSupportedYear and the static helpers
 * take no lock.
 */
public class AlmanacDatabase extends BaseDbHelper {
    /**
     * Created lazily by getInstance and then reused by every caller in the process.
     */
    private static AlmanacDatabase instance = null;
    /**
     * Maps trimmed ancient-text keys to their prose from the explain table; being static it is
     * shared process-wide, and it is only touched inside the synchronized getExplain. Nothing in
     * this class removes entries.
     */
    private static HashMap<String, String> explainCache = new HashMap<>();
    private static ConcurrentHashMap<String, ContentValues> contentCache = new ConcurrentHashMap<>();
    /**
     * Keyed by the yyyy-MM-dd date string; getDayInfo returns stored entries as the same objects,
     * so a caller that modifies a returned ContentValues changes what later callers see. Nothing
     * here evicts entries; 30 is only the initial capacity.
     */
    public HashMap<String, ContentValues> dayValuesCache = new HashMap<>(30);

    private final String tableName = "advices";

    /**
     * Starts at 寅, so getFetusAdvice maps 寅 to Code 1 and 丑 to Code 12 when querying the advices
     * table.
     */
    private final String[] earthlyBranchChars = new String[]{"寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"};

    /**
     * Ten entries, one per heavenly stem starting at 甲, indexed by dayPillar % 10 in getDayInfo.
     */
    static final String[] stemProverbs = new String[]{
            "甲不开仓财物耗散", "乙不栽植千株不长", "丙不修灶必见灾殃",
            "丁不剃头头必生疮", "戊不受田田主不祥", "己不破券二比并亡",
            "庚不经络织机虚张", "辛不合酱主人不尝", "壬不汲水更难提防",
            "癸不词讼理弱敌强"
    };

    /**
     * Twelve entries, one per earthly branch starting at 子, indexed by dayPillar % 12 in
     * getDayInfo.
     */
    static final String[] branchProverbs = new String[]{
            "子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝",
            "卯不穿井水泉不香", "辰不哭泣必主重丧", "巳不远行财物伏藏",
            "午不苫盖屋主更张", "未不服药毒气入肠", "申不安床鬼祟入房",
            "酉不宴客醉坐颠狂", "戌不吃犬作怪上床", "亥不嫁娶不利新郎"
    };

    private AlmanacDatabase(Context context) {
        // Passes the database file name and schema version 16 to BaseDbHelper.
        super(context, "saa.db", null, 16);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer one from each constructing it.
     */
    public static AlmanacDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AlmanacDatabase.class) {
                if (instance == null) {
                    // An Activity is swapped for its application context so the long-lived
                    // singleton holds no screen; other contexts are kept as given. Only the first
                    // call's context is used, later arguments are ignored.
                    if (context instanceof Activity) {
                        context = context.getApplicationContext();
                    }
                    instance = new AlmanacDatabase(context);
                }
            }
        }

        return instance;
    }

    /**
     * Sixty entries keyed by a stem-plus-branch pair, with consecutive pairs sharing one value;
     * getDayInfo reads it with the day's lunar ganzhi string to fill "wx".
     */
    static final HashMap<String, String> pillarElementMap = new HashMap<String, String>() {
        {
            put("甲子", "海中金");
            put("乙丑", "海中金");
            put("丙寅", "炉中火");
            put("丁卯", "炉中火");
            put("戊辰", "大林木");
            put("己巳", "大林木");
            put("庚午", "路旁土");
            put("辛未", "路旁土");
            put("壬申", "剑锋金");
            put("癸酉", "剑锋金");
            put("甲戌", "山头火");
            put("乙亥", "山头火");
            put("丙子", "涧下水");
            put("丁丑", "涧下水");
            put("戊寅", "城头土");
            put("己卯", "城头土");
            put("庚辰", "白蜡金");
            put("辛巳", "白蜡金");
            put("壬午", "杨柳木");
            put("癸未", "杨柳木");
            put("甲申", "泉中水");
            put("乙酉", "泉中水");
            put("丙戌", "屋上土");
            put("丁亥", "屋上土");
            put("戊子", "霹雳火");
            put("己丑", "霹雳火");
            put("庚寅", "松柏木");
            put("辛卯", "松柏木");
            put("壬辰", "长流水");
            put("癸巳", "长流水");
            put("甲午", "沙中金");
            put("乙未", "沙中金");
            put("丙申", "山下火");
            put("丁酉", "山下火");
            put("戊戌", "平地木");
            put("己亥", "平地木");
            put("庚子", "壁上土");
            put("辛丑", "壁上土");
            put("壬寅", "金箔金");
            put("癸卯", "金箔金");
            put("甲辰", "覆灯火");
            put("乙巳", "覆灯火");
            put("丙午", "天河水");
            put("丁未", "天河水");
            put("戊申", "大驿土");
            put("己酉", "大驿土");
            put("庚戌", "钗钏金");
            put("辛亥", "钗钏金");
            put("壬子", "桑拓木");
            put("癸丑", "桑拓木");
            put("甲寅", "大溪水");
            put("乙卯", "大溪水");
            put("丙辰", "沙中土");
            put("丁巳", "沙中土");
            put("戊午", "天上火");
            put("己未", "天上火");
            put("庚申", "石榴木");
            put("辛酉", "石榴木");
            put("壬戌", "大海水");
            put("癸亥", "大海水");
        }
    };

    // Returns the {gz, jx} keys used to look up the YJData table; "-1" when unknown.
    public static String[] getGanZhiKeys(JCalendar calendar) {
        String[] ganzhi = new String[]{"-1", "-1"};
        int[] termInfo = findTermIndex(calendar);
        if (termInfo != null && termInfo.length == 2) {
            int termIndex = termInfo[0];
            int onTermDay = termInfo[1];
            // Odd term indexes round up and even ones halve, plus one on the term's own day for an
            // even index. For example, 5 gives 3, 4 gives 2, and 4 on its term day gives 3.
            int monthDiff = (termIndex % 2 == 0 ? termIndex / 2 : termIndex / 2 + 1) + ((onTermDay > 0 && termIndex % 2 == 0) ? 1 : 0);
            JCalendar startDate = new JCalendar(1901, 1, 1);
            // The day count from 1901-01-01 drives both keys. For example, days = 45 gives gz =
            // (15 + 45) % 60 = 0, and with monthDiff = 2 gives jx = (45 + 5 - 2) % 12 = 0.
            long days = calendar.daysBetween(startDate);
            ganzhi[0] = String.valueOf((15 + days) % 60);
            // Math.abs keeps the key non-negative when monthDiff exceeds days + 5. For example,
            // days = 10 and monthDiff = 3 give 12 % 12 = 0.
            ganzhi[1] = String.valueOf(Math.abs((days + 5 - monthDiff) % 12));
        }
        return ganzhi;
    }

    /**
     * Empty input becomes "-" so a missing value displays a placeholder; anything else comes back
     * trimmed.
     */
    private String trimOrDash(String input) {
        String basicInfo = input;
        if (StringUtils.isEmpty(basicInfo)) {
            basicInfo = "-";
        } else if (basicInfo != null) {
            basicInfo = basicInfo.trim();
        }
        return basicInfo;
    }

    // Finds the first solar term of the year falling on or after the given day; null on failure.
    private static int[] findTermIndex(JCalendar targetCalendar) {
        int[] result = null;
        // An index outside SolarTerms.termDays, such as for a year before 1900, throws and is
        // caught, so the method returns null.
        try {
            int yearOffset = targetCalendar.getYear() - 1900;
            int dayOfYearVal = targetCalendar.getDayOfYear();
            int foundIndex = 0;
            // If the day comes after the year's last term, nothing matches and foundIndex stays 0.
            for (int i = 0; i < 24; i++) {
                int termDay = SolarTerms.termDays[(yearOffset * 24) + i];
                if (termDay > dayOfYearVal || termDay == dayOfYearVal) {
                    foundIndex = i;
                    break;
                }
            }
            // Subtracting 24 makes the index count terms from the start of 1901, the same base
            // getGanZhiKeys uses; for example the third term (i = 2) of 1902 gives 2 + 48 - 24 =
            // 26.
            int index = foundIndex + (yearOffset * 24) - 24;
            // The second element is 1 only when the day is exactly the term's day, and 0
            // otherwise.
            return new int[]{index, SolarTerms.termDays[(yearOffset * 24) + foundIndex] == dayOfYearVal ? 1 : 0};
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The cursor is returned open and the caller must close it; each row holds the date plus the
     * yi and ji texts of the YJData entry joined through IndexTable.
     */
    public synchronized Cursor queryByDateRange(String query, JCalendar from, JCalendar to, boolean byYi) {
        Cursor cursor = null;
        // Wrapping the query in % makes LIKE match it anywhere inside the column text.
        String q = "%" + query + "%";
        // The fixed yyyy-MM-dd format makes string comparison on _Date follow date order, so the
        // >= and <= bounds include both end days.
        String startDate = from.format("yyyy-MM-dd");
        String endDate = to.format("yyyy-MM-dd");
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT IndexTable._Date as _Date, YJData.yi as Y, YJData.ji as Ji FROM IndexTable INNER JOIN YJData ON IndexTable.jx = YJData.jx AND IndexTable.gz = YJData.gz where _Date >= ? and _Date <= ? AND ");
        // byYi selects matching against the yi column, otherwise the ji column.
        sql.append(byYi ? "Y like ? " : "Ji like ?");
        cursor = db.rawQuery(sql.toString(), new String[]{startDate, endDate, q});

        return cursor;
    }

    public String getFetusAdvice(int monthPillar, int dayPillar) {
        String fetusYiJi = "";
        String monthBranch = BaziChart.earthlyBranches[monthPillar % 12];
        // The day ganzhi string is the stem at dayPillar % 10 followed by the branch at dayPillar
        // % 12, compared with the dayGz column.
        String lGan = BaziChart.heavenlyStems[dayPillar % 10] + BaziChart.earthlyBranches[dayPillar % 12];
        String code = "";
        // Code becomes the 1-based position of the month branch in earthlyBranchChars; a branch
        // not in the array leaves code empty, and the method then returns "" without querying.
        for (int i = 0; i < earthlyBranchChars.length; i++) {
            if (earthlyBranchChars[i].equals(monthBranch)) {
                code = String.valueOf(i + 1);
            }
        }
        SQLiteDatabase db = getReadableDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                if (!TextUtils.isEmpty(code)) {
                    cursor = db.rawQuery("select  * from advices where Code ='" + code + "' and dayGz='" + lGan + "'", null);
                    if (cursor.getCount() != 0) {
                        // With several matching rows, the last row's fetus column is used.
                        cursor.moveToLast();
                        int columnIndex = cursor.getColumnIndex("fetus");
                        fetusYiJi = cursor.getString(columnIndex);
                        return fetusYiJi;
                    }
                }
            } catch (Exception e) {
                fetusYiJi = "";
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else {
            fetusYiJi = null;
        }

        return fetusYiJi;
    }

    public synchronized String getExplain(String exp) {
        String explain = "";
        // Empty or null input returns "".
        if (TextUtils.isEmpty(exp)) {
        } else {
            exp = exp.trim();
            int chongIdx = exp.indexOf("冲");
            int shaIdx = exp.indexOf("煞");
            // Only input with 冲 and 煞 after its first character plus an opening parenthesis takes
            // this path; the text is rebuilt from single characters and returned without touching
            // explainCache or the database. For input shaped like A冲B(CD)煞E, lDay is A, chongShu
            // is B, shenDay is C, shenShu is D and tipStr is everything after 煞, here E.
            if (chongIdx > 0 && shaIdx > 0) {
                int startIdx = exp.indexOf("(");
                if (!(chongIdx < 0 || shaIdx < 0 || startIdx < 0)) {
                    String lDay = exp.substring(0, 1);
                    String chongShu = exp.substring(chongIdx + 1, chongIdx + 2);
                    String shenDay = exp.substring(startIdx + 1, startIdx + 2);
                    String shenShu = exp.substring(startIdx + 2, startIdx + 3);
                    String tipStr = exp.substring(shaIdx + 1);

                    return String.format("冲%s日将冲到所有的%s，%s%s相冲，即%s和%s相冲，本日地支为%s%s，%s为被冲的生肖，"
                                    + "按传统黄历的观点，本日对于属%s的人不太有利，不宜做重大的事，比如嫁娶、开业等。\n"
                                    + "本日煞%s，属%s的人向%s方行事要小心。",
                            chongShu, chongShu, shenDay, shenShu, chongShu, lDay, shenDay, lDay, chongShu, chongShu, tipStr, chongShu, tipStr
                    );
                }
            }
            // Other input is matched exactly against explain.ancient; ifnull turns a null prose
            // into "-", and only non-empty results are cached, so a missing row is queried again
            // on the next call.
            if (explainCache.containsKey(exp)) {
                explain = explainCache.get(exp);
            } else {
                SQLiteDatabase db = getReadableDatabase();
                Cursor cursor = db.rawQuery("select ifnull(prose,'-') from explain where ancient = ?", new String[]{exp});
                if (cursor.moveToNext()) {
                    explain = cursor.getString(0);
                    if (!TextUtils.isEmpty(explain))
                        explainCache.put(exp, explain);
                }
                cursor.close();
            }
        }
        return explain;
    }

    /**
     * Inclusive on both ends, twenty years from 2012 to 2031.
     */
    public boolean isSupportedYear(int year) {
        return year >= 2012 && year <= 2031;
    }

    public synchronized ArrayList<ContentValues> getHuangLiDetails(JCalendar calendar) {
        ArrayList<ContentValues> yjList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String currentDate = calendar.format("yyyy-MM-dd");
            JCalendar systemCalendar = new JCalendar();
            // The caller's calendar is given the current hour, minute and second through
            // setTimeOfDay, so getHourBranch yields the present slot index, which is compared with
            // each i to set isNow.
            calendar.setTimeOfDay(systemCalendar.getHour(), systemCalendar.getMinute(), systemCalendar.getSecond());
            int hourIndex = calendar.getHourBranch();

            SQLiteDatabase db = getReadableDatabase();
            // One DetailHuangLi row per date carries the twelve slots as columns Yi0 to Yi11 and
            // Ji0 to Ji11.
            cursor = db.rawQuery("select * from DetailHuangLi where _Date = ?", new String[]{currentDate});
            if (cursor == null) {
                if (cursor != null)
                    cursor.close();
                this.close();
            } else {
                // No row for the date leaves the list empty; otherwise the loop adds one entry per
                // slot, i = 0 to 11, with i also indexing hourRanges and the FortuneInfo and
                // BaziChart helpers.
                if (cursor.moveToNext()) {
                    for (int i = 0; i <= 11; i++) {
                        ContentValues contentValues = new ContentValues();
                        String description = FortuneInfo.describeLuckyGods(calendar, i);
                        contentValues.put("desc", description);
                        contentValues.put("Yi", trimOrDash(cursor.getString(cursor.getColumnIndex("Yi" + i))));
                        contentValues.put("Ji", trimOrDash(cursor.getString(cursor.getColumnIndex("Ji" + i))));
                        contentValues.put("range", FortuneInfo.hourRanges[i]);
                        contentValues.put("time", BaziChart.hourGanZhiName(calendar, i));
                        contentValues.put("time-b", BaziChart.offsetGanZhiName(calendar, i));
                        contentValues.put("isNow", i == hourIndex);
                        String jx = FortuneInfo.getHourFortune(calendar, i);
                        contentValues.put("jx", jx);
                        String cs = FortuneInfo.describeBranchClash(calendar, i);
                        contentValues.put("cs", cs);

                        yjList.add(contentValues);
                    }
                }
                // The cursor and the helper are closed after the call whether or not a row was
                // found.
                if (cursor != null)
                    cursor.close();
                this.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            this.close();
        } catch (Throwable e) {
            if (cursor != null)
                cursor.close();
            this.close();
        }
        return yjList;
    }

    public synchronized ContentValues getDayInfo(JCalendar sCurrentJCalendar) {
        ContentValues contentValues = new ContentValues();
        String basicInfo = "-";
        String basicInfoS = "-";
        String basicInfoXSYJ = "";
        Cursor cursor = null;
        synchronized (this) {
            String currentDateString = sCurrentJCalendar.format("yyyy-MM-dd");
            // A date seen before returns the cached entry without any query; otherwise the entry
            // is built from the database and stored.
            if (dayValuesCache.containsKey(currentDateString)) {
                contentValues = dayValuesCache.get(currentDateString);
            } else {
                int dayPillar = sCurrentJCalendar.getDayPillar();
                int monthPillar = sCurrentJCalendar.getMonthPillar();
                String lGan = sCurrentJCalendar.getLunarDayGanzhi();
                String[] ganzhiArr = getGanZhiKeys(sCurrentJCalendar);
                if (ganzhiArr != null && ganzhiArr.length == 2) {
                    String clash = FortuneInfo.describeBranchClash(sCurrentJCalendar, -2);

                    SQLiteDatabase db = getReadableDatabase();
                    if (db != null) {
                        contentValues.put("cs", clash);
                        try {
                            try {
                                // ganzhiArr binds gz then jx in placeholder order; no row or any
                                // error leaves both texts as "-".
                                cursor = db.rawQuery("SELECT yi,ji from YJData where gz=? and jx=?", ganzhiArr);
                                if (cursor.moveToNext()) {
                                    basicInfo = cursor.getString(0);
                                    basicInfoS = cursor.getString(1);
                                } else {
                                    basicInfo = "-";
                                    basicInfoS = "-";
                                }
                            } catch (Exception e) {
                                basicInfo = "-";
                                basicInfoS = "-";
                            } finally {
                                if (cursor != null)
                                    cursor.close();
                            }
                        } catch (Exception e) {
                            basicInfo = "-";
                            if (cursor != null)
                                cursor.close();
                            basicInfoS = "-";
                        } catch (Throwable e) {
                            db.close();
                        }
                        contentValues.put("suitable", trimOrDash(basicInfo));
                        contentValues.put("avoid", trimOrDash(basicInfoS));

                        // Day indexes stay within 0..9 and 0..11, the sizes of stemProverbs and
                        // branchProverbs.
                        int tiangan = dayPillar % 10;
                        int dizhi = dayPillar % 12;

                        // Example: dayPillar 12 gives stem index 2 and branch index 0, so pzbj
                        // joins 丙不修灶必见灾殃 and 子不问卜自惹祸殃 with a space.
                        String pzbj = String.format("%s %s", stemProverbs[tiangan], branchProverbs[dizhi]);
                        basicInfoS = trimOrDash(pzbj);
                        contentValues.put("pzbj", basicInfoS);
                        // Code in 1..12. For example, monthPillar 1 gives 12, 3 gives 2 and 2 gives 1.
                        int jshen_id = ((monthPillar + 10) % 12) + 1;
                        try {
                            // favonian and terrible become jsyq and xsyj; no row gives "" for
                            // both, which trimOrDash turns into "-".
                            cursor = db.rawQuery("SELECT [favonian] AS JSYQ,[terrible] AS XSYJ FROM [advices] where [Code] = ? AND dayGz=?", new String[]{String.valueOf(jshen_id), lGan});
                            if (cursor.moveToNext()) {
                                basicInfoS = cursor.getString(0);
                                basicInfoXSYJ = cursor.getString(1);
                            } else {
                                basicInfoS = basicInfoXSYJ = "";
                            }
                            cursor.close();
                            contentValues.put("jsyq", trimOrDash(basicInfoS));
                            contentValues.put("xsyj", trimOrDash(basicInfoXSYJ));

                            if (TextUtils.isEmpty(lGan)) {
                                contentValues.put("wx", trimOrDash(pillarElementMap.get(lGan)));
                            } else {
                                contentValues.put("wx", trimOrDash(""));
                            }

                            if (ganzhiArr != null)
                                dayValuesCache.put(currentDateString, contentValues);
                            if (db != null)
                                db.close();
                        } catch (Exception e) {
                            if (cursor != null)
                                cursor.close();
                        } catch (Throwable e) {
                            if (cursor != null)
                                cursor.close();
                        }
                        // wx is written again after the try, so its final value is the element
                        // looked up for lGan in pillarElementMap, or the empty-input placeholder
                        // when lGan is empty, whatever was stored inside the try.
                        if (TextUtils.isEmpty(lGan)) {
                            contentValues.put("wx", trimOrDash(""));
                        } else {
                            contentValues.put("wx", trimOrDash(pillarElementMap.get(lGan)));
                        }

                        // The entry is cached even when the advices lookup threw, so later calls
                        // for that date return it without retrying the queries.
                        if (ganzhiArr != null)
                            dayValuesCache.put(currentDateString, contentValues);
                        if (db != null)
                            db.close();
                    }
                }
            }
        }

        return contentValues;
    }
}
