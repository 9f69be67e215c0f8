/*
 * Process-wide event bus: events posted from any thread reach every current subscriber whose
 * requested type matches the event. getInstance lazily builds one shared bus with double-checked
 * locking; the volatile field makes the finished instance visible to other threads. The
 * constructor is public, so new EventBus() makes a separate bus that never sees events posted to
 * the shared one. PublishSubject keeps no history, so a subscriber only gets events posted after
 * it subscribes. SerializedSubject serializes concurrent onNext calls.
 */
package com.velrirex.pelveza.interactor;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线，线程安全
 */
public class EventBus {
    private final Subject<Object, Object> subject;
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

    public EventBus() {
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    //设置观察的类型
    public <T> Observable<T> observe(final Class<T> eventType) {
        return subject.ofType(eventType);
    }

    //将其push到订阅者
    public void post(Object event) {
        subject.onNext(event);
    }
}
