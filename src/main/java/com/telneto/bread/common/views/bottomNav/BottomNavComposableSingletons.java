/*
 * Holds one static ComposableLambda built at class load from -1063863259, false and
 * BottomNavComposableLambda.INSTANCE, so every caller reuses the same object.
 */
package com.telneto.bread.common.views.bottomNav;

import androidx.compose.runtime.internal.ComposableLambda;

public final class BottomNavComposableSingletons {

    public static final BottomNavComposableSingletons INSTANCE = new BottomNavComposableSingletons();

    public static final ComposableLambda content = new ComposableLambda(-1063863259, false, BottomNavComposableLambda.INSTANCE);

}
