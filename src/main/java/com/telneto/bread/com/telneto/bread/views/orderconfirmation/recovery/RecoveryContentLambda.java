/*
 * Renders one piece of a recovery prompt from a RecoveryPromptData, with the variant field
 * choosing the piece. Variant 0 draws the greeting from the heading and subheading, 1 draws the
 * item list, and any other value draws the prompt section. The section case builds a new variant-1
 * instance around the same data and wraps it through ComposableLambdaFactory, so the item list is
 * nested inside the section.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import composable.ComposableLambdaFactory;

public final class RecoveryContentLambda implements Function2 {
    // Selects which composable body this lambda renders.
    public final int variant;

    public final RecoveryPromptData content;

    public RecoveryContentLambda(RecoveryPromptData data, int i) {
        this.variant = i;
        this.content = data;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    RecoveryPrompt.Greeting(this.content.heading, this.content.subheading, composer2, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    RecoveryComposables2.ItemListColumn(this.content.items, composer3, 8);
                }
                return Unit.INSTANCE;
            // For example, variant 2 or -1 lands here, since only 0 and 1 have their own cases.
            default:
                Composer composer4 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    RecoveryPromptData recoveryPromptData = this.content;
                    // The nested instance shares this.content, so the listed items come from the
                    // same data as sectionPrompt; -1182572573 is the key given for that inner
                    // lambda.
                    RecoveryPrompt.PromptSection(recoveryPromptData.sectionPrompt, ComposableLambdaFactory.composableLambda(-1182572573, new RecoveryContentLambda(recoveryPromptData, 1), composer4), composer4, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
