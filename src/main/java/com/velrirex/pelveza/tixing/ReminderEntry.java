/*
 * Holds a titled reminder date, formats it with a year-month-day pattern and counts the days until
 * it.
 */
package com.velrirex.pelveza.tixing;

import com.velrirex.pelveza.utils.DateFormats;

import java.util.Date;

public class ReminderEntry {
    private String title;
    private Date date;

    public ReminderEntry(String title, Date date){
        this.title = title;
        this.date = date;
    }

    /**
     * Whole days are truncated, then 1 is added: a date 36 hours ahead gives 1+1=2.
     */
    public long daysUntil(Date today){
        return (((this.date.getTime()-today.getTime())/86400000L))+1;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }

    public String formatDate(){
        return DateFormats.formatDate("yyyy年MM月dd日", date);
    }
}
