/*
 * Pairs any payload with an int type; getObj() returns Object, so a reader must cast it by type.
 */
package com.velrirex.pelveza.interactor.event;

/**
 * 通用事件：type 区分内容（2 广告列表，3 定位信息）
 */
public class BaseEvent {
    public int type;
    private Object obj;

    public BaseEvent(Object obj, int type) {
        this.obj = obj;
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }
}
