/*
 * Emitter contract offering cancel, completion and an error signal without arguments.
 */
package app.rx;

public interface MaybeEmitter {

    void cancel();

    void onComplete();

    void onError();
}
