/*
 * Supplies TargetServiceModel instances for dependency injection: get() builds a new model on
 * every call through newInstance(), while create() hands back one shared factory that
 * InstanceHolder creates on first use.
 */
package com.telneto.bread.network.services;

import javax.inject.Provider;

public final class TargetServiceModel_Factory implements Provider<TargetServiceModel> {
  @Override
  public TargetServiceModel get() {
    return newInstance();
  }

  public static TargetServiceModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TargetServiceModel newInstance() {
    return new TargetServiceModel();
  }

  public static final class InstanceHolder {
    private static final TargetServiceModel_Factory INSTANCE = new TargetServiceModel_Factory();

    private InstanceHolder() {}
  }
}
