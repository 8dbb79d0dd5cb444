/*
 * Draws the favorite icon for a boolean flag, choosing the filled or the empty drawable. It is
 * shared as a single instance that ManagersComposables wraps.
 */
package com.telneto.bread.features.menu.managers;

import androidx.compose.foundation.i2_2;
import androidx.compose.runtime.Composer;

import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class FavoriteIconContent implements Function3 {
    public static final FavoriteIconContent INSTANCE;

    static {
        FavoriteIconContent favoriteIconContent = new FavoriteIconContent();
        INSTANCE = favoriteIconContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean isFavorite = ((Boolean) obj).booleanValue();
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // When bits 14 are clear, adds 4 if composer.c(isFavorite) is true and 2 otherwise, before
        // the skip test below.
        if ((changed & 14) == 0) {
            changed |= composer.c(isFavorite) ? 4 : 2;
        }
        // Nothing is drawn and only D() is called when the masked flags equal 18 and w() returns
        // true.
        if ((changed & 91) == 18 && composer.w()) {
            composer.D();
        } else if (isFavorite) {
            // The two branches differ only in the W key and the drawable: favorite_dark_filled for
            // true, favorite_dark_empty for false.
            composer.W(-2060404237);
            i2_2.a(RecoveryUiKt.painterResource(com.telneto.bread.R.drawable.favorite_dark_filled, composer, 0), null, null, null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 48, 124);
            composer.N();
        } else {
            composer.W(-2060181068);
            i2_2.a(RecoveryUiKt.painterResource(com.telneto.bread.R.drawable.favorite_dark_empty, composer, 0), null, null, null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 48, 124);
            composer.N();
        }
        return Unit.INSTANCE;
    }
}
