/*
 * Declares two singleton coroutine contexts for injection. The one qualified as "uiContext" comes
 * from MainDispatcherHolder.dispatcher, and the unqualified one is Dispatchers.getDefault().
 * ContextProvider calls these methods by index.
 */
package app.di.providers;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

import concurrency.MainDispatcherHolder;

public final class CoroutineContextModule {
  @Provides
  @Singleton
  @NotNull
  @Named("uiContext")
  public final CoroutineContext provideMainContext() {
    return MainDispatcherHolder.dispatcher;
  }

  @Provides
  @Singleton
  @NotNull
  public final CoroutineContext provideDefaultContext() {
    return Dispatchers.getDefault();
  }

}
