/*
 * Renders a longer missing-items sheet title with an offer of help, through
 * RecoveryPrompt.SheetTitle and a CardImageSpec built with 14.
 * RecoveryComposables.missingItemsPrompt wraps it, and SupportSectionContent puts that in its
 * sheet's first slot.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    public final class MissingItemsPromptContent implements Function2 {
        public static final MissingItemsPromptContent INSTANCE = new MissingItemsPromptContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                RecoveryPrompt.SheetTitle("Which items were missing? We would like to help you find what you need, or try to make it right. Can we direct you somewhere?", new com.telneto.bread.com.telneto.bread.views.mypanerapoints.CardImageSpec(14), composer, 54);
            }
            return Unit.INSTANCE;
        }
    }
