// Stand-in for RxBus2 (com.github.MFlisar:RxBus2, an event bus on RxJava 2; the decompiled code
// names it com.b.a), which no registry serves: subscribes to the events of one class,
// on the thread the mode names, bound to an object that RxDisposableManager unsubscribes by.
package com.michaelflisar.rxbus2;

import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxBusBuilder<T> {
    private final Class<T> eventClass;
    private Object bound;
    private RxBusMode mode;

    private RxBusBuilder(Class<T> eventClass) {
        this.eventClass = eventClass;
    }

    public static <T> RxBusBuilder<T> create(Class<T> eventClass) {
        return new RxBusBuilder<>(eventClass);
    }

    /** The object (a screen) whose RxDisposableManager.unsubscribe ends this subscription. */
    public RxBusBuilder<T> withBound(Object bound) {
        this.bound = bound;
        return this;
    }

    public RxBusBuilder<T> withMode(RxBusMode mode) {
        this.mode = mode;
        return this;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        Observable<T> events = RxBus.get().observe(eventClass);
        if (mode == RxBusMode.Main) events = events.observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = events.subscribe(onNext);
        if (bound != null) RxDisposableManager.addDisposable(bound, disposable);
        return disposable;
    }
}
