/*
 * Renders a fixed greeting through RecoveryPrompt.Greeting with a hardcoded heading and
 * subheading. RecoveryComposables.greetingContent wraps it, and GreetingSectionContent uses that
 * as the sheet's first slot.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    public final class GreetingContent implements Function2 {
        public static final GreetingContent INSTANCE = new GreetingContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Both texts are literals here, unlike RecoveryContentLambda variant 0, which
                // reads them from RecoveryPromptData.
                RecoveryPrompt.Greeting("HI JORDAN!", "Do you need some help?", composer, 54);
            }
            return Unit.INSTANCE;
        }
    }
