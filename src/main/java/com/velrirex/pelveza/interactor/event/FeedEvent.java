package com.velrirex.pelveza.interactor.event;

/**
 * 资讯地址更新事件
 */
public class FeedEvent {
}
