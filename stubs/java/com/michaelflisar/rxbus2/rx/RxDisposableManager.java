// Stand-in for RxBus2 (com.github.MFlisar:RxBus2; the decompiled code names it com.b.a), which no
// registry serves: keeps each bound object's subscriptions, to end them together.
package com.michaelflisar.rxbus2.rx;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class RxDisposableManager {
    private static final Map<Object, CompositeDisposable> BOUND = new HashMap<>();

    private RxDisposableManager() {
    }

    public static synchronized void addDisposable(Object bound, Disposable disposable) {
        CompositeDisposable disposables = BOUND.get(bound);
        if (disposables == null) BOUND.put(bound, disposables = new CompositeDisposable());
        disposables.add(disposable);
    }

    /** Ends every subscription bound to this object. */
    public static synchronized void unsubscribe(Object bound) {
        CompositeDisposable disposables = BOUND.remove(bound);
        if (disposables != null) disposables.dispose();
    }
}
