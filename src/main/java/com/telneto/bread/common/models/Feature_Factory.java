/*
 * Supplies Feature objects: create() returns one shared factory held in InstanceHolder, and each
 * get() or newInstance() call builds a new Feature.
 */
package com.telneto.bread.common.models;

import inject.Provider2;

public final class Feature_Factory implements Provider2 {

  @Override public Feature get() {
    return newInstance();
  }

  public static Feature_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Feature newInstance() {
    return new Feature();
  }

  public static final class InstanceHolder {
    static final Feature_Factory INSTANCE = new Feature_Factory();

    private InstanceHolder() {}
  }
}
