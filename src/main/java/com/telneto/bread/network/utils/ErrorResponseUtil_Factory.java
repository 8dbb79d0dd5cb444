/*
 * Dagger factory for ErrorResponseUtil. get() takes a Context from the lazy provider and builds a
 * new instance on every call.
 */
package com.telneto.bread.network.utils;

import android.content.Context;

import inject.LazyProvider;
import inject.Provider2;

public final class ErrorResponseUtil_Factory implements Provider2 {
  private final LazyProvider contextProvider;

  public ErrorResponseUtil_Factory(LazyProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ErrorResponseUtil_Factory create(LazyProvider contextProvider) {
    return new ErrorResponseUtil_Factory(contextProvider);
  }

  public static ErrorResponseUtil newInstance(Context context) {
    return new ErrorResponseUtil(context);
  }

  @Override
  public ErrorResponseUtil get() {
    // The cast throws ClassCastException if the provider yields something other than a Context.
    return newInstance((Context) contextProvider.get());
  }
}
