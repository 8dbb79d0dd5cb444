/*
 * Draws a row holding a filled-pencil drawable and a label whose text comes from a StringResource
 * and a Context given at construction. The composer invokes it with itself and a flags int. Unless
 * the flag check lets it skip, it emits one reusable row node, then the fixed-size image and the
 * label inside it. Unlike the add-allergens row, it sets no test tags.
 */
package com.telneto.bread.features.cart.composables;

import android.content.Context;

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
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.orderui.ComposeUtils;
import theme.AppColors;
import app.ui.typography.AppDimens;

public final class AllergensLabelContent implements Function2 {
    /**
     * Both final fields are read on every invoke that is not skipped, so showing a different
     * resource or context needs a new instance.
     */
    public final StringResource resource;
    public final Context context;

    public AllergensLabelContent(StringResource stringResource, Context context) {
        this.resource = stringResource;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // Same skip test as the sibling rows. Flags 10 give 10 & 11 = 10 and 10 ^ 2 = 8, so the
        // row is emitted again. Only a result of 0 permits the skip.
        if (((((Number) obj).intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            // modifierPadding is built from 8 and 4 here, while the add-allergens and
            // edit-allergens rows use 4 and 4.
            Modifier modifierPadding = androidx.compose.foundation.layout.q_2.t(companion, 8, 4);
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
            // No node can be emitted without an applier. throw null raises a NullPointerException
            // if the helper returns.
            if (composer2.getApplier() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            // Emits the row node and applies its measure policy, locals, key hash and modifier
            composer2.startReusableNode();
            // The node is created only while inserting. On recomposition the existing node is
            // reused, and only the values set below are applied to it.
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
            ImageKt.Image(painter, null, m2_2.l(companion, 15), null, scale, 0.0F, null, composer2, Painter.$stable | 0x61b0, 104);
            Spacers.addHeightSpacerC(composer2, 0);
            // The text is recomputed from the held resource and context on every composed pass. It
            // is not cached in a field.
            String text = coil.util.k_2.R(this.resource, this.context);
            FontWeight.Companion.getClass();
            // The label helper gets labelColor and labelTextSize from the app's theme objects
            // rather than a TextStyle, so its look follows those values.
            ComposeUtils.label(text, 0L, FontWeight.h, AppColors.labelColor, null, AppDimens.labelTextSize, composer2, 384, 18);
            composer2.endNode();
        }
        return Unit.INSTANCE;
    }
}
