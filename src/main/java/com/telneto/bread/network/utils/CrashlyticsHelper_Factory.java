/*
 * Factory for CrashlyticsHelper. create returns one shared factory from InstanceHolder, and get
 * returns a new helper each call. RetrofitCallback builds its helper directly rather than through
 * this factory.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class CrashlyticsHelper_Factory implements Provider2 {
  public static CrashlyticsHelper_Factory create() {
    return CrashlyticsHelper_Factory.InstanceHolder.INSTANCE;
  }

  public static CrashlyticsHelper newInstance() {
    return new CrashlyticsHelper();
  }

  @Override
  public CrashlyticsHelper get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    static final CrashlyticsHelper_Factory INSTANCE = new CrashlyticsHelper_Factory();

    private InstanceHolder() {
    }
  }
}
