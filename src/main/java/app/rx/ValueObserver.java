/*
 * Observer contract for values, an error or completion; Emitter extends it.
 */
package app.rx;

public interface ValueObserver {
    void onComplete();

    void onError(Throwable error);

    void onNext(Object value);
}
