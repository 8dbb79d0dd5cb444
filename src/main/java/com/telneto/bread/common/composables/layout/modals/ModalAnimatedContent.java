/*
 * Builds the animated body of the reward modal as a composable function that takes a Composer and
 * an int of changed flags. On each pass that is not skipped, it passes Unit and a new
 * RewardModalDismissEffect to k0_2.d, emits one full-size column node, and calls l0_2.c with the
 * shared transition state and with enter and exit transitions built from the offset field. All
 * other fields go unchanged into the RewardModalBody lambda inside that call.
 * RewardModal.showRewardModal creates this object and wraps it with
 * ComposableLambdaFactory.composableLambda.
 */
package com.telneto.bread.common.composables.layout.modals;

import androidx.compose.animation.core.t2_2;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.k2_2;
import androidx.compose.animation.w2_2;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.y2_2;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.s1_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;

import composelambda.ComposableLambdaFactory;
import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModalAnimatedContent implements Function2 {

    /**
     * Shared with RewardModal.showRewardModal, which remembers it and sets its target to true;
     * here it goes both to RewardModalDismissEffect and to l0_2.c.
     */
    public final MutableTransitionState transitionState;

    /**
     * Close reference handed to RewardModalDismissEffect; showRewardModal fills it from its
     * onRewardModalClose argument.
     */
    public final CloseModalReference2 modalState;

    /**
     * Distance computed in showRewardModal from screen height plus density-scaled margins; both
     * the enter and exit offset functions are built from it.
     */
    public final float offset;

    /**
     * Passed as the first RewardModalBody argument; showRewardModal fills it from its
     * rewardImageContentDescription parameter, which rewardModalContent takes from
     * getBackgroundColor.
     */
    public final long backgroundColor;

    public final String title;

    /**
     * Filled from showRewardModal's containerColor, which rewardModalContent takes from
     * getTitleColor.
     */
    public final long titleColor;

    public final androidx.compose.ui.text.font.FontFamily fontWeight;

    public final String description;

    public final long messageColor;

    public final int imageRes;

    public ModalAnimatedContent(MutableTransitionState transitionState, CloseModalReference2 modalState, float offset,
            long backgroundColor, String title, long titleColor, androidx.compose.ui.text.font.FontFamily fontWeight,
            String description, long messageColor, int imageRes) {
        this.transitionState = transitionState;
        this.modalState = modalState;
        this.offset = offset;
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.titleColor = titleColor;
        this.fontWeight = fontWeight;
        this.description = description;
        this.messageColor = messageColor;
        this.imageRes = imageRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The 0xb mask keeps bits 0, 1 and 3 of the changed flags, and the body is skipped through
        // D only when the result is 2 and w() is true. For example, changed 2 or 6 masks to 2 and
        // may skip, while 3 masks to 3 and always runs the body.
        if ((((Number) obj2).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            Unit unit = Unit.INSTANCE;
            // Keyed on Unit, so the key is the same on every pass; the 600L here and the 600
            // duration below are separate literals, so changing one leaves the other as it is.
            androidx.compose.runtime.k0_2.d(composer, unit,
                    new RewardModalDismissEffect(transitionState, 600L, modalState, null));
            androidx.compose.ui.w_2 fillSize = m2_2.c(androidx.compose.ui.w_2.H0, 1.0F);
            androidx.compose.ui.h_2.a.getClass();
            androidx.compose.ui.k_2 alignment = androidx.compose.ui.e_2.o;
            androidx.compose.foundation.layout.l_2.a.getClass();
            ColumnMeasurePolicy policy = androidx.compose.foundation.layout.e0_2.a(
                    androidx.compose.foundation.layout.l_2.f, alignment, composer, 54);
            b2_2 localMap = androidx.compose.runtime.q_2.a;
            // Long.hashCode folds the 64-bit key to an int by XOR of its two halves, e.g.
            // 0x100000002 becomes 1 ^ 2 = 3.
            int compoundKeyHash = Long.hashCode(composer.E());
            u2_2 compositionLocals = composer.I();
            androidx.compose.ui.w_2 materializedModifier = androidx.compose.ui.q_2.c(composer, fillSize);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 nodeConstructor = androidx.compose.ui.node.n_2.b_5;
            // With no applier, reportInvalidApplier is called and, should it return, throw null
            // raises a NullPointerException.
            if (composer.y() == null) {
                ComposeUtils.reportInvalidApplier();
                throw null;
            }
            composer.v();
            // nodeConstructor is passed to A only when o() is true; otherwise K is called, and the
            // P calls below run in both cases.
            if (composer.o()) {
                composer.A(nodeConstructor);
            } else {
                composer.K();
            }
            // Policy, composition locals, key hash and modifier are each written through P with
            // their own n_2 field, with K on n_2.j between the key hash and the modifier; the
            // other modal composables use the same order.
            android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, compositionLocals, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, compoundKeyHash, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, materializedModifier, androidx.compose.ui.node.n_2.d_4);
            androidx.compose.foundation.layout.g0_2 columnScope = androidx.compose.foundation.layout.g0_2.a;
            w2_2 fadeIn = k2_2.d(null, 3);
            // (int) 600L is 600; one duration and one easing feed both the enter and the exit
            // spec.
            int duration = (int) 600L;
            androidx.compose.animation.core.Easing easing = androidx.compose.animation.core.e0_2.b;
            t2_2 enterSpec = androidx.compose.animation.core.x_2.r(duration, 0, easing, 2);
            composer.W(-1636832015);
            float slideOffset = offset;
            // A new s1_2 is stored only when h reports the offset changed or the slot read by g
            // holds the o_2.b marker, so with a steady offset the same function object is reused
            // across passes.
            boolean enterOffsetChanged = composer.h(slideOffset);
            Object enterOffset = composer.g();
            androidx.compose.runtime.Composer.a.getClass();
            if (enterOffsetChanged || enterOffset == androidx.compose.runtime.o_2.b) {
                // The second s1_2 argument is 1 here and 2 for the exit function below; both take
                // the same offset.
                enterOffset = new s1_2(slideOffset, 1);
                composer.O(enterOffset);
            }
            Function1 enterOffsetFunction = (Function1) enterOffset;
            composer.N();
            EnterTransition enterTransition = fadeIn.b(k2_2.k(enterSpec, enterOffsetFunction));
            y2_2 fadeOut = k2_2.e(null, 3);
            t2_2 exitSpec = androidx.compose.animation.core.x_2.r(duration, 0, easing, 2);
            composer.W(-1636820687);
            // Same caching rule as the enter offset, under its own W key.
            boolean exitOffsetChanged = composer.h(slideOffset);
            Object exitOffset = composer.g();
            if (exitOffsetChanged || exitOffset == androidx.compose.runtime.o_2.b) {
                exitOffset = new s1_2(slideOffset, 2);
                composer.O(exitOffset);
            }
            Function1 exitOffsetFunction = (Function1) exitOffset;
            composer.N();
            ExitTransition exitTransition = fadeOut.b(k2_2.m(exitSpec, exitOffsetFunction));
            // Receives the column scope, the shared transition state, both transitions and a
            // composable lambda that builds RewardModalBody from the remaining fields; the
            // trailing ints are passed as given.
            androidx.compose.animation.l0_2.c(columnScope, transitionState, null, enterTransition, exitTransition, null,
                    ComposableLambdaFactory.composableLambda(-2106864038,
                            new RewardModalBody(backgroundColor, title, titleColor, fontWeight, description,
                                    messageColor, imageRes),
                            composer),
                    composer, 1572870, 18);
            // T is called once after the column's content, matching the single v above.
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
