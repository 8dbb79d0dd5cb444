/*
 * Renders a recovery bottom sheet opened in the expanded state, with the greeting content in its
 * first slot and the alternate questions section in its second, both read from RecoveryComposables
 * when invoke runs.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.a5_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    public final class GreetingSectionContent implements Function2 {
        public static final int $stable;

        static {
            $stable = 0;
            new GreetingSectionContent();
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Touching INSTANCE runs RecoveryComposables' static initializer, which creates
                // the lambda fields read on the next line.
                RecoveryComposables.INSTANCE.getClass();
                // 3504 is below 4096, so it fits in bits 4 to 11, and ModalBottomSheetState.d
                // shifted by 12 is placed in the bits above it.
                RecoveryPrompt.RecoveryBottomSheet(null, RecoveryComposables.greetingContent, RecoveryComposables.questionsSectionAlt, new com.telneto.bread.com.telneto.bread.views.mypanerapoints.CardImageSpec(16), a5_2.c(ModalBottomSheetValue.Expanded, null, composer, 3078, 6), composer, (ModalBottomSheetState.d << 12) | 3504);
            }
            return Unit.INSTANCE;
        }
    }
