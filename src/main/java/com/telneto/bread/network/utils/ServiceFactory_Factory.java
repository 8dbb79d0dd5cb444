/*
 * Supplies ServiceFactory objects: create returns the single factory kept in InstanceHolder, and
 * get makes a new ServiceFactory through newInstance on every call.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class ServiceFactory_Factory implements Provider2<ServiceFactory> {

    @Override
    public ServiceFactory get() {
        return newInstance();
    }

    public static ServiceFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ServiceFactory newInstance() {
        return new ServiceFactory();
    }

    public static final class InstanceHolder {
        static final ServiceFactory_Factory INSTANCE = new ServiceFactory_Factory();

        private InstanceHolder() {
        }
    }
}
