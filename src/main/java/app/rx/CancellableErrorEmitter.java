/*
 * Emitter contract with only cancel and a no-argument error signal.
 */
package app.rx;

public interface CancellableErrorEmitter {

    void cancel();

    void onError();
}
