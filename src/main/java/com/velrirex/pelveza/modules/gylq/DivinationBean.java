/*
 * Holds one drawn lot, a time in milliseconds and the lot number, as built by DivinationActivity
 * for onDivinationSaved; toString gives "date:number".
 */
package com.velrirex.pelveza.modules.gylq;

public class DivinationBean {
    Long date;
    int number;

    public DivinationBean(Long date, int number) {
        this.date = date;
        this.number = number;
    }

    public Long getDate() {
        return date;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return date + ":" + number;
    }
}
