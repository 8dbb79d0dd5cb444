/*
 * Composable that, unless the skip test holds, passes the title and an UpsellContent lambda to
 * g_2.D. That lambda holds the title, message, confirm text, onResponse and showDialog. Afterwards
 * it stores a CafeSearchComposableLambda with the same five arguments on the object c2.z()
 * returns.
 */
package com.telneto.bread.features.profile.communicationpreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;

import com.adobe.marketing.mobile.internal.util.g_2;
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.CafeSearchComposableLambda;
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellContent;

import kotlin.jvm.functions.Function1;

import lambdas.ComposableLambdaFactory;

public abstract class CommunicationPreferencesKt {
    public static final void CommunicationPreferenceDialog(final boolean showDialog, final Function1 onResponse, final String title, final String message, final String confirmText, Composer c, final int $changed) {
        Composer c2 = c.t(-1016612656);
        // Each argument sets one of two bits in its own slot (showDialog 4 or 2, onResponse 32 or
        // 16, title 256 or 128, and so on), ORed with the caller's $changed.
        int $dirty = (c2.c(showDialog) ? 4 : 2) | $changed | (c2.m(onResponse) ? 32 : 16) | (c2.V(title) ? 256 : 128)
                | (c2.V(message) ? 2048 : 1024) | (c2.V(confirmText) ? 16384 : 8192) | 196608;
        // Skip recomposition when nothing relevant changed
        if ((374491 & $dirty) != 74898 || !c2.w()) {
            // ($dirty >> 6) & 14 moves the title bits down into the lowest slot, so 256 becomes 4
            // and 128 becomes 2.
            g_2.D(title, null, ComposableLambdaFactory.create(-713545240, new UpsellContent(1, title, message, confirmText, onResponse, showDialog), c2), c2, ($dirty >> 6) & 14 | 432);
        } else {
            c2.D();
        }
        b3_2 result = c2.z();
        if (result != null) {
            // Receives the caller's original $changed, not $dirty.
            result.d = (kotlin.jvm.functions.Function2) new CafeSearchComposableLambda(showDialog, onResponse, title, message, confirmText, $changed, 1);
        }
    }
}
