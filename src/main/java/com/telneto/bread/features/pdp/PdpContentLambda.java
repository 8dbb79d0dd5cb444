/*
 * Stateless singleton composable that shows the sodium warning through
 * SodiumWarningView.ShowSodiumWarning, using ColorParser.DEFAULT and leaving both optional
 * arguments null.
 */
package com.telneto.bread.features.pdp;

import androidx.compose.runtime.Composer;

import app.ui.components.SodiumWarningView;
import app.ui.typography.ColorParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PdpContentLambda implements Function2 {

    public static final PdpContentLambda instance = new PdpContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A flag of 2 (2 & 11 = 2) together with a true composer.w() skips the warning and calls
        // composer.D() instead.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            SodiumWarningView.ShowSodiumWarning(ColorParser.DEFAULT, null, null, composer, 0, 6);
        }
        return Unit.INSTANCE;
    }
}
