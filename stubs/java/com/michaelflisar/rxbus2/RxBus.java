// Stand-in for RxBus2 (com.github.MFlisar:RxBus2, an event bus on RxJava 2; the decompiled code
// names it com.b.a), which no registry serves: events go out by their class to whoever
// subscribed to that class through RxBusBuilder.
package com.michaelflisar.rxbus2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    /** Hands the event to every subscriber of its class. */
    public void send(Object event) {
        subject.onNext(event);
    }

    <T> Observable<T> observe(Class<T> eventClass) {
        return subject.ofType(eventClass);
    }
}
