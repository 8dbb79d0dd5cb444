/*
 * Creates SupportedPaymentTypes objects. get builds a new instance on every call, while create
 * returns one shared factory.
 */
package com.telneto.bread.common.models;

import inject.Provider2;

public final class SupportedPaymentTypes_Factory implements Provider2 {
  @Override
  public SupportedPaymentTypes get() {
    return newInstance();
  }

  public static SupportedPaymentTypes_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupportedPaymentTypes newInstance() {
    return new SupportedPaymentTypes();
  }

  /**
   * The holder class makes the single factory instance load lazily on first use.
   */
  public static final class InstanceHolder {
    static final SupportedPaymentTypes_Factory INSTANCE = new SupportedPaymentTypes_Factory();

    private InstanceHolder() {
    }
  }
}
