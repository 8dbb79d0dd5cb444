/*
 * Draws one reorder card from a PastOrderCard: a row built with ColorParser.cardBackground that
 * holds a text column and an icon column. The text column shows the resolved header, an order type
 * and info line, and the list of items, while the icon column shows the reorder add icon with the
 * reorder_this_order string. String resources are resolved against the stored Context on every
 * invoke. All three nodes are opened with the same sequence of composer calls and followed by
 * three composer.T() calls.
 */
package com.telneto.bread.features.home.reordercarousel;

import android.content.Context;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.l_2$h;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.j0_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.text.font.k0_2;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.PastOrderCard;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.orderui.ComposeUtils;
import textstyle.TextOverflowValue;
import app.text.style.TextStyleDefaults;
import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;
import push.TextUnits;

public final class ReorderCardContent implements Function2 {
    public final Context context;
    public final float cardWidth;
    public final PastOrderCard pastOrderCard;

    /**
     * cardWidth is a plain float read on each invoke, so the text column width follows whatever
     * value the card was built with.
     */
    public ReorderCardContent(float cardWidth, PastOrderCard pastOrderCard, Context context) {
        this.context = context;
        this.cardWidth = cardWidth;
        this.pastOrderCard = pastOrderCard;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the int argument masked with 11 equals 2 and composer.w() is true, only
        // composer.D() runs and no node is built.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            Context context = this.context;
            final float cardWidth = this.cardWidth;
            final PastOrderCard pastOrderCard = this.pastOrderCard;
            Modifier$Companion companion = Modifier.H0;
            Modifier rowModifier = d0_2.d(companion, ColorParser.cardBackground, q1_2.a);
            l_2$h rowArrangement = l_2.b;
            RowMeasurePolicy rowMeasurePolicy = f2_2.a(rowArrangement, androidx.compose.ui.e_2.k, composer, 0);
            // The key hash and locals are read from the composer before the node sequence begins,
            // and they are applied afterwards in the same order for every node in this method.
            int rowKeyHash = Long.hashCode(composer.E());
            u2_2 rowLocals = composer.I();
            Modifier rowMaterialized = androidx.compose.ui.q_2.c(composer, rowModifier);
            Function0 nodeFactory = n_2.b_5;
            // If composer.y() returns null, ComposeUtils.invalidApplier() runs and throw null
            // follows, which in Java raises a NullPointerException if that call returns, so no
            // node is started.
            if (composer.y() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.v();
            // The same nodeFactory is reused for all three nodes; A receives it only when o() is
            // true, otherwise K() runs.
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            // The four setters captured here are applied in a fixed order, measure policy, locals,
            // key hash, then the materialized modifier, and are reused by the two columns below.
            n_2$e setMeasurePolicy = n_2.g_4;
            android.support.v4.media.session.b_2.P(composer, rowMeasurePolicy, setMeasurePolicy);
            n_2$g setRenderEffect = n_2.f_3;
            android.support.v4.media.session.b_2.P(composer, rowLocals, setRenderEffect);
            n_2$b setCompositeKeyHash = n_2.i;
            android.support.v4.media.session.b_2.P(composer, Integer.valueOf(rowKeyHash), setCompositeKeyHash);
            n_2$a setCompositionKeyHash = n_2.j;
            android.support.v4.media.session.b_2.K(composer, setCompositionKeyHash);
            n_2$f setContentComposeNode = n_2.d_4;
            android.support.v4.media.session.b_2.P(composer, rowMaterialized, setContentComposeNode);
            Modifier textColumnPadding = androidx.compose.foundation.layout.q_2.w(companion, AppDimens.cardPaddingStart, 0.0f, 0.0f, 0.0f, 14);
            // The text column width is cardWidth minus 62, so a card 300 wide gives the text a
            // width of 238; a cardWidth under 62 yields a negative width.
            Modifier textColumnModifier = m2_2.o(textColumnPadding, cardWidth - 62);
            l_2$i columnArrangement = l_2.d;
            androidx.compose.ui.k_2 startAlignment = androidx.compose.ui.e_2.n;
            ColumnMeasurePolicy columnMeasurePolicy = e0_2.a(columnArrangement, startAlignment, composer, 0);
            int columnKeyHash = Long.hashCode(composer.E());
            u2_2 columnLocals = composer.I();
            Modifier columnMaterialized = androidx.compose.ui.q_2.c(composer, textColumnModifier);
            if (composer.y() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, columnMeasurePolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, columnLocals, setRenderEffect);
            // The row applied setCompositeKeyHash and setCompositionKeyHash in two separate b_2
            // calls, while here both go to one a_2.p call along with the column's own key hash.
            kotlin.collections.unsigned.a_2.p(columnKeyHash, composer, setCompositeKeyHash, composer, setCompositionKeyHash);
            android.support.v4.media.session.b_2.P(composer, columnMaterialized, setContentComposeNode);
            g0_2 columnScope = g0_2.a;
            long headerColor = ColorParser.primaryText;
            int textAlign = TextStyleDefaults.defaultAlign;
            long bodyTextSize = AppDimens.bodyTextSize;
            androidx.compose.ui.text.font.w_2 fontFamily = AppTypography.sequelSansFamily;
            k0_2 headerWeight = k0_2.o;
            StringResource header = pastOrderCard.getHeader();
            // The header StringResource is turned into a String by coil.util.k_2.R with the stored
            // Context, so a missing or changed resource shows up only when invoke runs.
            String headerText = coil.util.k_2.R(header, context);
            float headerPaddingTop = AppDimens.headerPaddingTop;
            float contentSpacing = AppDimens.contentSpacing;
            x9_2.b(headerText, columnScope.b(androidx.compose.foundation.layout.q_2.w(companion, 0.0f, headerPaddingTop, 0.0f, contentSpacing, 5), startAlignment), headerColor, bodyTextSize, null, headerWeight, fontFamily, 0L, null, new TextStyleDefaults(textAlign), bodyTextSize, 0, false, 0, 0, null, null, composer, 196608, 0, 129424);
            // orderSummary joins the resolved order type, a middle dot with a space on each side,
            // and getOrderInfo(); an order type of Pickup and info of 2 items gives "Pickup · 2
            // items".
            String orderSummary = j0_2.n(coil.util.k_2.R(pastOrderCard.getOrderType(), context), " \u00b7 ", pastOrderCard.getOrderInfo());
            Modifier orderInfoModifier = androidx.compose.foundation.layout.q_2.w(columnScope.b(companion, startAlignment), 0.0f, AppDimens.orderInfoPaddingTop, 0.0f, 0.0f, 13);
            long secondaryColor = ColorParser.secondaryText;
            long captionTextSize = AppDimens.captionTextSize;
            long captionLineHeight = AppDimens.captionLineHeight;
            x9_2.b(orderSummary, orderInfoModifier, secondaryColor, captionTextSize, null, k0_2.h, fontFamily, 0L, null, new TextStyleDefaults(textAlign), captionLineHeight, 0, false, 0, 0, null, null, composer, 196608, 0, 129424);
            String listOfItems = pastOrderCard.getListOfItems();
            Modifier itemsModifier = columnScope.b(androidx.compose.foundation.layout.q_2.w(companion, 0.0f, AppDimens.itemsPaddingTop, 0.0f, 0.0f, 13), startAlignment);
            long itemsLineHeight = AppDimens.itemsLineHeight;
            k0_2 itemsWeight = k0_2.n;
            int itemsOverflow = TextOverflowValue.truncated;
            // Unlike the two texts above, the item list adds letter spacing from toTextUnit(0.1),
            // TextOverflowValue.truncated, and the value 2, with its own flag integers.
            x9_2.b(listOfItems, itemsModifier, secondaryColor, bodyTextSize, null, itemsWeight, fontFamily, TextUnits.toTextUnit(0.1), null, new TextStyleDefaults(textAlign), itemsLineHeight, itemsOverflow, false, 2, 0, null, null, composer, 12779520, 3120, 119056);
            // This first T() follows the text column, before the icon column is started inside the
            // same row.
            composer.T();
            // The icon column gets a fixed width of 42 with contentSpacing padding, and it uses
            // l_2.f for its arrangement where the text column used l_2.d.
            Modifier iconColumnModifier = m2_2.o(androidx.compose.foundation.layout.q_2.u(companion, contentSpacing, 0.0f, 2).then(m2_2.b), 42);
            ColumnMeasurePolicy iconColumnMeasurePolicy = e0_2.a(l_2.f, startAlignment, composer, 6);
            int iconColumnKeyHash = Long.hashCode(composer.E());
            u2_2 iconColumnLocals = composer.I();
            Modifier iconColumnMaterialized = androidx.compose.ui.q_2.c(composer, iconColumnModifier);
            if (composer.y() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, iconColumnMeasurePolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, iconColumnLocals, setRenderEffect);
            kotlin.collections.unsigned.a_2.p(iconColumnKeyHash, composer, setCompositeKeyHash, composer, setCompositionKeyHash);
            android.support.v4.media.session.b_2.P(composer, iconColumnMaterialized, setContentComposeNode);
            Modifier iconModifier = m2_2.l(companion, 22);
            // The icon paints reorder_add_icon at size 22, and the reorder_this_order string is
            // looked up through g_2.R and passed as the second argument.
            androidx.compose.foundation.i2_2.a(RecoveryUiKt.painterResource(R.drawable.reorder_add_icon, composer, 0), com.stripe.android.camera.framework.util.g_2.R(composer, R.string.reorder_this_order), iconModifier, null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable | 384, 120);
            // These two T() calls follow the icon column and then the row, so the three node
            // sequences above are each matched by one T() call.
            composer.T();
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
