/*
 * Carries one Calendar in a public field; the reference passed in is stored as is, not copied.
 */
package com.velrirex.pelveza.interactor.event;

import java.util.Calendar;

public class AlmanacEvent {
    public Calendar calendar;

    public AlmanacEvent(Calendar calendar) {
        this.calendar = calendar;
    }
}
