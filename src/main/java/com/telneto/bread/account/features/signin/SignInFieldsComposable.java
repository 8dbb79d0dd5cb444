/*
 * Composable lambda with two bodies chosen by the variant fixed at construction, both placed
 * through the given column scope. Each draws nothing when its StringResource on the state is null.
 * Variant 0 draws a primary button with the sign-in button text, padded and aligned in the column,
 * and with a StringAction remembered per button text. Any other variant draws a full-width 13 sp
 * link text. Each hands a StateActionLambda over the same state to the button or link, with code 5
 * or 6.
 */
package com.telneto.bread.account.features.signin;

import android.content.Context;

import actions.StringAction;

import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.telneto.bread.common.composables.layout.ButtonColors;
import com.telneto.bread.common.composables.layout.ButtonComposables;
import com.telneto.bread.common.extensions.StringResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import push.TextUnits;

import styles.Spacing;
import styles.SpacingDefaults;

import app.text.style.TextStyleDefaults;

import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;

public final class SignInFieldsComposable implements Function2 {
    // Selects which of the merged composable bodies invoke runs.
    public final int variant;
    public final SignInUiState state;
    public final g0_2 columnScope;

    public SignInFieldsComposable(SignInUiState state, g0_2 columnScope, int variant) {
        this.variant = variant;
        this.state = state;
        this.columnScope = columnScope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g0_2 columnScope = this.columnScope;
        SignInUiState state = this.state;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Same skip rule as the other sign-in composables: flags masked with 0xb equal
                    // to 2 and composer.w() true means composer.D() runs and nothing is drawn.
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.w()) {
                        composer.D();
                    } else {
                        StringResource signInButtonId = state.signInButtonId;
                        // A null button id means no button at all, not an empty one.
                        if (signInButtonId != null) {
                            String buttonText = coil.util.k_2.R(signInButtonId, (Context) composer.Z(AndroidCompositionLocals_androidKt.b_5));
                            ButtonColors buttonColors = ButtonColors.WhiteGreen;
                            Modifier.Companion companion = Modifier.H0;
                            float endPadding = AppDimens.contentPadding;
                            Spacing spacing = SpacingDefaults.standard;
                            // Only the two middle offsets get values, 20 and the content padding;
                            // the outer two are 0 and the trailing 9 is passed unchanged.
                            Modifier paddedModifier = androidx.compose.foundation.layout.q_2.w(companion, 0.0F, 20,
                                    endPadding, 0.0F, 9);
                            androidx.compose.ui.h_2.a.getClass();
                            // The padded modifier is then aligned within the column using e_2.o,
                            // the same alignment the link branch uses.
                            Modifier alignedModifier = columnScope.b(paddedModifier, androidx.compose.ui.e_2.o);
                            // composer.W and composer.N are called around the remembered lookup
                            // and must stay paired in that order.
                            composer.W(-2008926350);
                            boolean textChanged = composer.V(buttonText);
                            Object remembered = composer.g();
                            // A new StringAction is built and stored with composer.O when
                            // composer.V reports a change for the text, or when composer.g returns
                            // the o_2.b value; otherwise the value from composer.g is reused as
                            // is.
                            cached: {
                                if (!textChanged) {
                                    Composer.a.getClass();
                                    if (remembered != androidx.compose.runtime.o_2.b) {
                                        break cached;
                                    }
                                }
                                remembered = new StringAction(buttonText, 14);
                                composer.O(remembered);
                            }
                            Function1 semanticsBlock = (Function1) remembered;
                            composer.N();
                            // The StateActionLambda passed as the fourth argument carries this
                            // state with code 5; the link branch uses code 6 on the same state.
                            ButtonComposables.PrimaryButton(androidx.compose.ui.semantics.s_2.c(alignedModifier,
                                    false, semanticsBlock), buttonText, null, new StateActionLambda(state, 5), true, false,
                                    buttonColors, null, null, null, true, null, composer, 1597440, 6, 2980);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.w()) {
                        composer.D();
                    } else {
                        StringResource linkText = state.linkText;
                        // A null link text leaves the link out entirely.
                        if (linkText != null) {
                            Modifier fullWidthModifier = m2_2.d(Modifier.H0, 1.0F);
                            androidx.compose.ui.h_2.a.getClass();
                            // The width modifier is built first and then aligned with the same
                            // e_2.o alignment as the button.
                            Modifier alignedModifier = columnScope.b(fullWidthModifier, androidx.compose.ui.e_2.o);
                            String text = coil.util.k_2.R(linkText, (Context) composer.Z(AndroidCompositionLocals_androidKt.b_5));
                            // Font size is fixed at 13 sp; family, colour, weight and decoration
                            // come from shared app style constants.
                            long fontSize = TextUnits.sp(13);
                            androidx.compose.ui.text.font.w_2 fontFamily = AppTypography.fontFamily;
                            long color = ColorParser.linkColor;
                            androidx.compose.ui.text.font.k0_2.b.getClass();
                            androidx.compose.ui.text.font.k0_2 fontWeight = androidx.compose.ui.text.font.k0_2.q;
                            TextStyleDefaults.companion.getClass();
                            ButtonComposables.LinkText(alignedModifier, text, fontSize, fontWeight, fontFamily, 0L, 0L,
                                    color, TextStyleDefaults.linkDecoration, null, false, new StateActionLambda(state, 6),
                                    composer, 3456, 6, 608);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
