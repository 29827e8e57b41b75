/*
 * Process-wide event bus: posters push any object into one serialized PublishRelay, and
 * subscribers receive only events posted after they subscribe, optionally filtered to one type.
 */
package com.welsalin.chezhan.util;

import io.reactivex.Observable;

/**
 * 单例事件总线
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets post be called from several threads without overlapping emissions.
     */
    private final com.jakewharton.rxrelay2.Relay<Object> subject = com.jakewharton.rxrelay2.PublishRelay.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    // The holder class creates the instance on first access, and the volatile
                    // field caches it for later calls.
                    instance = SingletonHolder.INSTANCE;
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        subject.accept(event);
    }

    public <T> Observable<T> toObservable(Class<T> cls) {
        // Only events that are instances of cls pass through, cast to T.
        return subject.ofType(cls);
    }

    public Observable<Object> getObservable() {
        return subject;
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }
}
