/*
 * Carries a JsonObject unchanged; readers look up its keys themselves, and any may be absent.
 */
package com.velrirex.pelveza.interactor.event;

import com.google.gson.JsonObject;

/**
 * 反馈结果，jsonObj 为服务器原始回复（ret, msg）
 */
public class FeedbackEvent {
    public JsonObject jsonObj;

    public FeedbackEvent(JsonObject jsonObj) {
        this.jsonObj = jsonObj;
    }
}
