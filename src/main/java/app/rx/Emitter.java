package app.rx;

import app.rxdisposable.DisposableResource;
import app.rxfunctions.CancelAction;

/**
 * Emitter that can also hold a disposable resource or a cancel action.
 */
public interface Emitter extends ValueObserver {

    /**
     * Sets a disposable resource on this emitter.
     * @param d the disposable
     */
    void setDisposable(DisposableResource d);

    /**
     * Sets a cancel action on this emitter.
     * @param c the cancel action
     */
    void setCancellable(CancelAction c);

    /**
     * Returns true if the downstream disposed the sequence.
     * @return true if the downstream disposed the sequence
     */
    boolean isDisposed();
}
