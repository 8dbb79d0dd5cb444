package app.rx;

import app.rx2.RxPlugins;
import app.rxutil.FatalErrors;

public abstract class SafeMaybeSource {

    /**
     * Subscribes the given observer; any failure other than a NullPointerException is
     * reported and rethrown wrapped in a NullPointerException.
     * @param observer the observer to subscribe
     */
    public final void subscribeSafely(RxObserver observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            // A NullPointerException from subscribeActual passes through unchanged and unreported.
            throw e;
        } catch (Throwable e) {
            // The error goes through rethrowIfFatal before the error handler sees it.
            FatalErrors.rethrowIfFatal(e);
            RxPlugins.handleUnhandledError(e);
            NullPointerException t = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            // initCause keeps the original failure reachable from the thrown exception.
            t.initCause(e);
            throw t;
        }
    }

    /**
     * Implement this method in subclasses to handle the incoming RxObservers.
     * @param observer the observer to subscribe
     */
    public abstract void subscribeActual(RxObserver observer);

}
