/*
 * Draws a row for a cart item: a filled-pencil drawable, then the edit-food-allergens string in
 * actionColor at 13 sp. It works on model.CartItem and reads its public id field; this is a
 * different type from the one the add-allergens row uses. The composer invokes it with itself and
 * a flags int. It either skips, or emits one reusable row node holding a tagged image and tagged
 * text built by UiHelpers.taggedText.
 */
package com.telneto.bread.features.cart.composables;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.font.FontWeight;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import model.CartItem;
import push.TextUnits;
import theme.AppColors;
import ui.UiHelpers;
import units.Dimensions;
import units.DimensionsCompanion;

public final class CafeHoursTitle implements Function2 {
    /**
     * The id is the only value read from it. It feeds both the image tag and the text tag.
     */
    public final CartItem item;

    public CafeHoursTitle(CartItem cartItem) {
        this.item = cartItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // Skips only when the masked flags equal 2 and the composer allows skipping. Flags 0 give
        // 0 & 11 = 0 and 0 ^ 2 = 2, so even an empty flags value forces the row to be emitted.
        if (((((Number) obj).intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            float padding = 4;
            DimensionsCompanion dimensionsCompanion = Dimensions.Companion;
            Modifier modifierPadding = androidx.compose.foundation.layout.q_2.t(companion, padding, padding);
            androidx.compose.ui.h_2.a.getClass();
            androidx.compose.ui.l_2 alignmentCenterVertically = androidx.compose.ui.e_2.l;
            androidx.compose.foundation.layout.l_2.a.getClass();
            RowMeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.l_2.f, alignmentCenterVertically, composer2, 54);
            b2_2 runtimeDefaults = androidx.compose.runtime.q_2.a;
            int hashCode = Long.hashCode(composer2.E());
            u2_2 currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier composeModifierMaterialize = androidx.compose.ui.q_2.c(composer2, modifierPadding);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 constructor = androidx.compose.ui.node.n_2.b_5;
            // A missing applier aborts the row. The helper is called, and throw null raises a
            // NullPointerException if it returns.
            if (composer2.getApplier() == null) {
                UiHelpers.invalidApplier();
                throw null;
            }
            // Emits the row node and applies its measure policy, locals, key hash and modifier
            composer2.startReusableNode();
            // While inserting, the row is new in the tree, so a node is built from the
            // constructor. Otherwise the node already present at this position is reused.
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
            Painter painter = RecoveryUiKt.painterResource(R.drawable.edit_pencil_filled, composer2, 0);
            ContentScale.Companion.getClass();
            ContentScale scale = ContentScale.Companion.f();
            Modifier modifierSize = m2_2.l(companion, 15);
            CartItem cartItem = this.item;
            // An id of 7 yields the image tag 7_edit_allergens_button_image. The null
            // contentDescription leaves the description to the text beside it.
            ImageKt.Image(painter, null, ModifierExtensionsKt.withTestTag(modifierSize, cartItem.id + "_edit_allergens_button_image"), null, scale, 0.0F, null, composer2, Painter.$stable | 0x6030, 104);
            Spacers.addHeightSpacerC(composer2, 0);
            String text = com.stripe.android.camera.framework.util.g_2.R(composer2, R.string.edit_food_allergens);
            FontWeight.Companion.getClass();
            FontWeight fontWeight = FontWeight.h;
            long color = AppColors.actionColor;
            // The size is a literal 13 passed through TextUnits.sp. It is not a theme dimension
            // like the labelTextSize used by the label row.
            long fontSize = TextUnits.sp(13);
            StringBuilder builder = new StringBuilder();
            // The text tag is built from the item id, the suffix _edit_allergens_button_text and a
            // fresh StringBuilder, so it pairs with the image tag. Color, fontWeight and fontSize
            // are passed as separate arguments, not as a style.
            UiHelpers.taggedText(null, text, 0, color, null, null, fontWeight, fontSize, 0L, kotlin.collections.unsigned.a_2.i(cartItem.id, "_edit_allergens_button_text", builder), 0, 0L, composer2, 14155776, 0, 7477);
            composer2.endNode();
        }
        return Unit.INSTANCE;
    }
}
