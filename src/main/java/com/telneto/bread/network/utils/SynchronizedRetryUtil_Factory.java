/*
 * Supplies SynchronizedRetryUtil objects. create returns one shared factory from InstanceHolder,
 * built when that holder class is first loaded, and get creates a new SynchronizedRetryUtil on
 * each call.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class SynchronizedRetryUtil_Factory implements Provider2<SynchronizedRetryUtil> {

    @Override
    public SynchronizedRetryUtil get() {
        return newInstance();
    }

    public static SynchronizedRetryUtil_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SynchronizedRetryUtil newInstance() {
        return new SynchronizedRetryUtil();
    }

    public static final class InstanceHolder {
        static final SynchronizedRetryUtil_Factory INSTANCE = new SynchronizedRetryUtil_Factory();

        private InstanceHolder() {
        }
    }
}
