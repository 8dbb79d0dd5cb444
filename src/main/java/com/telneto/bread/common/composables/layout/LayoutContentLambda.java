/*
 * One Function2 class whose kind, fixed at construction, chooses which of four bodies handles the
 * same stored list. Kind 0 treats the entries as Function3 content blocks and emits each inside
 * its own layout node, measured by the policy from w_2.d. Kind 1 hands the whole list to
 * AllergenList, and kind 2 hands it to com.stripe.android.camera.p_2.g. Any other kind treats the
 * entries as strings and emits each as a row of alert icon, small spacer and text. Every branch
 * first tests the changed flags masked with 11 against 2 together with composer.w(), and calls
 * composer.D() instead of emitting when both hold.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.l_2$h;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LayoutContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke; for example, kinds 3, 5 and -1 all take the default string-row
     * branch.
     */
    public final int kind;
    /**
     * The element type depends on kind: Function3 for 0 and String for the default branch. An
     * element of another type fails with ClassCastException at the cast inside the loop.
     */
    public final List items;

    /**
     * Takes the list first and the kind second. A wrong kind still compiles and silently changes
     * which branch reads the list.
     */
    public LayoutContentLambda(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        List items = this.items;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = ((Number) obj2).intValue();
                // For example, changed 2 with composer.w() true only calls composer.D(), while
                // changed 3 gives 3 & 11 = 3 and emits the nodes.
                if ((changed & 11) == 2 && composer.w()) {
                    composer.D();
                } else {
                    // One node is emitted per entry, in list order; an empty list emits nothing.
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        Function3 content = (Function3) it.next();
                        Modifier.Companion companion = androidx.compose.ui.w_2.H0;
                        androidx.compose.ui.h_2.a.getClass();
                        // A new measure policy is built on each iteration from e_2.b and false.
                        androidx.compose.ui.layout.l1_2 measurePolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false);
                        androidx.compose.runtime.b2_2 compositionKey = androidx.compose.runtime.q_2.a;
                        // The Long from composer.E() is folded to an int by Long.hashCode and
                        // written into the node below with n_2.i.
                        int hashCode = Long.hashCode(composer.E());
                        u2_2 localMap = composer.I();
                        androidx.compose.ui.w_2 modifier = androidx.compose.ui.q_2.c(composer, companion);
                        androidx.compose.ui.node.o_2.J0.getClass();
                        Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
                        // A node is set up only when composer.y() is non-null; otherwise
                        // ComposeUtils.invalidApplier runs, and throw null raises
                        // NullPointerException if that call returns.
                        if (composer.y() == null) {
                            app.orderui.ComposeUtils.invalidApplier();
                            throw null;
                        }
                        composer.v();
                        // composer.o() chooses between composer.A with the node factory and
                        // composer.K(); in both cases the writes below target the node for this
                        // entry.
                        if (composer.o()) {
                            composer.A(nodeFactory);
                        } else {
                            composer.K();
                        }
                        // The writes go in this order: measure policy, local map, hash, the b_2.K
                        // step with n_2.j, then the modifier. The default branch repeats the same
                        // sequence, so keep the two in step when editing.
                        android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4);
                        android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
                        android.support.v4.media.session.b_2.P(composer, hashCode, androidx.compose.ui.node.n_2.i);
                        android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
                        android.support.v4.media.session.b_2.P(composer, modifier, androidx.compose.ui.node.n_2.d_4);
                        androidx.compose.foundation.layout.a0_2 scope = androidx.compose.foundation.layout.a0_2.a;
                        // Each content block gets a new NoOpLazyItemModifiers, the composer and
                        // flags 0.
                        content.invoke(new NoOpLazyItemModifiers(), composer, 0);
                        // Called once per iteration after the content, matching the single
                        // composer.v() call made before the node was set up.
                        composer.T();
                    }
                }
                return Unit.INSTANCE;
            // The list is passed whole; AllergenList receives neither the composer nor any flags.
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 11) == 2 && composer2.w()) {
                    composer2.D();
                } else {
                    // The whole list goes to AllergenList with the allergen_side_conflict_text
                    // resource.
                    app.combo.AllergenListKt.AllergenList(items, new com.telneto.bread.common.extensions.StringResource(Integer.valueOf(com.telneto.bread.R.string.allergen_side_conflict_text)));
                }
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 11) == 2 && composer3.w()) {
                    composer3.D();
                } else {
                    // Passes the list, the composer and flags 8 to p_2.g.
                    com.stripe.android.camera.p_2.g(items, composer3, 8);
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if ((changed4 & 11) == 2 && composer4.w()) {
                    composer4.D();
                } else {
                    // Each string becomes one row node, in list order; an empty list emits
                    // nothing.
                    Iterator it2 = items.iterator();
                    while (it2.hasNext()) {
                        String text = (String) it2.next();
                        Modifier.Companion companion2 = androidx.compose.ui.w_2.H0;
                        a3.g_2 alignment = androidx.compose.ui.e_2.a;
                        // The modifier is built inside out: f_2.b(5) goes to m_2.b on the
                        // companion, then d0_2.d adds ColorKt.Color(4294962154L) with q1_2.a, and
                        // the padding below wraps the result.
                        androidx.compose.ui.w_2 background = androidx.compose.foundation.d0_2.d(androidx.compose.ui.draw.m_2.b(companion2, androidx.compose.foundation.shape.f_2.b(5)), ColorKt.Color(4294962154L), androidx.compose.ui.graphics.q1_2.a);
                        float f = 8;
                        // Padding values are 8, 8, 12 and 8 in that argument order; only the third
                        // differs.
                        androidx.compose.ui.w_2 padded = androidx.compose.foundation.layout.q_2.v(background, f, f, 12, f);
                        androidx.compose.foundation.layout.l_2.a.getClass();
                        l_2$h arrangement = androidx.compose.foundation.layout.l_2.b;
                        androidx.compose.ui.h_2.a.getClass();
                        // The row measure policy is built from arrangement l_2.b and alignment
                        // e_2.k, using this composer and flags 0.
                        RowMeasurePolicy rowPolicy = androidx.compose.foundation.layout.f2_2.a(arrangement, androidx.compose.ui.e_2.k, composer4, 0);
                        androidx.compose.runtime.b2_2 compositionKey2 = androidx.compose.runtime.q_2.a;
                        int hashCode2 = Long.hashCode(composer4.E());
                        u2_2 localMap2 = composer4.I();
                        androidx.compose.ui.w_2 materialized = androidx.compose.ui.q_2.c(composer4, padded);
                        androidx.compose.ui.node.o_2.J0.getClass();
                        Function0 nodeFactory2 = androidx.compose.ui.node.n_2.b_5;
                        // This uses the same applier check and node setup as kind 0: composer4.y()
                        // must be non-null, and composer4.o() chooses A with the factory or K.
                        if (composer4.y() == null) {
                            app.orderui.ComposeUtils.invalidApplier();
                            throw null;
                        }
                        composer4.v();
                        if (composer4.o()) {
                            composer4.A(nodeFactory2);
                        } else {
                            composer4.K();
                        }
                        android.support.v4.media.session.b_2.P(composer4, rowPolicy, androidx.compose.ui.node.n_2.g_4);
                        android.support.v4.media.session.b_2.P(composer4, localMap2, androidx.compose.ui.node.n_2.f_3);
                        android.support.v4.media.session.b_2.P(composer4, hashCode2, androidx.compose.ui.node.n_2.i);
                        android.support.v4.media.session.b_2.K(composer4, androidx.compose.ui.node.n_2.j);
                        android.support.v4.media.session.b_2.P(composer4, materialized, androidx.compose.ui.node.n_2.d_4);
                        androidx.compose.foundation.layout.i2_2 rowScope = androidx.compose.foundation.layout.i2_2.a;
                        // The ic_alert_icon painter is drawn first with a null content
                        // description, flags $stable | 48 and 124.
                        androidx.compose.foundation.i2_2.a(com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt.painterResource(com.telneto.bread.R.drawable.ic_alert_icon, composer4, 0), null, null, null, null, 0.0f, null, composer4, androidx.compose.ui.graphics.painter.b_2.$stable | 48, 124);
                        // A small width spacer separates the icon from the text.
                        Spacers.addWidthSpacerSmall(composer4, 0);
                        androidx.compose.ui.text.font.w_2 fontFamily = app.ui.typography.AppTypography.fontFamily;
                        androidx.compose.ui.text.font.k0_2.b.getClass();
                        androidx.compose.ui.text.font.k0_2 fontWeight = androidx.compose.ui.text.font.k0_2.p;
                        // The text is drawn at 16 sp in AppColors.alertText with the app font
                        // family and weight k0_2.p; 199680, 0 and 130962 are fixed flag arguments.
                        x9_2.b(text, null, theme.AppColors.alertText, push.TextUnits.sp(16), null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 199680, 0, 130962);
                        // Called once per row, matching the composer4.v() call before the node
                        // setup.
                        composer4.T();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
