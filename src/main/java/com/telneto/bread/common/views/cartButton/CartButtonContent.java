/*
 * Draws the cart button's contents as a row. The row holds a cart icon whose description string
 * depends on the item count and, when that count is not zero, a numeric badge. $cartState sets the
 * description and decides whether the badge appears, while $badgeState supplies the number shown,
 * so the two can differ. invoke builds the row modifier and measure policy and runs the composer
 * node sequence. It then adds the image and the optional badge and finishes with composer.T().
 */
package com.telneto.bread.common.views.cartButton;

import androidx.compose.ui.Alignment;

import android.content.Context;

import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.l_2;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.o_2;
import androidx.compose.ui.w_2;

import coil.util.k_2;

import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import app.orderui.ComposeUtils;
import composables.ComposableFunctions;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;
import push.TextUnits;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CartButtonContent implements Function2 {
    /**
     * Drives both the icon description and whether the badge is drawn.
     */
    public final CartButtonStateHolder.ViewState $cartState;
    public final Context $context;
    /**
     * Supplies only the number written inside the badge.
     */
    public final CartButtonStateHolder.ViewState $badgeState;

    public CartButtonContent(CartButtonStateHolder.ViewState viewState, Context context, CartButtonStateHolder.ViewState viewState2) {
        this.$cartState = viewState;
        this.$context = context;
        this.$badgeState = viewState2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Returns before drawing anything when i masked by 11 equals 2 and composer.w() is true; e.g.
     * i = 2 with w() true returns early, while i = 4 gives 0 and the row is always drawn.
     */
    public final void invoke(Composer composer, int i) {
        if ((i & 11) == 2) {
            if (composer.w()) {
                composer.D();
                return;
            }
        }
        Modifier.Companion companion = w_2.H0;
        Alignment alignment = Alignment.Companion.getTopStart();
        // The same value 2 feeds both q_2.w calls: as the fifth argument for the row and as the
        // fourth for the badge.
        float bottomPadding = 2;
        final w_2 modifier = q_2.w(companion, 0.0f, 0.0f, 0.0f, bottomPadding, 7);
        androidx.compose.ui.h_2.a.getClass();
        l_2 verticalAlignment = e_2.l;
        androidx.compose.foundation.layout.l_2.a.getClass();
        RowMeasurePolicy policy = f2_2.a(androidx.compose.foundation.layout.l_2.b, verticalAlignment, composer, 48);
        b2_2 compositionLocals = androidx.compose.runtime.q_2.a;
        // Long.hashCode folds the 64-bit E() value into an int as (int)(x ^ (x >>> 32)); e.g. 5
        // stays 5.
        int hashCode = Long.hashCode(composer.E());
        u2_2 localMap = composer.I();
        w_2 materialized = androidx.compose.ui.q_2.c(composer, modifier);
        o_2.J0.getClass();
        Function0 nodeFactory = n_2.b_5;
        // Without a y() result, ComposeUtils.invalidApplier() is called and an exception follows,
        // so nothing below runs; throw null raises a NullPointerException if that call returns.
        if (composer.y() == null) {
            ComposeUtils.invalidApplier();
            throw null;
        }
        composer.v();
        // composer.o() chooses between A with nodeFactory and K; the b_2 calls below run in either
        // case.
        if (composer.o()) {
            composer.A(nodeFactory);
        } else {
            composer.K();
        }
        // Each value computed above goes to b_2.P with its own n_2 member, with b_2.K on n_2.j
        // among them, before any child of the row is added.
        android.support.v4.media.session.b_2.P(composer, policy, n_2.g_4);
        android.support.v4.media.session.b_2.P(composer, localMap, n_2.f_3);
        android.support.v4.media.session.b_2.P(composer, hashCode, n_2.i);
        android.support.v4.media.session.b_2.K(composer, n_2.j);
        android.support.v4.media.session.b_2.P(composer, materialized, n_2.d_4);
        i2_2 rowScope = i2_2.a;
        CartButtonStateHolder.ViewState viewState = this.$cartState;
        androidx.compose.ui.graphics.painter.b_2 painterResource = RecoveryUiKt.painterResource(com.telneto.bread.R.drawable.cart_icon_redesign, composer, 0);
        // The count is read once: 0 selects the empty-cart text, 1 the single-item text, and any
        // other value the general text with the count as argument; e.g. 3 gives
        // StringResource(cart_button_content_description, 3).
        int i2 = viewState.getNumberOfItems();
        androidx.compose.foundation.i2_2.a(painterResource,
                k_2.R(i2 != 0
                        ? i2 != 1
                        ? new StringResource(Integer.valueOf(com.telneto.bread.R.string.cart_button_content_description), Integer.valueOf(i2))
                        : new StringResource(Integer.valueOf(com.telneto.bread.R.string.cart_button_single_item_content_description))
                        : new StringResource(Integer.valueOf(com.telneto.bread.R.string.cart_button_cart_is_empty_description)), this.$context),
                null, null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.$stable, 124);
        // W here and N after the if run on every pass, so the conditional badge sits between the
        // same pair of calls whether or not it is drawn.
        composer.W(1177743175);
        if (i2 != 0) {
            // Example: $cartState with 2 items and $badgeState with 5 shows a badge reading 5.
            CartButtonStateHolder.ViewState viewState3 = this.$badgeState;
            w_2 badgeModifier = q_2.w(companion, 0.0f, 5, bottomPadding, 0.0f, 9);
            String count = String.valueOf(viewState3.getNumberOfItems());
            androidx.compose.ui.text.font.w_2 fontFamily = AppTypography.defaultFontFamily;
            // Badge text uses 13 sp, the badge text color and the default font family.
            ComposableFunctions.Text(badgeModifier, count, TextUnits.toSp(13), ColorParser.badgeTextColor, null, fontFamily, 0, 0L, null, 0L, composer, 200064, 976);
        }
        composer.N();
        // T is the final call, made after every child of the row.
        composer.T();
    }

}
