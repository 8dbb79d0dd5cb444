/*
 * Supplies OmniProgressSpinner objects, which need no dependencies. create hands back one shared
 * factory from InstanceHolder, created the first time that holder class is used, and get returns a
 * new spinner on each call.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class OmniProgressSpinner_Factory implements Provider2<OmniProgressSpinner> {

    @Override
    public OmniProgressSpinner get() {
        return newInstance();
    }

    public static OmniProgressSpinner_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OmniProgressSpinner newInstance() {
        return new OmniProgressSpinner();
    }

    public static final class InstanceHolder {
        static final OmniProgressSpinner_Factory INSTANCE = new OmniProgressSpinner_Factory();

        private InstanceHolder() {
        }
    }
}
