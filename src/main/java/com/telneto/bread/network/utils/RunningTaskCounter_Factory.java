/*
 * Supplies RunningTaskCounter objects. create returns the one factory in InstanceHolder, but each
 * get builds a new counter starting at zero, so a count is shared only when the same counter
 * object is reused.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class RunningTaskCounter_Factory implements Provider2<RunningTaskCounter> {

    @Override
    public RunningTaskCounter get() {
        return newInstance();
    }

    public static RunningTaskCounter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RunningTaskCounter newInstance() {
        return new RunningTaskCounter();
    }

    public static final class InstanceHolder {
        static final RunningTaskCounter_Factory INSTANCE = new RunningTaskCounter_Factory();

        private InstanceHolder() {
        }
    }
}
