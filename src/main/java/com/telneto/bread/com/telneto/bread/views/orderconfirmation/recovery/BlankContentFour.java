/*
 * Empty composable body that RecoveryComposables.blankContentThree wraps and
 * QuestionsPromptThirdContent hands to PromptSection.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    public final class BlankContentFour implements Function2 {
        public static final BlankContentFour INSTANCE = new BlankContentFour();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            // Flags 6 give 6 & 11 = 2, so the group is skipped if the composer is skipping. Flags
            // 0 give 0 and fall through to return Unit with nothing drawn.
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
