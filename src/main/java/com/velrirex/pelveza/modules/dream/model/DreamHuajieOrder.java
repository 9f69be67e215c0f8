/*
 * Holds two strings, a text value and an order id, with plain accessors, marked as an IJsonObject.
 */
package com.velrirex.pelveza.modules.dream.model;

import com.velrirex.pelveza.modules.selectGood.data.IJsonObject;

public class DreamHuajieOrder implements IJsonObject{

    private String huaJie;
    private String orderId;

    public String getHuaJie() {
        return huaJie;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setHuaJie(String huaJie) {
        this.huaJie = huaJie;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
