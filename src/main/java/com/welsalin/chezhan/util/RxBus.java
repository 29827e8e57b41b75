package com.welsalin.chezhan.util;

import c.a.y;

/**
 * 单例事件总线
 */
public class RxBus {
    private static volatile RxBus instance;
    private final com.jakewharton.a.d_2<Object> subject = com.jakewharton.a.c_2.a().g();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    // The holder class already initialises lazily and thread-safely; the lock only
                    // caches that same instance.
                    instance = SingletonHolder.INSTANCE;
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        subject.accept(event);
    }

    public <T> y<T> toObservable(Class<T> cls) {
        // Emits only posted events that are instances of cls.
        return subject.ofType(cls);
    }

    public y<Object> getObservable() {
        return subject;
    }

    public boolean hasObservers() {
        return subject.b();
    }

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }
}
