/*
 * Function2 that draws the menu_screen_title_image drawable through i2_2.a with an empty content
 * description and flags $stable | 48 and 124. When the changed flags masked with 11 equal 2 and
 * composer.w() is true, it calls composer.D() instead. Its static block creates one instance that
 * nothing keeps.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuTitleImageLambda implements Function2 {
    /**
     * Always 0; LayoutSingletons reads it only to run this class's static block.
     */
    public static final int value;

    static {
        value = 0;
        new MenuTitleImageLambda();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 11) != 2 || !composer.w()) {
            androidx.compose.foundation.i2_2.a(com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt.painterResource(com.telneto.bread.R.drawable.menu_screen_title_image, composer, 0), "", null, null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 48, 124);
        } else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}
