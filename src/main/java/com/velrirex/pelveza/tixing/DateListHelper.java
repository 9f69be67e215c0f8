/*
 * Converts between a comma-separated string of epoch-millisecond values and an ascending list of
 * Date objects. Both directions sort through sortDates, and null or empty input on either side
 * yields null rather than an empty result.
 */
package com.velrirex.pelveza.tixing;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

public class DateListHelper {

    /**
     * A non-numeric item makes Long.parseLong throw NumberFormatException; "300,100" parses to
     * dates at 100 and 300 ms, in that order after sorting.
     */
    public static ArrayList<Date> splitDates(String alertTime) {
        ArrayList<Date> dates = null;
        if (alertTime != null&&!alertTime.equals("")) {
            Log.i("Hwd",alertTime);
            dates = new ArrayList<Date>();
            String[] items = alertTime.split(",");
            for (int i = 0; i < items.length; i++) {
                dates.add(i, new Date(Long.parseLong(items[i])));
            }
            dates = sortDates(dates);
        }
        return dates;
    }

    public static String joinDates(ArrayList<Date> dates) {
        String alerttime = null;
        if (dates != null&&dates.size()!=0) {
            // Sorts the caller's list in place, so the passed list is reordered too.
            dates = sortDates(dates);
            for (int i = 0; i < dates.size(); i++) {
                String currentDateString = String.valueOf(dates.get(i).getTime());
                if (alerttime == null || alerttime.equals(""))
                    alerttime = currentDateString;
                else
                    alerttime = alerttime + "," + currentDateString;
            }
        }
        return alerttime;
    }

    /**
     * Exchange sort in place: for each index i, any later smaller date is swapped into i, so
     * [3,1,2] becomes [1,3,2] and then [1,2,3].
     */
    public static ArrayList<Date> sortDates(ArrayList<Date> dates) {
        if (dates != null&&dates.size()!=0) {
            for (int i = 0; i < dates.size()-1; i++) {
                Date date1 = dates.get(i);
                for (int j = i + 1; j < dates.size(); j++) {
                    Date date2 = dates.get(j);
                    if (date1.after(date2)) {
                        dates.set(i, date2);
                        dates.set(j, date1);
                        date1 = date2;
                    }

                }

            }
        } else {
            dates = null;
        }
        return dates;
    }
}
