/*
 * Record of many fields with plain accessors, filled from JSON by Gson. objectFromData parses a
 * string into the DreamHistory subclass. The boolean flag is read by two getters, isHuaJie and
 * isIsHuaJie, and written by two setters, setIsHuaJie and the boolean overload of setHuaJie. The
 * String overload of setHuaJie sets the separate text field instead. score is public as well as
 * reachable through its accessors.
 */
package com.velrirex.pelveza.modules.dream.model;

import com.google.gson.Gson;
import com.velrirex.pelveza.modules.selectGood.data.IJsonObject;

public class DreamFx implements IJsonObject{

    private int dreamQingxing;
    private String iemeNumber;
    private String createDate;
    private String idc;
    private int dreamId;
    /**
     * Public, so it can also be written directly and not only through setScore.
     */
    public int score;
    private String userId;
    private int dreamStates;
    private int month;
    private String orderId;
    private String deviceMac;
    private String fee;
    private String fenXi;
    private int id;
    private String huaJie;
    private String realFee;
    private int dreamTime;
    private String deviceId;
    /**
     * One flag behind two getters and two setters, separate from the huaJie text field.
     */
    private boolean isHuaJie;
    private int status;

    /**
     * Gson matches JSON keys to field names and leaves absent fields at their defaults. A null
     * string yields null, and malformed JSON throws Gson's syntax exception.
     */
    public static DreamHistory objectFromData(String str) {

        return new Gson().fromJson(str, DreamHistory.class);
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public int getDreamId() {
        return dreamId;
    }

    public int getDreamQingxing() {
        return dreamQingxing;
    }

    public int getDreamStates() {
        return dreamStates;
    }

    public int getDreamTime() {
        return dreamTime;
    }

    public String getFee() {
        return fee;
    }

    public String getFenXi() {
        return fenXi;
    }

    public String getHuaJie() {
        return huaJie;
    }

    public int getId() {
        return id;
    }

    public String getIdc() {
        return idc;
    }

    public String getIemeNumber() {
        return iemeNumber;
    }

    public int getMonth() {
        return month;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRealFee() {
        return realFee;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHuaJie() {
        return isHuaJie;
    }

    /**
     * Returns the same field as isHuaJie.
     */
    public boolean isIsHuaJie() {
        return isHuaJie;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDreamId(int dreamId) {
        this.dreamId = dreamId;
    }

    public void setDreamQingxing(int dreamQingxing) {
        this.dreamQingxing = dreamQingxing;
    }

    public void setDreamStates(int dreamStates) {
        this.dreamStates = dreamStates;
    }

    public void setDreamTime(int dreamTime) {
        this.dreamTime = dreamTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFenXi(String fenXi) {
        this.fenXi = fenXi;
    }

    public void setHuaJie(String huaJie) {
        this.huaJie = huaJie;
    }

    /**
     * This overload takes a boolean and sets the flag; the String overload above sets the text.
     */
    public void setHuaJie(boolean huaJie) {
        isHuaJie = huaJie;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setIemeNumber(String iemeNumber) {
        this.iemeNumber = iemeNumber;
    }

    public void setIsHuaJie(boolean isHuaJie) {
        this.isHuaJie = isHuaJie;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRealFee(String realFee) {
        this.realFee = realFee;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
