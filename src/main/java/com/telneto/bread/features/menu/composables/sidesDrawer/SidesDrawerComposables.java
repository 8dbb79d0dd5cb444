/*
 * Holds the sides drawer content as a shared ComposableLambda with key 333102062 that wraps
 * SidesDrawerContentLambda.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer;

import composeruntime.ComposableLambda;

public final class SidesDrawerComposables {
    public static final SidesDrawerComposables INSTANCE = new SidesDrawerComposables();
    public static final ComposableLambda sidesDrawerContent = new ComposableLambda(333102062, SidesDrawerContentLambda.INSTANCE, false);
}
