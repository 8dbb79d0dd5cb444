/*
 * Composable lambda that lays out a title, a subtitle and an icon in a row drawn in
 * backgroundColor. When the flags masked with 11 equal 2 and composer.w() is true, D() is called
 * and nothing is emitted; otherwise a row node is opened, and inside it a column node whose
 * children are TitleText, BodyText and IconImage. Both nodes go through the same steps: a measure
 * policy, a key hash from E(), the locals from I() and a modifier are written through n_2 setters.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import app.orderui.ComposeUtils;
import app.ui.typography.AppTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleSubtitleRow implements Function2 {
    public final long backgroundColor;
    public final String title;
    public final long textColor;
    public final String subtitle;
    public final int maxLines;

    /**
     * Callers pass subtitle before textColor, unlike the field order; a swap fails to compile
     * because one is a String and the other a long.
     */
    public TitleSubtitleRow(long backgroundColor, String title, String subtitle, long textColor, int maxLines) {
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.textColor = textColor;
        this.subtitle = subtitle;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Worked: flags of 2 or 6 give 2 after the mask, so w() decides; flags of 3 give 3, so the
        // content is emitted.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            // Full-width row with a background, holding a centered column of title, body and icon.
            Modifier.Companion companion = androidx.compose.ui.w_2.H0;
            androidx.compose.ui.w_2 fullWidth = androidx.compose.foundation.layout.m2_2.d(companion, 1.0f);
            androidx.compose.ui.graphics.Shape shape = androidx.compose.ui.graphics.q1_2.a;
            // Only the row carries the colored shape; the column below is built from the bare
            // companion modifier, so it draws no background of its own.
            androidx.compose.ui.w_2 rowBackground = androidx.compose.foundation.d0_2.d(fullWidth, this.backgroundColor, shape);
            androidx.compose.foundation.layout.l_2.a.getClass();
            androidx.compose.ui.h_2.a.getClass();
            RowMeasurePolicy rowPolicy = androidx.compose.foundation.layout.f2_2.a(androidx.compose.foundation.layout.l_2.f, androidx.compose.ui.e_2.k, composer, 6);
            androidx.compose.runtime.b2_2 compositionMarker = androidx.compose.runtime.q_2.a;
            int rowKeyHash = Long.hashCode(composer.E());
            u2_2 rowLocals = composer.I();
            androidx.compose.ui.w_2 rowModifier = androidx.compose.ui.q_2.c(composer, rowBackground);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
            // The throw null after invalidApplier keeps this branch from falling through to node
            // setup when y() returns null.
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
            android.support.v4.media.session.b_2.P(composer, rowPolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, rowLocals, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, Integer.valueOf(rowKeyHash), androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            // The modifier is written last, after the policy, the locals, the key hash and the j
            // step.
            android.support.v4.media.session.b_2.P(composer, rowModifier, androidx.compose.ui.node.n_2.d_4);
            androidx.compose.foundation.layout.i2_2 rowScope = androidx.compose.foundation.layout.i2_2.a;
            ColumnMeasurePolicy columnPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.l_2.h, androidx.compose.ui.e_2.o, composer, 54);
            int columnKeyHash = Long.hashCode(composer.E());
            u2_2 columnLocals = composer.I();
            androidx.compose.ui.w_2 columnModifier = androidx.compose.ui.q_2.c(composer, companion);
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
            android.support.v4.media.session.b_2.P(composer, columnPolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, columnLocals, androidx.compose.ui.node.n_2.f_3);
            // For the column, the key-hash write and the j step are folded into one a_2.p call
            // instead of the row's two separate calls.
            kotlin.collections.unsigned.a_2.p(columnKeyHash, composer, androidx.compose.ui.node.n_2.i, composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, columnModifier, androidx.compose.ui.node.n_2.d_4);
            androidx.compose.foundation.layout.g0_2 columnScope = androidx.compose.foundation.layout.g0_2.a;
            // textColor is shared by the title and the body text, while maxLines goes only to
            // IconImage.
            long color = this.textColor;
            LayoutComposablesKt.TitleText(this.title, color, AppTypography.championFamily, composer, 384);
            LayoutComposablesKt.BodyText(this.subtitle, color, composer, 0);
            LayoutComposablesKt.IconImage(this.maxLines, composer, 0);
            // One T() call follows for each node opened above, the column's first and then the
            // row's.
            composer.T();
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
