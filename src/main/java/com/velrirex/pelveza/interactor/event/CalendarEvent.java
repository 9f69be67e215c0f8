/*
 * Carries one Calendar in a public field; the given reference is stored without copying.
 */
package com.velrirex.pelveza.interactor.event;

import java.util.Calendar;

public class CalendarEvent {
    public Calendar calendar;

    public CalendarEvent(Calendar calendar) {
        this.calendar = calendar;
    }
}
