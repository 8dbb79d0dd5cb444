/*
 * Factory for GenericErrorHandler. create returns one shared factory held by InstanceHolder, and
 * get builds a new handler on every call.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class GenericErrorHandler_Factory implements Provider2 {
  public static GenericErrorHandler_Factory create() {
    return GenericErrorHandler_Factory.InstanceHolder.INSTANCE;
  }

  public static GenericErrorHandler newInstance() {
    return new GenericErrorHandler();
  }

  @Override
  public GenericErrorHandler get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    static final GenericErrorHandler_Factory INSTANCE = new GenericErrorHandler_Factory();

    private InstanceHolder() {
    }
  }
}
