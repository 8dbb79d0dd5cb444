/*
 * Supplies MainLoopHandler objects: create returns one shared factory held by InstanceHolder, and
 * each get builds a new MainLoopHandler with its own main-thread Handler.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class MainLoopHandler_Factory implements Provider2<MainLoopHandler> {

    @Override
    public MainLoopHandler get() {
        return newInstance();
    }

    public static MainLoopHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MainLoopHandler newInstance() {
        return new MainLoopHandler();
    }

    public static final class InstanceHolder {
        static final MainLoopHandler_Factory INSTANCE = new MainLoopHandler_Factory();

        private InstanceHolder() {
        }
    }
}
