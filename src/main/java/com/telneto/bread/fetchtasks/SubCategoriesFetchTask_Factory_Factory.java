/*
 * Supplies SubCategoriesFetchTask.Factory objects to Dagger. The factory has no dependencies, so
 * create() returns one shared instance, while get() and newInstance() build a new Factory on every
 * call.
 */
package com.telneto.bread.fetchtasks;

import dagger.internal.Factory;

public final class SubCategoriesFetchTask_Factory_Factory implements Factory<SubCategoriesFetchTask.Factory> {
  @Override
  public SubCategoriesFetchTask.Factory get() {
    return newInstance();
  }

  public static SubCategoriesFetchTask_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubCategoriesFetchTask.Factory newInstance() {
    return new SubCategoriesFetchTask.Factory();
  }

  /**
   * The holder class delays creating INSTANCE until create() first reads it, relying on JVM class
   * initialization.
   */
  public static final class InstanceHolder {
    public static final SubCategoriesFetchTask_Factory_Factory INSTANCE = new SubCategoriesFetchTask_Factory_Factory();
  }
}
