/*
 * Lays out one reward as a row: an image sized and dimmed from the CartRewardData, then a column
 * holding the reward name, then either the description or the highlighted subcopy, then an actions
 * row with a toggle and a text action. The reward data and name are fixed at construction, and the
 * context is used only to resolve the description. Three node blocks are opened (outer row,
 * column, actions row) and closed by the three T calls at the end. Each conditional part sits in
 * its own W group closed by N, so the group layout stays the same whatever the data holds.
 */
package com.telneto.bread.features.cart.rewards;

import android.content.Context;
import android.os.Parcelable;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.b2_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.extensions.StringResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.TextStyles;
import theme.AppColors;
import app.ui.typography.AppDimens;

public final class RewardItemContent implements Function2 {
    public final Context context;
    /**
     * This supplies the image, the enabled and redeemed flags, the description, both subcopies,
     * and the target of both actions.
     */
    public final CartRewardData reward;
    /**
     * The name is passed through as given, without being resolved against the context.
     */
    public final String rewardName;

    public RewardItemContent(CartRewardData reward, String rewardName, Context context) {
        this.reward = reward;
        this.rewardName = rewardName;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // Any flags other than (changed & 0xb) == 2 with a true w() build the whole row, and that
        // case runs only D.
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            Alignment.Companion.getClass();
            // The same alignment e_2.l is reused for the actions row below.
            androidx.compose.ui.l_2 verticalAlignment = androidx.compose.ui.e_2.l;
            Modifier.Companion companion = Modifier.Companion;
            // The background is applied after SizeKt.c with 1.0F, so it covers the area that call
            // sets.
            Modifier fullHeight = SizeKt.c(companion, 1.0F);
            Color.Companion.getClass();
            Modifier withBackground = BackgroundKt.d(fullHeight, Color.d,
                    androidx.compose.ui.graphics.q1_2.a);
            Arrangement.INSTANCE.getClass();
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.b, verticalAlignment, composer, 48);
            b2_2 runtimeMarker = androidx.compose.runtime.q_2.a;
            int hashCode = Long.hashCode(composer.E());
            CompositionLocalMap localMap = composer.I();
            Modifier materialized = ComposedModifierKt.c(composer, withBackground);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = androidx.compose.ui.node.n_2.b_5;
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
            n_2$e setMeasurePolicy = androidx.compose.ui.node.n_2.g_4;
            android.support.v4.media.session.b_2.P(composer, rowMeasurePolicy, setMeasurePolicy);
            n_2$g setLocalMap = androidx.compose.ui.node.n_2.f_3;
            android.support.v4.media.session.b_2.P(composer, localMap, setLocalMap);
            Integer keyHash = hashCode;
            n_2$b setCompositeKeyHash = androidx.compose.ui.node.n_2.i;
            android.support.v4.media.session.b_2.P(composer, keyHash, setCompositeKeyHash);
            n_2$a init = androidx.compose.ui.node.n_2.j;
            android.support.v4.media.session.b_2.K(composer, init);
            n_2$f setModifier = androidx.compose.ui.node.n_2.d_4;
            android.support.v4.media.session.b_2.P(composer, materialized, setModifier);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            CartRewardData rewardData = reward;
            AsyncImageData image = rewardData.getAsyncImageData();
            // Traced through the mask 3 below: bit 1 is set, so minWidth becomes a3.h_2.d; bits 4
            // and 8 are clear, so maxWidth stays 80 and maxHeight stays 69. SizeKt.n therefore
            // receives (a3.h_2.d, a3.h_2.d, 80, 69).
            float maxHeight = 69;
            a3.g_2 dpCompanion = a3.h_2.b;
            float maxWidth = 80;
            float minWidth = 0.0F;
            // Inlined default-argument mask of the size call
            if ((3 & 1) != 0) {
                a3.h_2.b.getClass();
                minWidth = a3.h_2.d;
            }
            a3.g_2 sizeCompanion = a3.h_2.b;
            sizeCompanion.getClass();
            float defaultSize = a3.h_2.d;
            if ((3 & 4) != 0) {
                sizeCompanion.getClass();
                maxWidth = defaultSize;
            }
            if ((3 & 8) != 0) {
                sizeCompanion.getClass();
                maxHeight = defaultSize;
            }
            Modifier imageModifier = PaddingKt.s(SizeKt.n(companion, minWidth, defaultSize, maxWidth, maxHeight),
                    AppDimens.imagePadding);
            ContentScale.Companion_2.getClass();
            ContentScale scale = ContentScale.Companion.c();
            // A disabled reward passes alpha 0.4 instead of 1.0 to renderImageOrFallback, and the
            // same isEnabled flag later goes to the toggle.
            float alpha = rewardData.isEnabled() ? 1.0F : 0.4F;
            Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
            RemoteImageKt.renderImageOrFallback(image, imageModifier, scale, null, null, null, alpha, null, null, composer, 392,
                    440);
            Modifier fullWidth = SizeKt.d(companion, 1.0F);
            float spacing = AppDimens.contentSpacing;
            // contentSpacing is used three times: for this column padding, in the actions row's
            // padding call, and in Arrangement.g for that row. Changing it moves all three.
            Modifier columnModifier = PaddingKt.s(fullWidth, spacing);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.f,
                    androidx.compose.ui.e_2.n, composer, 6);
            int columnHashCode = Long.hashCode(composer.E());
            CompositionLocalMap columnLocalMap = composer.I();
            Modifier columnMaterialized = ComposedModifierKt.c(composer, columnModifier);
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
            android.support.v4.media.session.b_2.P(composer, columnMeasurePolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, columnLocalMap, setLocalMap);
            // Key hash and init setter go through a_2.p in one call here, where the outer row used
            // separate P and K calls.
            kotlin.collections.unsigned.a_2.p(columnHashCode, composer, setCompositeKeyHash, composer, init);
            android.support.v4.media.session.b_2.P(composer, columnMaterialized, setModifier);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Tags here are the fixed strings reward_name and reward_description, not derived from
            // the reward, so every RewardItemContent on screen shares them.
            Modifier nameModifier = PaddingKt.w(ModifierExtensionsKt.withTestTag(companion,
                    "reward_name"), 0.0F, 0.0F, 0.0F, AppDimens.nameBottomPadding, 7);
            TextStyles.Companion.getClass();
            k2.o1_2 nameStyle = TextStyles.rewardName;
            TextKt.b(rewardName, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    nameStyle, composer, 0, 0, 65532);
            // descriptionShown stays null only when getDescription() is null, and only then is the
            // subcopy considered, so the two never appear together.
            composer.W(-1994638067);
            StringResource description = rewardData.getDescription();
            Unit descriptionShown;
            if (description == null) {
                descriptionShown = null;
            } else {
                String descriptionString = coil.util.k_2.R(description, context);
                k2.o1_2 descriptionStyle = TextStyles.rewardDescription;
                TextKt.b(descriptionString, ModifierExtensionsKt.withTestTag(companion, "reward_description"), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0,
                        65532);
                descriptionShown = Unit.INSTANCE;
            }
            composer.N();
            composer.W(-1994638395);
            // With no description and a null highlighted subcopy, neither text appears. A non-null
            // subcopy goes to g_2.C together with getTrailingSubCopy().
            if (descriptionShown == null) {
                String fallback = rewardData.getHighlightedSubcopy();
                if (fallback != null) {
                    com.adobe.marketing.mobile.internal.util.g_2.C(fallback, rewardData.getTrailingSubCopy(), null, composer, 0,
                            4);
                    Unit fallbackShown = Unit.INSTANCE;
                }
            }
            composer.N();
            Modifier actionsModifier = PaddingKt.w(SizeKt.d(companion, 1.0F), 0.0F, spacing, 0.0F, 0.0F, 13);
            RowMeasurePolicy actionsMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.g(spacing), verticalAlignment,
                    composer, 48);
            int actionsHashCode = Long.hashCode(composer.E());
            CompositionLocalMap actionsLocalMap = composer.I();
            Modifier actionsMaterialized = ComposedModifierKt.c(composer, actionsModifier);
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
            android.support.v4.media.session.b_2.P(composer, actionsMeasurePolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, actionsLocalMap, setLocalMap);
            kotlin.collections.unsigned.a_2.p(actionsHashCode, composer, setCompositeKeyHash, composer, init);
            android.support.v4.media.session.b_2.P(composer, actionsMaterialized, setModifier);
            // Both action slots get 0.5F from rowScope.b. The toggle also receives 34 through
            // SizeKt.e, along with isRedeemed, isEnabled and an OnClickReference over this reward.
            OnClickReference onToggle = new OnClickReference(rewardData);
            Modifier toggleModifier = SizeKt.e(rowScope.b(companion, 0.5F), 34);
            com.adobe.marketing.mobile.internal.util.g_2.y(null, rewardData.isRedeemed(), onToggle, toggleModifier, null,
                    rewardData.isEnabled(), composer, 24582);
            // The text action's modifier comes from ModifierExtensionsKt.clickable with false and
            // a RewardActionRunner over the same reward and 1.
            Modifier actionModifier = ModifierExtensionsKt.clickable(rowScope.b(companion, 0.5F), false,
                    new RewardActionRunner(rewardData, 1), composer, 0, 3);
            int labelId;
            // The label is remove only when isRedeemed() is true and isDpeOfferCard() is false.
            // Redeemed with isDpeOfferCard true, or not redeemed at all, gives see_details.
            if ((!rewardData.isRedeemed() || rewardData.isDpeOfferCard() ? 0 : 1) != 0) {
                // Each branch opens a W group with its own key, and the single N after the string
                // lookup closes whichever one was opened.
                composer.W(-1155531151);
                labelId = com.telneto.bread.R.string.remove;
            } else {
                composer.W(-1155529962);
                labelId = com.telneto.bread.R.string.see_details;
            }
            String buttonText = com.stripe.android.camera.framework.util.g_2.R(composer, labelId);
            composer.N();
            k2.o1_2 actionStyle = TextStyles.rewardAction;
            TextKt.b(buttonText, actionModifier, AppColors.actionText, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, actionStyle, composer, 0, 0, 65528);
            // These three T calls close the actions row, the column and the outer row, in that
            // order.
            composer.T();
            composer.T();
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
