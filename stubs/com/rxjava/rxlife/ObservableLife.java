// Stand-in for RxLife (com.github.liujingxing.rxlife:rxlife-rxjava3), which no registry here serves: only the members this app calls.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only this Observer overload exists here, and it returns void, whereas RxLife's
     * ObservableLife also takes Consumer callbacks and returns a Disposable.
     */
    public void subscribe(Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        AtomicReference<Disposable> ref = new AtomicReference<>();
        LifecycleEventObserver watcher = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                ref.get().dispose();
            }
        };
        upstream.observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(watcher)))
                .doOnSubscribe(d -> {
                    ref.set(d);
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            d.dispose();
                        } else if (!d.isDisposed()) {
                            lifecycle.addObserver(watcher);
                        }
                    });
                })
                .subscribe(observer);
    }
}
