/*
 * Draws one composable row for a cart item: a small add-item drawable, then the any-food-allergies
 * string in the buttonText style. An instance is passed wherever a two-argument composable lambda
 * is expected, and the composer calls invoke with itself and a flags int. The row then either
 * skips, or emits one reusable node whose children are the image and the text, both tagged from
 * the same item id.
 */
package com.telneto.bread.features.cart.composables;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.telneto.bread.common.models.CartItem;
import app.theme.TextStyles;
import k2.o1_2;

public final class AddAllergensButtonContent implements Function2 {
    /**
     * Only its id is read. The id prefixes both test tags, so the image and the text of each cart
     * row can be told apart when searched by tag.
     */
    public final CartItem item;

    public AddAllergensButtonContent(CartItem cartItem) {
        this.item = cartItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // Worked trace: flags 2 give 2 & 11 = 2 and 2 ^ 2 = 0, so the body is skipped if the
        // composer is also skipping. Flags 6 give 6 & 11 = 2, the same result. Flags 3 give 3 ^ 2
        // = 1, which forces the row to be emitted again.
        if (((((Number) obj).intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            float padding = 4;
            Modifier modifierPadding = androidx.compose.foundation.layout.q_2.t(companion, padding, padding);
            androidx.compose.ui.h_2.a.getClass();
            androidx.compose.ui.l_2 alignmentCenterVertically = androidx.compose.ui.e_2.l;
            androidx.compose.foundation.layout.l_2.a.getClass();
            RowMeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.l_2.f, alignmentCenterVertically, composer2, 54);
            b2_2 runtimeDefaults = androidx.compose.runtime.q_2.a;
            int hashCode = Long.hashCode(composer2.E());
            u2_2 currentCompositionLocalMap = composer2.I();
            Modifier composeModifierMaterialize = androidx.compose.ui.q_2.c(composer2, modifierPadding);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 constructor = androidx.compose.ui.node.n_2.b_5;
            // The row cannot be emitted without an applier. The helper is called first, and if it
            // ever returns, throw null raises a NullPointerException, so no half-built row is left
            // behind.
            if (composer2.getApplier() == null) {
                app.orderui.ComposeUtils.invalidApplier();
                throw null;
            }
            // Emits the row node and applies its measure policy, locals, key hash and modifier
            composer2.startReusableNode();
            // On first composition a fresh node is created from the constructor. On later passes
            // the node already at this position is reused instead of being rebuilt.
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            android.support.v4.media.session.b_2.P(composer2, measurePolicyRowMeasurePolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer2, currentCompositionLocalMap, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer2, hashCode, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer2, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer2, composeModifierMaterialize, androidx.compose.ui.node.n_2.d_4);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            Painter painter = RecoveryUiKt.painterResource(R.drawable.ic_add_item_green, composer2, 0);
            ContentScale.Companion.getClass();
            ContentScale scale = ContentScale.Companion.f();
            Modifier modifierSize = m2_2.l(companion, 15);
            CartItem cartItem = this.item;
            // With an id of 42 the tag becomes 42_add_allergens_button_image. The
            // contentDescription is null, so the icon has no accessibility label of its own and
            // relies on the text beside it.
            ImageKt.Image(painter, null, ModifierExtensionsKt.withTestTag(modifierSize, cartItem.getId() + "_add_allergens_button_image"), null, scale, 0.0F, null, composer2, Painter.$stable | 0x6030, 104);
            Spacers.addHeightSpacerC(composer2, 0);
            String text = com.stripe.android.camera.framework.util.g_2.R(composer2, R.string.any_food_allergies);
            TextStyles.INSTANCE.getClass();
            o1_2 textStyle = TextStyles.buttonText;
            TextKt.Text(text, ModifierExtensionsKt.withTestTag(companion, cartItem.getId() + "_add_allergens_button_text"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 65532);
            // Closes the node opened by startReusableNode. Every path through the else branch
            // reaches this call, which keeps node starts and ends balanced.
            composer2.endNode();
        }
        return Unit.INSTANCE;
    }
}
