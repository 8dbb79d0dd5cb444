/*
 * Compose content for the payment-methods screen, with two bodies chosen by mode. Mode 0 renders
 * sign-in text tagged "sign_in_button", styled from subtitleLarge with the link color. Any other
 * mode builds the screen: it registers an activity-result launcher, hands it to the navigation
 * manager, and passes the UI state, an optional sign-in slot and a back handler to a helper. The
 * sign-in slot is a fresh instance of this class in mode 0, so mode 0 always runs nested inside
 * another mode.
 */
package com.telneto.bread.features.payment;

import app.activityresult.ActivityLauncher;
import app.activityresult.ActivityResultLauncherKt;
import androidx.compose.ui.Alignment;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.n0_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;

import app.ui.typography.ColorParser;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda;

import composelambda.ComposableLambda;
import composelambda.ComposableLambdaFactory;

import k2.o1_2;

import app.theme.TextStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentMethodsComposable implements Function2<Composer, Integer, Unit> {
    public final PaymentMethodsActivity activity;
    public final int mode;

    public PaymentMethodsComposable(PaymentMethodsActivity paymentMethodsActivity, int i) {
        this.mode = i;
        this.activity = paymentMethodsActivity;
    }

    @Override // Function2
    public Unit invoke(Composer composer, Integer num) {
        ComposableLambda signInContent;
        // Mode is fixed at construction; 0 selects the sign-in body and every other value falls to
        // default.
        switch (this.mode) {
            case 0:
                Composer composer2 = composer;
                // This uses the same skip rule as the other composables: skip only when the masked
                // flags equal 2 and the composer is skipping.
                if ((num.intValue() & 11) != 2 || !composer2.getSkipping()) {
                    String signInText = com.stripe.android.camera.framework.util.g_2.R(composer2, R.string.sign_in);
                    o1_2 subtitleLarge = TextStyles.subtitleLarge;
                    long color = ColorParser.linkColor;
                    k0_2 fontWeight = k0_2.p;
                    // The text style starts from subtitleLarge and is given the link color and
                    // k0_2.p; the other arguments are zero or null.
                    o1_2 textStyle = o1_2.a(subtitleLarge, color, 0L, fontWeight, null, 0L, null, 0, 0L, null, null, 0, 16777210);
                    Modifier.Companion companion = androidx.compose.ui.w_2.H0;
                    Alignment alignment = Alignment.Companion.getTopStart();
                    // The test tag lets UI tests find this text, and ActivityAnimationCallback
                    // with argument 1 is bound to the current activity.
                    x9_2.b(signInText, n0_2.c(15, ModifierExtensionsKt.withTestTag(androidx.compose.foundation.layout.q_2.w(companion, 0.0f, 0.0f, 10, 0.0f, 11), "sign_in_button"), null, new ActivityAnimationCallback(this.activity, 1), false), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 65532);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = composer;
                // Skipping must call skipToGroupEnd so the composer's groups stay balanced.
                if ((num.intValue() & 11) != 2 || !composer3.getSkipping()) {
                    PaymentMethodsActivity paymentMethodsActivity = this.activity;
                    // The launcher is built for StartActivityForResult, with an
                    // ActivityResultReference around the view model as its callback argument.
                    ActivityLauncher rememberLauncher = ActivityResultLauncherKt.rememberLauncher(new ActivityResultContracts.StartActivityForResult(), new ActivityResultReference(paymentMethodsActivity.getViewModel()), composer3, 8);
                    // This runs on every composition that is not skipped, so the navigation
                    // manager receives a new callback holding the current launcher and activity
                    // each time.
                    this.activity.getViewModel().getNavigationManager().onCallback(new SwitchDispatchLambda(12, rememberLauncher, paymentMethodsActivity));
                    // The replaceable group brackets the login-dependent branch, so the composer
                    // tracks it as one group whether or not a lambda is created.
                    composer3.startReplaceableGroup(-216321775);
                    // The sign-in button is only offered while the user is signed out.
                    signInContent = this.activity.getViewModel().getTelnetoAccountManager().isLoggedIn() ? null : ComposableLambdaFactory.composableLambda(-1965663981, new PaymentMethodsComposable(this.activity, 0), composer3);
                    composer3.endReplaceableGroup();
                    // A null slot is passed straight through when the user is signed in, and
                    // BackCtaTapReference binds the back tap to this activity.
                    com.adobe.marketing.mobile.internal.util.g_2.t(this.activity.getViewModel().getUiState(), signInContent, new BackCtaTapReference(this.activity), composer3, 8);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
