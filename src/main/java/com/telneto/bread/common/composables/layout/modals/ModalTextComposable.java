/*
 * Lays out a full-width column padded by 15 that stacks a title string, a subtitle string and an
 * icon, with a Spacers.addWidthSpacerC between each pair. Text, sizes, weight and icon id come
 * from fields set once in the constructor, so each instance always draws the same content. The
 * node is set up with the same policy, locals, key hash and modifier sequence as the other modal
 * composables and is ended with T.
 */
package com.telneto.bread.common.composables.layout.modals;

import androidx.compose.foundation.i2_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import app.orderui.ComposeUtils;
import textalign.TextAlignment;
import push.TextUnits;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalTextComposable implements Function2 {

    public final String text;

    /**
     * Passed to the title StyledText call next to the fixed sp(33) values.
     */
    public final long fontSize;

    /**
     * Font value for the title only; the subtitle call passes null in that slot.
     */
    public final androidx.compose.ui.text.font.t_2 fontWeight;

    public final String subtitle;

    /**
     * Passed to the subtitle call next to the fixed sp(15).
     */
    public final long subtitleSize;

    /**
     * Drawable resource id, loaded through RecoveryUiKt.painterResource on each pass.
     */
    public final int iconId;

    public ModalTextComposable(String text, long fontSize, androidx.compose.ui.text.font.t_2 fontWeight, String subtitle,
                        long subtitleSize, int iconId) {
        this.text = text;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.subtitle = subtitle;
        this.subtitleSize = subtitleSize;
        this.iconId = iconId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skipped through D only when changed & 0xb is 2 and w() is true, e.g. changed 2 or 6, but
        // not 3.
        if ((((Number) obj2).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            Modifier.Companion companion = androidx.compose.ui.w_2.H0;
            androidx.compose.ui.w_2 fillWidth = m2_2.d(companion, 1.0F);
            // Full width first, then q_2.s with 15; all three children sit inside this modifier.
            androidx.compose.ui.w_2 padded = androidx.compose.foundation.layout.q_2.s(fillWidth, 15);
            androidx.compose.foundation.layout.l_2.a.getClass();
            androidx.compose.ui.h_2.a.getClass();
            // Same arrangement, alignment and 54 flags as the column in ModalAnimatedContent.
            ColumnMeasurePolicy policy = androidx.compose.foundation.layout.e0_2.a(
                    androidx.compose.foundation.layout.l_2.f, androidx.compose.ui.e_2.o, composer, 54);
            b2_2 localMap = androidx.compose.runtime.q_2.a;
            // Long.hashCode folds the 64-bit key to an int by XOR of its halves, e.g. 0x100000002
            // gives 3.
            int compoundKeyHash = Long.hashCode(composer.E());
            u2_2 compositionLocals = composer.I();
            androidx.compose.ui.w_2 materializedModifier = androidx.compose.ui.q_2.c(composer, padded);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 nodeConstructor = androidx.compose.ui.node.n_2.b_5;
            // With no applier, reportInvalidApplier is called and, should it return, throw null
            // raises a NullPointerException.
            if (composer.y() == null) {
                ComposeUtils.reportInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeConstructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, compositionLocals, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, compoundKeyHash, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, materializedModifier, androidx.compose.ui.node.n_2.d_4);
            androidx.compose.foundation.layout.g0_2 columnScope = androidx.compose.foundation.layout.g0_2.a;
            // Both sp(33) values are fixed, so between instances only fontSize and fontWeight
            // change how the title is drawn.
            long titleTextSize = TextUnits.sp(33);
            long titleLineHeight = TextUnits.sp(33);
            TextAlignment.Companion.getClass();
            // One alignment value serves both the title and the subtitle.
            int textStyleValue = TextAlignment.center;
            androidx.compose.ui.text.font.k0_2.b.getClass();
            androidx.compose.ui.text.font.k0_2 weight = androidx.compose.ui.text.font.k0_2.h;
            ComposeUtils.StyledText(m2_2.d(companion, 1.0F), text, textStyleValue, fontSize, null, fontWeight, weight,
                    titleTextSize, titleLineHeight, null, 0, 0L, composer, 114819078, 0, 7696);
            // Spacer between title and subtitle; an identical one follows the subtitle, before the
            // icon.
            Spacers.addWidthSpacerC(composer, 0);
            long subtitleTextSize = TextUnits.sp(15);
            // The subtitle call passes null for both font slots and 0L where the title call passes
            // its second sp(33).
            ComposeUtils.StyledText(m2_2.d(companion, 1.0F), subtitle, textStyleValue, subtitleSize, null, null, null,
                    subtitleTextSize, 0L, null, 0, 0L, composer, 12582918, 0, 8048);
            Spacers.addWidthSpacerC(composer, 0);
            // painterResource loads iconId with flags 0 on each pass; the remaining image
            // arguments are null or zero apart from the flags.
            i2_2.a(RecoveryUiKt.painterResource(iconId, composer, 0), "", null, null, null, 0.0F, null, composer,
                    androidx.compose.ui.graphics.painter.b_2.$stable | 0x30, 124);
            // T matches the single v for this column.
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
