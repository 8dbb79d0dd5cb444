/*
 * Builds the contact-cafe section as a Compose function of a composer and change flags. It nests
 * an outer column, a row and an inner column, opening each node with the same constructor and the
 * same five updaters. The three composer.T() calls near the end pair with those openings,
 * innermost first, so any added or removed child must keep that nesting balanced. The two
 * callbacks and the details string are fixed at construction and read on each invoke.
 */
package com.telneto.bread.views.orderconfirmation.recovery;

import android.support.v4.media.session.b_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.material.TextKt;
import androidx.compose.material.a4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.k_2;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.node.o_2;
import androidx.compose.ui.text.font.FontWeight;

import com.telneto.bread.R;
import com.stripe.android.camera.framework.util.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.text.style.y_2;

import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;

/**
 * Content of the "contact cafe" section: a header, a row with map and call buttons around the
 * cafe details, and a storefront image.
 */
public final class CafeRecoveryContent implements Function2 {

    /**
     * Handed with RecoveryIcons.mapIcon to the first icon element of the row; this class never
     * calls it directly.
     */
    public final Function0 onMapClick;
    /**
     * Handed with RecoveryIcons.callIcon to the icon element emitted after the inner column,
     * making it the row's last child.
     */
    public final Function0 onCallClick;
    /**
     * Shown as given as the second text of the inner column, below the localized details header.
     */
    public final String cafeDetails;

    public CafeRecoveryContent(Function0 onMapClick, Function0 onCallClick, String cafeDetails) {
        this.onMapClick = onMapClick;
        this.onCallClick = onCallClick;
        this.cafeDetails = cafeDetails;
    }

    /**
     * Returns Unit.INSTANCE on both paths; obj must be a Composer and changed a Number, or the
     * casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object changed) {
        n_2$e setMeasurePolicy;
        n_2$g setCompositionState;
        n_2$b setInteger;
        n_2$a reset;
        n_2$f setModifier;
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2 && composer.w()) {
            // The mask 11 keeps bits 0, 1 and 3: changed = 2 gives 2, so skipping is possible,
            // while changed = 3 gives 3 and the whole tree below is emitted again.
            composer.D();
        } else {
            Modifier.Companion modifier = Modifier.H0;
            l_2.a.getClass();
            l_2$i vertical = l_2.d;
            androidx.compose.ui.h_2.a.getClass();
            k_2 alignmentVertical = androidx.compose.ui.e_2.n;
            // vertical and alignmentVertical are reused unchanged for the inner details column's
            // policy further down.
            ColumnMeasurePolicy policy = e0_2.a(vertical, alignmentVertical, composer, 0);
            b2_2 compositionKey = q_2.a;
            // Long.hashCode folds the 64-bit value as high word XOR low word, so
            // 0x0000000100000002 becomes 1 ^ 2 = 3; the int is stored through setInteger.
            int hashCode = Long.hashCode(composer.E());
            u2_2 currentCompositeKeyHash = composer.I();
            Modifier materialize = ComposedModifierKt.c(composer, modifier);
            o_2.J0.getClass();
            Function0 constructor = n_2.b_5;
            // throw null raises a NullPointerException, so a null composer.y() ends the method
            // before any node is opened, whether or not f6.e_2.L() returns.
            if (composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            composer.v();
            // Both branches lead to the same five updater calls, so node setup does not depend on
            // which one composer.o() picks.
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            // The updaters and constructor are read once here and reused for the row and the inner
            // column, so these assignments must stay ahead of those blocks.
            setMeasurePolicy = n_2.g_4;
            b_2.P(composer, policy, setMeasurePolicy);
            setCompositionState = n_2.f_3;
            b_2.P(composer, currentCompositeKeyHash, setCompositionState);
            setInteger = n_2.i;
            // Here the hash is applied with separate setInteger and reset calls; the row and inner
            // column pass the same kinds of values to a_2.p instead.
            b_2.P(composer, Integer.valueOf(hashCode), setInteger);
            reset = n_2.j;
            b_2.K(composer, reset);
            setModifier = n_2.d_4;
            b_2.P(composer, materialize, setModifier);
            g0_2 column = g0_2.a;
            Modifier headerBackground = BackgroundKt.d(SizeKt.d(modifier, 1.0f), ColorParser.headerBackground, q1_2.a);
            // This one value pads the header, the details header and the storefront image, so
            // changing AppDimens.headerPadding moves all three.
            float padding = AppDimens.headerPadding;
            Modifier headerModifier = PaddingKt.s(headerBackground, padding);
            String stringResource = g_2.R(composer, R.string.recovery_contact_cafe_header);
            Color.a.getClass();
            long headerTextColor = Color.d;
            long textSize = AppDimens.textSize;
            y_2.b.getClass();
            int textAlign = y_2.e;
            FontWeight.b.getClass();
            TextKt.b(stringResource, headerModifier, headerTextColor, textSize, null, FontWeight.n, null, 0L, null, new y_2(textAlign), 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 130512);
            Modifier rowModifier = SizeKt.d(modifier, 1.0f);
            RowMeasurePolicy rowMeasurePolicy = f2_2.a(l_2.h, androidx.compose.ui.e_2.k, composer, 6);
            int hashCode2 = Long.hashCode(composer.E());
            u2_2 currentCompositeKeyHash2 = composer.I();
            Modifier materialize2 = ComposedModifierKt.c(composer, rowModifier);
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
            b_2.P(composer, rowMeasurePolicy, setMeasurePolicy);
            b_2.P(composer, currentCompositeKeyHash2, setCompositionState);
            kotlin.collections.unsigned.a_2.p(hashCode2, composer, setInteger, composer, reset);
            b_2.P(composer, materialize2, setModifier);
            i2_2 row = i2_2.a;
            // Both icon elements start from SizeKt.r(modifier, null, 3) and share iconAlignment,
            // so the map and call icons are placed alike in the row.
            Modifier wrapModifier = SizeKt.r(modifier, null, 3);
            androidx.compose.ui.l_2 iconAlignment = androidx.compose.ui.e_2.m;
            Modifier mapIconModifier = row.a(wrapModifier, iconAlignment);
            RecoveryIcons.instance.getClass();
            r1.o_2 mapIcon = RecoveryIcons.mapIcon;
            a4_2.a(this.onMapClick, mapIconModifier, false, mapIcon, composer, 24576, 12);
            k_2 detailsAlignment = androidx.compose.ui.e_2.o;
            // detailsAlignment sizes the inner column and aligns both of its texts, keeping the
            // header and the details on one alignment.
            Modifier detailsModifier = SizeKt.s(modifier, detailsAlignment, 2);
            ColumnMeasurePolicy policy2 = e0_2.a(vertical, alignmentVertical, composer, 0);
            int hashCode3 = Long.hashCode(composer.E());
            u2_2 currentCompositeKeyHash3 = composer.I();
            Modifier materialize3 = ComposedModifierKt.c(composer, detailsModifier);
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
            b_2.P(composer, policy2, setMeasurePolicy);
            b_2.P(composer, currentCompositeKeyHash3, setCompositionState);
            kotlin.collections.unsigned.a_2.p(hashCode3, composer, setInteger, composer, reset);
            b_2.P(composer, materialize3, setModifier);
            String stringResource2 = g_2.R(composer, R.string.recovery_cafe_details_header);
            long detailsHeaderColor = ColorParser.detailsHeader;
            Modifier detailsHeaderModifier = column.b(modifier, detailsAlignment);
            a3.g_2 unitCompanion = a3.h_2.b;
            // Only the details header gets the shared padding; the cafeDetails text below has
            // none.
            TextKt.b(stringResource2, PaddingKt.t(detailsHeaderModifier, 0.0f, padding), detailsHeaderColor, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131056);
            TextKt.b(this.cafeDetails, column.b(modifier, detailsAlignment), 0L, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131060);
            // Pairs with the inner column, so the call icon that follows lands in the row rather
            // than the column.
            composer.T();
            Modifier callIconModifier = row.a(SizeKt.r(modifier, null, 3), iconAlignment);
            r1.o_2 callIcon = RecoveryIcons.callIcon;
            a4_2.a(this.onCallClick, callIconModifier, false, callIcon, composer, 24576, 12);
            // Pairs with the row, so the storefront image becomes the last child of the outer
            // column.
            composer.T();
            Painter painterResource = PainterResources.painterResource(R.drawable.storefront, composer, 0);
            String stringResource3 = g_2.R(composer, R.string.recovery_help_page_image_description);
            ContentScale.Companion.getClass();
            ContentScale contentScale = ContentScale.Companion.a();
            ImageKt.a(painterResource, stringResource3, PaddingKt.v(SizeKt.d(modifier, 1.0f), 0.0f, padding, 0.0f, 0.0f), null, contentScale, 0.0f, null, composer, Painter.$stable | 0x6000, 104);
            // Pairs with the outer column opened first.
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
