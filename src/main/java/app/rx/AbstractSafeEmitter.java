/*
 * Base for sources that subclasses implement through subscribeActual, while callers go through
 * subscribeSafely. NullPointerExceptions pass through unchanged; other failures go to FatalErrors
 * and RxPlugins first.
 */
package app.rx;

import app.rx2.RxPlugins;
import app.rxutil.FatalErrors;

public abstract class AbstractSafeEmitter {
    /**
     * Read from the rx3.buffer-size system property, defaulting to 128; values below 1 are raised
     * to 1, e.g. 0 or -5 both give 1.
     */
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx3.buffer-size", 128).intValue());

    // Reports any failure other than a NullPointerException, then rethrows it wrapped in one.
    public final void subscribeSafely(Subscriber subscriber) {
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            FatalErrors.rethrowIfFatal(e);
            RxPlugins.handleUnhandledError(e);
            NullPointerException t = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            t.initCause(e);
            throw t;
        }
    }

    public abstract void subscribeActual(Subscriber subscriber);

}
