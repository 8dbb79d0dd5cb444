/*
 * Exposes the favorite icon renderer as a shared ComposableLambda with key 711641700 that wraps
 * FavoriteIconContent.INSTANCE.
 */
package com.telneto.bread.features.menu.managers;

import composeruntime.ComposableLambda;

public final class ManagersComposables {
    public static final ManagersComposables INSTANCE = new ManagersComposables();
    public static final ComposableLambda favoriteIconContent = new ComposableLambda(711641700, FavoriteIconContent.INSTANCE, false);
}
