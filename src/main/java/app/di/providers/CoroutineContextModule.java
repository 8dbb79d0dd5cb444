package app.di.providers;

import dagger.Provides;

import javax.inject.Singleton;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

import concurrency.MainDispatcherHolder;

public final class CoroutineContextModule {
  @Provides
  @Singleton
  @NotNull
  public final CoroutineContext provideMainContext() {
    CoroutineDispatcher coroutineContextType = Dispatchers.getDefault();
    return MainDispatcherHolder.dispatcher;
  }

  @Provides
  @Singleton
  @NotNull
  public final CoroutineContext provideDefaultContext() {
    CoroutineDispatcher coroutineContextType = Dispatchers.getDefault();
    return Dispatchers.getDefault();
  }

}
