package com.velrirex.pelveza.interactor;

import rx.b_2;
import rx.subjects.a;

/**
 * 事件总线，线程安全
 */
public class EventBus {
    private final rx.subjects.c<Object, Object> subject;
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built bus.
     */
    private static volatile EventBus instance;

    public static  EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }

        return instance;
    }

    /**
     * Public, so a bus made here is separate from getInstance(); posts on one never reach the
     * other's observers.
     */
    public EventBus() {
        subject = new rx.subjects.b<>(a.d());
    }

    //设置观察的类型
    public <T> b_2<T> observe(final Class<T> eventType) {
        return subject.b(eventType);
    }

    //将其push到订阅者
    public void post(Object event) {
        subject.onNext(event);
    }
}
