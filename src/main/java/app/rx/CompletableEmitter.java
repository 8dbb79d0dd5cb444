/*
 * Emitter contract with cancel, completion and a no-argument error signal.
 */
package app.rx;

public interface CompletableEmitter {

    void cancel();

    void onComplete();

    void onError();
}
