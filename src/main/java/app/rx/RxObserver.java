/*
 * Observer contract with value, error and completion callbacks, plus one that receives a
 * disposable.
 */
package app.rx;

import app.rxdisposable.DisposableResource;

public interface RxObserver {
    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();

    void onSubscribe(DisposableResource disposable);
}
