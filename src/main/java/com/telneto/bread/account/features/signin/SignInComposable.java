/*
 * Composable lambda taking a Composer and a changed-flags value, with the variant fixed at
 * construction choosing the body. Variant 0 hosts the sign-in web view for the state. Any other
 * variant draws the state's text input hint as text, passing it with the Context taken from the
 * composition locals to coil.util.k_2.R.
 */
package com.telneto.bread.account.features.signin;

import android.content.Context;

import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.telneto.bread.common.extensions.StringResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignInComposable implements Function2 {
    // Selects which of the merged composable bodies invoke runs.
    public final int variant;
    public final SignInUiState state;

    public SignInComposable(SignInUiState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // The body is skipped, with composer.D() called instead, only when the flags
                    // masked with 0xb equal 2 and composer.w() returns true. For example flags 2
                    // or 6 give 2, while flags 3 give 3, so the body runs.
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.w()) {
                        composer.D();
                    } else {
                        SignInScreenKtKt.SignInWebViewHost(state);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.w()) {
                        composer.D();
                    } else {
                        // Besides the hint string and the composer, every argument is a fixed
                        // null, zero or false value, and 131070 is passed unchanged.
                        x9_2.b(coil.util.k_2.R(state.getTextInputHint(), (Context) composer.Z(AndroidCompositionLocals_androidKt.b_5)), null, 0L,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
