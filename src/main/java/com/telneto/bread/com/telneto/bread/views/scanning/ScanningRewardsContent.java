/*
 * Renders one reward as a composable lambda driven by the RewardState in model. Unless the mask
 * check takes the D() path, it builds a modifier chain ending in a click handler and emits a row
 * layout node through the Composer. It then fills that node, in order, with LearnMoreLink, a
 * remote image, a spacer, and the reward name with its redeem-by text. The link callback is kept
 * in the composer and reused across calls.
 */
package com.telneto.bread.com.telneto.bread.views.scanning;

import android.content.Context;
import android.os.Parcelable;

import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import callbacks.ActionCallback;
import app.ui.text.CallbackInvoker;

import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RewardState;
import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.features.cart.rewards.RewardsComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScanningRewardsContent implements Function2 {
    public final RewardState model;

    public ScanningRewardsContent(RewardState rewardState) {
        super();
        this.model = rewardState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        // Skip the group when nothing changed and the composer allows skipping.
        if (((((Number) p2).intValue() & 11) == 2) && composer.w()) {
            composer.D();
        } else {
            androidx.compose.ui.h_2.a.getClass();
            final androidx.compose.ui.l_2 start = androidx.compose.ui.e_2.l;
            final Modifier.Companion companion = Modifier.H0;
            final Modifier layout = m2_2.d(companion, 1.0F);
            Color.a.getClass();
            final Modifier background = androidx.compose.foundation.d0_2.d(layout, Color.d, q1_2.a);
            final a3.g_2 defaults = a3.h_2.b;
            final RewardState rewardState = this.model;
            // The click handler is an ActionCallback built from this RewardState and 21. It is
            // layered on top of the background chain after that chain passes through layout.q_2.s
            // with 5.
            final Modifier clickableWithInteraction = ModifierExtensionsKt.clickableWithInteraction(
                    androidx.compose.foundation.layout.q_2.s(background, 5), false, (Function0) new ActionCallback(rewardState, 21), composer, 6, 3);
            androidx.compose.foundation.layout.l_2.a.getClass();

            final RowMeasurePolicy measurePolicy = f2_2.a(androidx.compose.foundation.layout.l_2.b, start, composer, 48);
            final b2_2 compositionKey = androidx.compose.runtime.q_2.a;

            // Long.hashCode folds the 64-bit value into an int as the high half XOR the low half;
            // for example, 0x100000002 gives 1 ^ 2 = 3.
            final int hashCode = Long.hashCode(composer.E());
            final u2_2 locals = composer.I();
            final Modifier outerMaterialized = androidx.compose.ui.q_2.c(composer, clickableWithInteraction);
            androidx.compose.ui.node.o_2.J0.getClass();

            final Function0 constructor = androidx.compose.ui.node.n_2.b_5;
            // When y() returns null, f6.e_2.L() is called. If L() returns, throw null raises a
            // NullPointerException, so none of the node setup below runs.
            if (composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }

            android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, locals, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, hashCode, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, outerMaterialized, androidx.compose.ui.node.n_2.d_4);
            final i2_2 scope = i2_2.a;
            final Function0 infoAction = rewardState.getInfoAction();

            // W is called twice here and N twice below, and each N closes the most recently opened
            // W. The inner pair wraps only the callback lookup, while the outer pair also covers
            // the link.
            composer.W(1625832081);

            final Modifier linkModifier = scope.a(companion, androidx.compose.ui.e_2.m);
            composer.W(-349709486);

            // A new CallbackInvoker around infoAction is built and stored with O only when V
            // reports a change or when the slot read by g() still holds the o_2.b marker.
            // Otherwise the stored invoker is reused, so an unchanged action keeps the same
            // callback object across calls.
            final boolean changed = composer.V(infoAction);
            Object lambdaGiven = composer.g();
            if (!changed) {
                Composer.a.getClass();
            }
            if (changed || lambdaGiven == androidx.compose.runtime.o_2.b) {
                lambdaGiven = new CallbackInvoker(11, infoAction);
                composer.O(lambdaGiven);
            }
            final Function0 function = (Function0) lambdaGiven;

            composer.N();
            RewardsComponents.LearnMoreLink(linkModifier, null, function, composer, 0, 2);
            composer.N();
            final Modifier imageModifier = androidx.compose.ui.draw.m_2.b(m2_2.l(companion, 50),
                    androidx.compose.foundation.shape.f_2.a);

            final Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;

            // The image data is drawn with a modifier built from m2_2.l with 50, combined by
            // draw.m_2.b with the shape constant f_2.a.
            RemoteImageKt.renderImageOrFallback(rewardState.getImageData(), imageModifier, null, null, null, null, 0.0F, null, null, composer, 8, 508);
            Spacers.addHeightSpacerG(composer, 0);
            // The Context is read from the composition local b_5 because k_2.R needs it to turn
            // the redeem-by value into the String shown beside the name.
            final Context context = (Context) composer.Z(AndroidCompositionLocals_androidKt.b_5);
            final String redeemBy = coil.util.k_2.R(rewardState.getRedeemByText(), context);

            TelnetoRewardsKt.RewardNameAndDescription(rewardState.getName(), redeemBy, m2_2.o(companion, 230));

            composer.T();
        }
        return Unit.INSTANCE;
    }
}
