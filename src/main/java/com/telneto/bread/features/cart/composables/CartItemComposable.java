/*
 * Lays out one UpsellCard as a row: an image from RemoteImage, a horizontal spacer, then a column
 * with the resolved title, the description, a vertical spacer and an add icon whose click goes to
 * ActionCallback. Each invocation gets a Composer and an int of change flags, while the card and
 * context are fixed at construction. Every test tag inside is derived from the card's testTag, and
 * the context serves only to resolve the card's StringResource values. The row and the nested
 * column are each opened as a node block and closed by the two T calls at the end, column first.
 */
package com.telneto.bread.features.cart.composables;

import android.content.Context;
import android.os.Parcelable;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement$h;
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
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;

import app.cart.ui.UpsellCard;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.TextStyles;
import theme.AppColors;

public final class CartItemComposable implements Function2 {
    public final Context context;
    /**
     * This supplies the image, title, description and testTag. Its testTag must be non-null, since
     * each child tag is built by calling concat on it.
     */
    public final UpsellCard cartItem;

    public CartItemComposable(UpsellCard cartItem, Context context) {
        this.cartItem = cartItem;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // composer.w() is consulted only when the flags masked with 0xb equal 2, and if both hold,
        // D alone runs and nothing below is built. For example, changed = 2 gives 2 & 0xb = 2,
        // while changed = 3 gives 3 and always rebuilds.
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            // Modifiers apply in chain order: SizeKt.d with 1.0F, then the background, then the
            // padding value 15, then the card's test tag. Reordering them changes which area each
            // step covers.
            Modifier fullWidth = SizeKt.d(companion, 1.0F);
            Color.Companion.getClass();
            Modifier withBackground = BackgroundKt.d(fullWidth, Color.d, q1_2.a);
            a3.g_2 dpCompanion = a3.h_2.b;
            Modifier padded = PaddingKt.s(withBackground, 15);
            UpsellCard card = cartItem;
            Modifier rowModifier = ModifierExtensionsKt.withTestTag(padded, card.testTag);
            Arrangement.INSTANCE.getClass();
            Arrangement$h horizontalArrangement = Arrangement.b;
            Alignment.Companion.getClass();
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, androidx.compose.ui.e_2.k,
                    composer, 0);
            b2_2 runtimeMarker = androidx.compose.runtime.q_2.a;
            // The composite key hash, local map and materialized modifier are read before the node
            // is opened, then written into it by the P calls below.
            int hashCode = Long.hashCode(composer.E());
            CompositionLocalMap localMap = composer.I();
            Modifier materialized = ComposedModifierKt.c(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = androidx.compose.ui.node.n_2.b_5;
            // When y() returns null, f6.e_2.L() runs and then throw null raises a
            // NullPointerException, so nothing below runs.
            if (composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            composer.v();
            // The shared constructor from n_2.b_5 goes to A only on the o() branch, and K is
            // called otherwise. The nested column repeats the same choice with the same
            // constructor.
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            // The setters are kept in locals so the column block below can reuse them with its own
            // policy, map, hash and modifier.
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
            Modifier imageSize = SizeKt.l(companion, 120);
            String tag = card.testTag;
            // Child tags append a fixed suffix to the card tag. A testTag of "upsell_1" gives
            // "upsell_1_image", "upsell_1_title", "upsell_1_description" and "upsell_1_link".
            Modifier imageModifier = ModifierExtensionsKt.withTestTag(imageSize, tag.concat("_image"));
            Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
            RemoteImageKt.RemoteImage(card.image, imageModifier, null, null, null, null, 0.0F, null, null, composer,
                    8, 508);
            Spacers.HorizontalSpacer(composer, 0);
            // The column is the only row child whose modifier goes through rowScope.b, here with
            // 1.0F.
            Modifier columnModifier = rowScope.b(companion, 1.0F);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d,
                    androidx.compose.ui.e_2.n, composer, 0);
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
            // The column passes its key hash and init setter to kotlin.collections.unsigned.a_2.p
            // in one call, where the row used separate P and K calls for the same two steps.
            kotlin.collections.unsigned.a_2.p(columnHashCode, composer, setCompositeKeyHash, composer, init);
            android.support.v4.media.session.b_2.P(composer, columnMaterialized, setModifier);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            StringResource title = card.title;
            Context cardContext = context;
            // Title and description are StringResource values resolved against the stored context
            // before they reach TextKt.b.
            String titleString = coil.util.k_2.R(title, cardContext);
            TextStyles.Companion.getClass();
            k2.o1_2 titleStyle = TextStyles.cardTitle;
            TextKt.b(titleString, ModifierExtensionsKt.withTestTag(companion, tag.concat("_title")), 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532);
            String descriptionString = coil.util.k_2.R(card.description, cardContext);
            t2.y_2.b.getClass();
            int textAlign = t2.y_2.g;
            k2.o1_2 descriptionStyle = TextStyles.cardDescription;
            long descriptionColor = AppColors.descriptionText;
            // Unlike the title, the description also gets AppColors.descriptionText and a t2.y_2
            // built from t2.y_2.g. Its color therefore comes from here as well as from
            // descriptionStyle.
            TextKt.b(descriptionString, ModifierExtensionsKt.withTestTag(companion, tag.concat("_description")),
                    descriptionColor, 0L, null, null, null, 0L, null, new t2.y_2(textAlign), 0L, 0, false, 0, 0, null,
                    descriptionStyle, composer, 0, 0, 65016);
            Spacers.VerticalSpacer(composer, 0);
            Painter addIcon = RecoveryUiKt.drawablePainter(com.telneto.bread.R.drawable.rebrand_add_to_order_red,
                    composer, 0);
            // The interaction source sits in a W group keyed -334616427 and closed by N. If g()
            // returns the o_2.b marker, a new source is made by a_2.i(composer); otherwise g()'s
            // result is reused.
            composer.W(-334616427);
            Object rememberedValue = composer.g();
            Composer.Companion.getClass();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedValue
                    == androidx.compose.runtime.o_2.b ? android.support.v4.media.session.a_2.i(composer) : rememberedValue);
            composer.N();
            // The add icon has a null content description. Its ClickableKt.b modifier carries the
            // interaction source and an ActionCallback built from the card and 19, and its tag
            // takes the suffix _link.
            ImageKt.a(addIcon, null,
                    ModifierExtensionsKt.withTestTag(ClickableKt.b(companion, interactionSource, null, false, null, null,
                    new ActionCallback(card, 19), 28), tag.concat("_link")),
                    null, null, 0.0F, null, composer, Painter.$stable | 0x30, 120);
            // These two T calls match the two blocks opened above, column then row. Adding or
            // removing a block needs a matching change here.
            composer.T();
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
