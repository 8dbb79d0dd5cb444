/*
 * Composable that draws the splash_screen drawable through i2_2.a, with a modifier tagged
 * "splash_telneto_image" for tests and a ContentScale.Companion choice. The drawing runs when i is
 * nonzero or restartComposer.w() returns false; otherwise D() is called in its place.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.ui.layout.ContentScale;

import com.telneto.bread.R;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsScreenRouter;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

public abstract class SplashScreenLayout {
    public static final void SplashScreen(androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.Composer restartComposer = composer.t(1242499811);
        if (i != 0 || !restartComposer.w()) {
            androidx.compose.ui.graphics.painter.b_2 painter = RecoveryUiKt.painterResource(R.drawable.splash_screen, restartComposer, 0);
            androidx.compose.ui.w_2 modifier = ModifierExtensionsKt.withTestTag(androidx.compose.ui.w_2.H0, "splash_telneto_image");
            ContentScale.Companion_2.getClass();
            androidx.compose.foundation.i2_2.a(painter, null, androidx.compose.foundation.layout.m2_2.c(modifier, 1.0f), null, ContentScale.Companion.b(), 0.0f, null, restartComposer, androidx.compose.ui.graphics.painter.b_2.$stable | 24624, 104);
        } else {
            restartComposer.D();
        }
        // Only when z() returns a scope does it receive a PointsScreenRouter built from the same
        // i, with 24 as its second argument.
        androidx.compose.runtime.b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(i, 24);
        }
    }
}
