/*
 * Holds one sg_history row as read by SGDBDao.queryAll.
 */
package com.velrirex.pelveza.modules.selectGood.data;

public class SGHistoryModel {
    public int historyId;
    public Long startTime;
    public Long endTime;
    public int isGood;
    public String sgType;
}
