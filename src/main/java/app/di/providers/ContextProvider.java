/*
 * Supplies one of the two coroutine contexts from CoroutineContextModule, chosen by an index that
 * is fixed when the provider is constructed. Each call to get asks the module again rather than
 * holding a result of its own.
 */
package app.di.providers;

import kotlin.coroutines.CoroutineContext;

import uj.e_2;
import dagger.internal.Preconditions;

public final class ContextProvider implements e_2 {
  /**
   * Only 0 selects the main context; any other value, for example 1 or -1, falls to the default
   * branch.
   */
  public final int index;

  public final CoroutineContextModule module;

  public ContextProvider(CoroutineContextModule coroutineContextModule, int i) {
    this.index = i;
    this.module = coroutineContextModule;
  }

  @Override
  public Object get() {
    switch (index) {
      case 0:
        CoroutineContext coroutineContext = module.provideMainContext();
        // Preconditions.checkNotNullFromProvides is applied to each context before it is returned.
        Preconditions.checkNotNullFromProvides(coroutineContext);
        return coroutineContext;
      // Because this is the default label, an index outside the expected values never fails here;
      // it silently yields Dispatchers.getDefault().
      default:
        CoroutineContext coroutineContext1 = module.provideDefaultContext();
        Preconditions.checkNotNullFromProvides(coroutineContext1);
        return coroutineContext1;
    }
  }

}
