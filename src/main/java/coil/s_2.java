/*
 * Coroutine exception handler registered under the given key and holding one t_2. handleException
 * only calls getClass() on that t_2 and does nothing with the throwable.
 */
package coil;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class s_2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final t_2 a;

    public s_2(final CoroutineExceptionHandler.Key key, final t_2 imageLoader) {
        super(key);

        this.a = imageLoader;
    }

    @Override
    public final void handleException(final CoroutineContext ctx, final Throwable t) {
        this.a.getClass();
    }
}
