/*
 * Factory for CartResetCheck. create returns one shared factory held by InstanceHolder, and get
 * builds a new CartResetCheck on every call.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class CartResetCheck_Factory implements Provider2 {
  public static CartResetCheck_Factory create() {
    return CartResetCheck_Factory.InstanceHolder.INSTANCE;
  }

  public static CartResetCheck newInstance() {
    return new CartResetCheck();
  }

  @Override
  public CartResetCheck get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance when InstanceHolder is first used.
     */
    static final CartResetCheck_Factory INSTANCE = new CartResetCheck_Factory();

    private InstanceHolder() {
    }
  }
}
