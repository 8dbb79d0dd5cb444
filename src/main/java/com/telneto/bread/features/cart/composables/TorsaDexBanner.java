/*
 * Draws a banner row filling the width on bannerBackground: an icon resource, then a message
 * saying savings are already applied to the cart, in the AppTypography font family at
 * smallTextSize. Unlike the sibling rows, it is a static function that opens its own restart group
 * with a fixed key. After emitting the row, or after skipping, it ends that group. If a scope
 * comes back, it attaches to it a DispatchingFunction carrying the same flags.
 */
package com.telneto.bread.features.cart.composables;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.telneto.bread.R;
import com.telneto.bread.feature__subscriptions.screens.management.DispatchingFunction;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.jvm.functions.Function0;

import theme.AppColors;
import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import ui.UiHelpers;
import units.Dimensions;
import units.DimensionsCompanion;

public abstract class TorsaDexBanner {
    public static final void TorsaDexBanner(Composer composer, int i) {
        Composer composer2;
        Composer composerStartRestartGroup = composer.startRestartGroup(1973863951);
        // The body runs when the flags are nonzero or skipping is not allowed. For example, i = 1
        // always emits the row. Only flags 0 on a skipping composer jump to the group end.
        if (i != 0 || !composerStartRestartGroup.getSkipping()) {
            androidx.compose.ui.h_2.a.getClass();
            androidx.compose.ui.l_2 alignmentCenterVertically = androidx.compose.ui.e_2.l;
            androidx.compose.foundation.layout.l_2.a.getClass();
            Arrangement.Horizontal start = androidx.compose.foundation.layout.l_2.f;
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifierBackground = d0_2.d(m2_2.d(companion, 1.0F), AppColors.bannerBackground, q1_2.a);
            DimensionsCompanion dimensionsCompanion = Dimensions.Companion;
            // The modifier chain is built in order: m2_2.d with 1.0F, then d0_2.d with
            // bannerBackground, then m2_2.g with 50, then q_2.t with 15 and 10. Reordering these
            // steps changes which of them applies to which part of the chain.
            Modifier modifierPadding = androidx.compose.foundation.layout.q_2.t(m2_2.g(modifierBackground, 50, 0.0F, 2), 15, 10);
            RowMeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(start, alignmentCenterVertically, composerStartRestartGroup, 54);
            b2_2 runtimeDefaults = androidx.compose.runtime.q_2.a;
            int hashCode = Long.hashCode(composerStartRestartGroup.E());
            u2_2 currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier composeModifierMaterialize = androidx.compose.ui.q_2.c(composerStartRestartGroup, modifierPadding);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 constructor = androidx.compose.ui.node.n_2.b_5;
            // A missing applier stops the banner. The helper runs, and throw null raises a
            // NullPointerException if it returns, so nothing is emitted.
            if (composerStartRestartGroup.getApplier() == null) {
                UiHelpers.invalidApplier();
                throw null;
            }
            // Emits the row node and applies its measure policy, locals, key hash and modifier
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            // Both branches assign composer2, so the endRestartGroup call after the if uses the
            // same composer whichever path ran.
            composer2 = composerStartRestartGroup;
            android.support.v4.media.session.b_2.P(composer2, measurePolicyRowMeasurePolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer2, currentCompositionLocalMap, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer2, hashCode, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer2, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer2, composeModifierMaterialize, androidx.compose.ui.node.n_2.d_4);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // modifierIconPadding passes iconSpacing as its third value. The image gets no
            // explicit size, unlike the icons sized at 15 in the cart rows.
            Modifier modifierIconPadding = androidx.compose.foundation.layout.q_2.w(companion, 0.0F, 0.0F, AppDimens.iconSpacing, 0.0F, 11);
            ImageKt.Image(RecoveryUiKt.painterResource(R.drawable.ico_sip_club, composer2, 0), null, modifierIconPadding, null, null, 0.0F, null, composer2, Painter.$stable | 0x30, 120);
            String text = com.stripe.android.camera.framework.util.g_2.R(composer2, R.string.sip_club_savings_already_applied_cart);
            Color.Companion.getClass();
            long color = Color.d;
            FontFamily fontFamily = AppTypography.sequelSansFamily;
            long fontSize = AppDimens.smallTextSize;
            FontWeight.Companion.getClass();
            // Color, fontSize, fontWeight and fontFamily are passed by position rather than
            // through a TextStyle. No test tag is set on this text.
            TextKt.Text(text, null, color, fontSize, null, FontWeight.o, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196992, 0, 130962);
            composer2.endNode();
        } else {
            composer2 = composerStartRestartGroup;
            composer2.skipToGroupEnd();
        }
        // The group must be closed on both paths. When the returned scope is null, nothing is
        // attached.
        b3_2 recomposeScope = composer2.endRestartGroup();
        if (recomposeScope != null) {
            // The DispatchingFunction is built from the original flags i and the constant 4, and
            // stored on the returned scope.
            recomposeScope.d = (kotlin.jvm.functions.Function2) new DispatchingFunction(i, 4);
        }
    }
}
