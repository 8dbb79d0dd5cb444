/*
 * Builds CollatingTask instances for the injection graph; the factory itself is shared, but each
 * get() or newInstance() call makes a new task.
 */
package com.telneto.bread.network.fetchtasks;

import inject.Provider2;

public final class CollatingTask_Factory implements  Provider2<CollatingTask> {
  @Override
  public CollatingTask get() {
    return newInstance();
  }

  public static CollatingTask_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollatingTask newInstance() {
    return new CollatingTask();
  }

  /**
   * The holder class is only initialized when create first reads INSTANCE, and JVM class
   * initialization creates that single factory exactly once, even under concurrent first calls.
   */
  public static final class InstanceHolder {
    static final CollatingTask_Factory INSTANCE = new CollatingTask_Factory();

    private InstanceHolder() {}
  }
}
