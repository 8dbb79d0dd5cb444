/*
 * Holds two KeyedComposable wrappers, created once in the static initialiser, around the singleton
 * RewardsHeaderLambda and RewardsFooterLambda, so callers share the same objects.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import composelambda.KeyedComposable;

public final class ComposableCache {
    public static final ComposableCache INSTANCE;
    public static final KeyedComposable ContentLambda$1;
    public static final KeyedComposable ContentLambda$2;

    static {
        INSTANCE = new ComposableCache();
        // Each wrapper pairs a fixed integer key with a lambda singleton and the flag false; the
        // header and footer use different keys.
        ContentLambda$1 = new KeyedComposable(617782848, RewardsHeaderLambda.INSTANCE, false);
        ContentLambda$2 = new KeyedComposable(-454486295, RewardsFooterLambda.INSTANCE, false);
    }
}
