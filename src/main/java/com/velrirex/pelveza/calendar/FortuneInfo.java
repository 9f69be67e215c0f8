/*
 * Turns the stem, branch and pillar indexes of a JCalendar into almanac text. The direction
 * methods map a stem 0-9 or a branch 0-11 to an index into directions, with -1 for anything else.
 * getDirection and getFortuneLabel turn indexes into strings, giving "" when out of range. The
 * describe methods get a stem or branch through computeBranchIndex or BaziChart, then join the
 * looked-up names into one line. getHourFortune reads one bit of hourLuckBits for the day pillar
 * and hour.
 */
package com.velrirex.pelveza.calendar;

public class FortuneInfo {
    /**
     * Sixty entries, indexed by getDayPillar() 0-59. Bits 11 down to 0 of each entry serve
     * hourIndex 0-11.
     */
    static final    int[]    hourLuckBits  = new int[]{3372, 843, 3282, 2868, 717, 1203, 3372, 843, 3282, 2868, 733, 1187, 3372, 843, 3282, 2868, 709, 1202, 3372, 843, 3282, 2868, 717, 1203, 3372, 842, 3282, 2868, 717, 1203, 3372, 843, 3282, 2868, 717, 1203, 3372, 843, 3282, 2852, 717, 1187, 3368, 843, 3282, 2868, 717, 1187, 3372, 843, 3282, 2868, 717, 1203, 3372, 843, 3314, 2868, 717, 1203};
    /**
     * Twelve two-hour slots starting at 23:00, so 23:00 and 00:xx share slot 0, as in
     * JCalendar.getHourBranch.
     */
    public static final String[] hourRanges    = new String[]{"23:00-00:59", "01:00-02:59", "03:00-04:59", "05:00-06:59", "07:00-08:59", "09:00-10:59", "11:00-12:59", "13:00-14:59", "15:00-16:59", "17:00-18:59", "19:00-20:59", "21:00-22:59"};
    /**
     * The direction methods give indices 0-7 into this array, or -1 for inputs outside their range;
     * getDirection turns -1 into "".
     */
    static final    String[] directions      = new String[]{"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
    /**
     * Index 0 is 吉 and index 1 is 凶, the two labels getHourFortune picks between.
     */
    static final    String[] fortuneLabels    = new String[]{"吉", "凶"};


    /**
     * Stem 0 gives 1 (东北) and stem 1 gives 5 (西南); from stem 2 on, stems pair up two at a time
     * onto one direction. Values outside 0-9 give -1.
     */
    public static int wealthGodDirection(int stem) {
        int code;
        switch(stem) {
            case 0:
                code = 1;
                break;
            case 1:
                code = 5;
                break;
            case 2:
            case 3:
                code = 6;
                break;
            case 4:
            case 5:
                code = 0;
                break;
            case 6:
            case 7:
                code = 2;
                break;
            case 8:
            case 9:
                code = 4;
                break;
            default:
                code = -1;
        }

        return code;
    }

    /**
     * Stems five apart share a direction, e.g. stems 0 and 5 both give 1 (东北); values outside 0-9
     * give -1.
     */
    public static int joyGodDirection(int stem) {
        int code;
        switch(stem) {
            case 0:
            case 5:
                code = 1;
                break;
            case 1:
            case 6:
                code = 7;
                break;
            case 2:
            case 7:
                code = 5;
                break;
            case 3:
            case 8:
                code = 4;
                break;
            case 4:
            case 9:
                code = 3;
                break;
            default:
                code = -1;
        }

        return code;
    }

    /**
     * For 0-11 the result equals (branch + 6) % 12, the branch six places away, e.g. 3 gives 9;
     * anything else gives -1.
     */
    public static int clashingBranch(int branch) {
        int result;
        switch(branch) {
            case 0:
                result = 6;
                break;
            case 1:
                result = 7;
                break;
            case 2:
                result = 8;
                break;
            case 3:
                result = 9;
                break;
            case 4:
                result = 10;
                break;
            case 5:
                result = 11;
                break;
            case 6:
                result = 0;
                break;
            case 7:
                result = 1;
                break;
            case 8:
                result = 2;
                break;
            case 9:
                result = 3;
                break;
            case 10:
                result = 4;
                break;
            case 11:
                result = 5;
                break;
            default:
                result = -1;
        }

        return result;
    }

    /**
     * Branches are grouped by branch % 4: remainder 0 gives 正南, 1 gives 正东, 2 gives 正北 and 3 gives
     * 正西; anything else gives -1.
     */
    public static int shaDirection(int branch) {
        int group;
        switch(branch) {
            case 0:
            case 4:
            case 8:
                group = 4;
                break;
            case 1:
            case 5:
            case 9:
                group = 2;
                break;
            case 2:
            case 6:
            case 10:
                group = 0;
                break;
            case 3:
            case 7:
            case 11:
                group = 6;
                break;
            default:
                group = -1;
        }

        return group;
    }

    /**
     * Stems 0-1 give 东南, 2-3 正东, 4 正北, 5 正南, 6-7 西南, 8 西北 and 9 正西; anything else gives -1.
     */
    public static int blessingGodDirection(int stem) {
        int code;
        switch(stem) {
            case 0:
            case 1:
                code = 3;
                break;
            case 2:
            case 3:
                code = 2;
                break;
            case 4:
                code = 0;
                break;
            case 5:
                code = 4;
                break;
            case 6:
            case 7:
                code = 5;
                break;
            case 8:
                code = 7;
                break;
            case 9:
                code = 6;
                break;
            default:
                code = -1;
        }

        return code;
    }

    public static String getFortuneLabel(int index) {
        return index >= 0 && index < fortuneLabels.length?fortuneLabels[index]:"";
    }

    public static String getDirection(int index) {
        return index >= 0 && index < directions.length?directions[index]:"";
    }

    public static String getHourFortune(JCalendar calendar, int hourIndex) {
        int dayPillar = calendar.getDayPillar();
        int label = -1;
        if(dayPillar > -1 && dayPillar < 60) {
            // Reads bit (11 - hourIndex): hourIndex 0 tests 2048. A set bit gives 吉 and a clear
            // bit gives 凶. hourIndex must be 0-11; a day pillar outside 0-59 gives "".
            label = (hourLuckBits[dayPillar] >> 11 - hourIndex & 1) > 0 ? 0 : 1;
        }

        return getFortuneLabel(label);
    }

    public static String describeLuckyGods(JCalendar calendar, int index) {
        // The stem is the hour cycle index at that slot modulo 10. For stem 0 the result is "喜神东北
        // 财神东北 福神东南"; a stem with no table entry leaves the text after each label empty.
        int stem = BaziChart.hourCycleIndexOf(calendar, index) % 10;
        int wealthCode = wealthGodDirection(stem);
        int joyCode = joyGodDirection(stem);
        int blessingCode = blessingGodDirection(stem);
        StringBuilder sb = new StringBuilder();
        sb.append("喜神");
        sb.append(getDirection(joyCode));
        sb.append(" ");
        sb.append("财神");
        sb.append(getDirection(wealthCode));
        sb.append(" ");
        sb.append("福神");
        sb.append(getDirection(blessingCode));
        return sb.toString();
    }

    public static String describeClash(JCalendar calendar, int index) {
        int branch = computeBranchIndex(calendar, index);
        String result = "";

        try {
            // Indexing with a -1 from computeBranchIndex, clashingBranch or shaDirection throws,
            // and the catch then returns "". Removing 正 shortens the single-axis directions, so 正南
            // prints as 南 while 东北 stays whole.
            result = BaziChart.zodiacAnimals[branch] + "日冲" + BaziChart.zodiacAnimals[clashingBranch(branch)] + " 煞" + directions[shaDirection(branch)].replaceAll("正", "");
        } catch (Exception ignored) {

        }

        return result;
    }

    public static String describeBranchClash(JCalendar calendar, int index) {
        int branch = computeBranchIndex(calendar, index);
        String result = "";

        try {
            // The same text as describeClash without the leading animal and 日: branch 0 gives 冲,
            // then the animal for branch 6, then 煞南.
            result = "冲" + BaziChart.zodiacAnimals[clashingBranch(branch)] + "煞" + directions[shaDirection(branch)].replaceAll("正", "");
        } catch (Exception ignored) {

        }

        return result;
    }

    public static String describeFullClash(JCalendar calendar, int index) {
        int branch = computeBranchIndex(calendar, index);
        int opposite = clashingBranch(branch);
        String result = "";

        try {
            // Adds the two branch names in parentheses and puts # between the clash part and the 煞
            // part; for branch 0 the tail is 煞南. Any bad index gives "".
            result = BaziChart.zodiacAnimals[branch] + "日冲" + BaziChart.zodiacAnimals[opposite] + "(" + BaziChart.earthlyBranches[branch] + BaziChart.earthlyBranches[opposite] + "相冲)#煞" + directions[shaDirection(branch)].replaceAll("正", "");
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * -2 selects the day branch, -1 the hour pillar, and any other value the hour cycle index
     * at that slot, each reduced to 0-11.
     */
    private static int computeBranchIndex(JCalendar calendar, int index) {
        int branch;
        if(index == -2) {
            branch = BaziChart.dayBranchIndex(calendar);
        } else if(index == -1) {
            // getHourPillar returns -1 without chart data, and -1 % 12 stays -1, which the
            // describe methods catch as a bad index.
            branch = calendar.getHourPillar() % 12;
        } else {
            branch = BaziChart.hourCycleIndexOf(calendar, index) % 12;
        }

        return branch;
    }
}
