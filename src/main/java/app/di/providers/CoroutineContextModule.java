package app.di.providers;

import dagger.Provides;

import javax.inject.Singleton;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.t0_2;

import org.jetbrains.annotations.NotNull;

import rk.q_2;

import tk.f_2;
import tk.g_2;

public final class CoroutineContextModule {
  @Provides
  @Singleton
  @NotNull
  public final CoroutineContext provideMainContext() {
    g_2 coroutineContextType = t0_2.a;
    return q_2.a;
  }

  @Provides
  @Singleton
  @NotNull
  public final CoroutineContext provideDefaultContext() {
    g_2 coroutineContextType = t0_2.a;
    return f_2.b;
  }

}
