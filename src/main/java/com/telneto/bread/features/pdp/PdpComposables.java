/*
 * Exposes pdpContent, one shared ComposableLambda that wraps PdpContentLambda.instance and is
 * built once during class initialization.
 */
package com.telneto.bread.features.pdp;

import lambdas.ComposableLambda;

public final class PdpComposables {

    public static final ComposableLambda pdpContent;
    public static final PdpComposables instance = new PdpComposables();

    static {
        pdpContent = new ComposableLambda(563295998, PdpContentLambda.instance, false);
    }
}
