/*
 * Renders the questions-and-concerns prompt through RecoveryPrompt.PromptSection, with the empty
 * RecoveryComposables.blankContentTwo as its inner content.
 * RecoveryComposables.questionsSectionAlt wraps it, and GreetingSectionContent places it in its
 * sheet.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    public final class QuestionsPromptAltContent implements Function2 {
        public static final QuestionsPromptAltContent INSTANCE = new QuestionsPromptAltContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                RecoveryComposables.INSTANCE.getClass();
                // The text matches the other two prompt variants; only the blank lambda passed in
                // differs.
                RecoveryPrompt.PromptSection("We take your questions and concerns seriously, and would like to help you find what you need, or try to make it right. Can we direct you somewhere?", RecoveryComposables.blankContentTwo, composer, 54);
            }
            return Unit.INSTANCE;
        }
    }
