/*
 * Builds and renders the reset password form each time it is invoked with a Composer and a flag
 * word. Two password fields are defined as FormBuilderItem values and handed to an OrderFlowState,
 * whose renderSteps draws them. The first field, keyed "x", carries five validation rules, and the
 * second, keyed "y", has only a PasswordMatchRule against "x".
 */
package com.telneto.bread.features.resetpassword;

import androidx.compose.runtime.Composer;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.features.pdp.NoOpCallback;

import app.formbuilder.CharacterCountRule;
import app.formbuilder.FormBuilderItem;
import app.formbuilder.FormBuilderValidationRule;
import app.formbuilder.NoSpacesRule;
import app.formbuilder.NotPreviouslyUsedRule;
import app.formbuilder.NumberRule;
import app.formbuilder.PasswordMatchRule;
import app.formbuilder.SymbolRule;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import app.orderui.OrderFlowState;

import app.textfield.InputType;

public final class ResetPasswordContentLambda implements Function2 {
    public static final ResetPasswordContentLambda INSTANCE = new ResetPasswordContentLambda();

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        // This is the same flag test as the profile lambda: when only bit 1 is set among bits 0, 1
        // and 3, and composer.w() is true, the first branch runs and no form is built.
        if ((((Number) changed).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            // The confirm field's PasswordMatchRule names the first field by its key "x". Renaming
            // that key without changing the rule's argument would point the match at a field that
            // doesn't exist.
            FormBuilderItem[] items = {
                    new FormBuilderItem(
                            new StringResource(Integer.valueOf(R.string.new_password)),
                            "x",
                            "password",
                            CollectionsKt.listOf(
                                    new FormBuilderValidationRule(new CharacterCountRule()),
                                    new FormBuilderValidationRule(NoSpacesRule.instance),
                                    new FormBuilderValidationRule(NumberRule.instance),
                                    new FormBuilderValidationRule(SymbolRule.instance),
                                    new FormBuilderValidationRule(NotPreviouslyUsedRule.instance)
                            ),
                            InputType.PASSWORD,
                            true, 168),
                    new FormBuilderItem(
                            new StringResource(Integer.valueOf(R.string.confirm_password)),
                            "y",
                            "password",
                            CollectionsKt.listOf(
                                    new FormBuilderValidationRule(new PasswordMatchRule("x"))
                            ),
                            InputType.PASSWORD,
                            false, 168)
            };
            // The array is wrapped with listOf, so OrderFlowState receives the fields in array
            // order, new password first and confirmation second.
            new OrderFlowState(
                    CollectionsKt.listOf(items), new NoOpCallback(8)
            ).renderSteps(composer, 8);
        }
        return Unit.INSTANCE;
    }
}
