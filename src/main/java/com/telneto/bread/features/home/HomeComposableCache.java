/*
 * Holds one shared LambdaHolder wrapping the do-nothing PlaceholderLambda. The holder is created
 * once, in the static initializer, under a fixed key.
 */
package com.telneto.bread.features.home;

import lambdas.LambdaHolder;

public final class HomeComposableCache {
    public static final HomeComposableCache INSTANCE = new HomeComposableCache();
    public static final LambdaHolder contentLambda;

    static {
        PlaceholderLambda placeholder = PlaceholderLambda.INSTANCE;
        contentLambda = new LambdaHolder(-1998297574, placeholder, false);
    }
}
