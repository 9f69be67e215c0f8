package com.velrirex.pelveza.interactor.event;

/**
 * 提醒删除事件
 */
public class AlarmDeleteEvent {
}
