/*
 * Renders a sheet title asking which items were missing, passing a CardImageSpec built with 17 to
 * RecoveryPrompt.SheetTitle. RecoveryComposables.missingItemsContent wraps it for
 * MissingItemsSectionContent.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    public final class MissingItemsContent implements Function2 {
        public static final MissingItemsContent INSTANCE = new MissingItemsContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The CardImageSpec argument differs per caller: 17 here and 14 in
                // MissingItemsPromptContent.
                RecoveryPrompt.SheetTitle("Which items were missing?", new com.telneto.bread.com.telneto.bread.views.mypanerapoints.CardImageSpec(17), composer, 54);
            }
            return Unit.INSTANCE;
        }
    }
