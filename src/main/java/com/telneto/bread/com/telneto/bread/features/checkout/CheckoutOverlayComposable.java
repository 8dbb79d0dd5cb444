/*
 * Renders one of two Compose contents chosen by kind. For kind 0 it draws a box on
 * ColorParser.overlayBackground that holds the checkout processing text; for any other kind it
 * draws a password icon whose description follows flag. value means something different per kind,
 * a List for 0 and an Integer for the icon, so callers must pair them or the cast throws
 * ClassCastException. Both branches check the Composer flags first and return Unit.
 */
package com.telneto.bread.com.telneto.bread.features.checkout;

import java.util.List;

import com.telneto.bread.R;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.typography.ColorParser;
import app.orderui.ComposeUtils;

public final class CheckoutOverlayComposable implements Function2 {

    /**
     * Selects the branch: 0 is the overlay and every other value the icon.
     */
    public final int kind;
    public final Object value;
    /**
     * The overlay passes it on with the list; for the icon, true picks the hide description and
     * false the show one.
     */
    public final boolean flag;

    /**
     * Arguments come as value, flag, kind, not in field order.
     */
    public CheckoutOverlayComposable(Object obj, boolean z, int i) {
        this.kind = i;
        this.value = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 draws the processing overlay, any other kind the password visibility icon
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer w = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The overlay is built unless the flags masked with 11 equal 2 and w.w() returns
                // true; for example, flags 2 let w.w() decide, while flags 0 always build.
                if ((intValue & 11) == 2 && w.w()) {
                    w.D();
                } else {
                    androidx.compose.ui.w_2 modifierD = androidx.compose.foundation.d0_2.d(androidx.compose.foundation.layout.m2_2.c(androidx.compose.ui.w_2.H0, 1.0f), ColorParser.overlayBackground, androidx.compose.ui.graphics.q1_2.a);
                    androidx.compose.ui.layout.l1_2 boxMeasurePolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false);
                    androidx.compose.runtime.b2_2 compositionValue = androidx.compose.runtime.q_2.a;
                    int hashCodeV = Long.hashCode(w.E());
                    androidx.compose.runtime.u2_2 stateValue = w.I();
                    androidx.compose.ui.w_2 modifierC = androidx.compose.ui.q_2.c(w, modifierD);
                    androidx.compose.ui.node.o_2.J0.getClass();
                    Function0 function0 = androidx.compose.ui.node.n_2.b_5;
                    // A null from w.y() stops here through ComposeUtils.invalidApplier() and throw
                    // null, before the box is set up.
                    if (w.y() == null) {
                        ComposeUtils.invalidApplier();
                        throw null;
                    }
                    w.v();
                    if (w.o()) {
                        w.A(function0);
                    } else {
                        w.K();
                    }
                    // The box measure policy, state, hash and background modifier go to the
                    // composer in this order before the single child is emitted.
                    android.support.v4.media.session.b_2.P(w, boxMeasurePolicy, androidx.compose.ui.node.n_2.g_4);
                    android.support.v4.media.session.b_2.P(w, stateValue, androidx.compose.ui.node.n_2.f_3);
                    android.support.v4.media.session.b_2.P(w, hashCodeV, androidx.compose.ui.node.n_2.i);
                    android.support.v4.media.session.b_2.K(w, androidx.compose.ui.node.n_2.j);
                    android.support.v4.media.session.b_2.P(w, modifierC, androidx.compose.ui.node.n_2.d_4);
                    androidx.compose.foundation.layout.a0_2 boxScope = androidx.compose.foundation.layout.a0_2.a;
                    // The only child is g_2.w, given the resolved checkout_processing string,
                    // value cast to List, flag and 64.
                    com.adobe.marketing.mobile.internal.util.g_2.w(com.stripe.android.camera.framework.util.g_2.R(w, R.string.checkout_processing), (List) this.value, this.flag, w, 64);
                    w.T();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer w2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 11) == 2 && w2.w()) {
                    w2.D();
                } else {
                    // value is cast to Integer and handed to RecoveryUiKt.loadPainter; the painter
                    // it returns is drawn by i2_2.a with the chosen description.
                    androidx.compose.ui.graphics.painter.b_2 painter = RecoveryUiKt.loadPainter((Integer) this.value, w2, 0);
                    String str;
                    // The description is chosen before the draw call: true gives
                    // hide_password_content_description, false gives
                    // show_password_content_description.
                    if (this.flag) {
                        w2.W(1136822902);
                        str = com.stripe.android.camera.framework.util.g_2.R(w2, R.string.hide_password_content_description);
                        w2.N();
                    } else {
                        w2.W(1136825846);
                        str = com.stripe.android.camera.framework.util.g_2.R(w2, R.string.show_password_content_description);
                        w2.N();
                    }
                    androidx.compose.foundation.i2_2.a(painter, str, null, null, null, 0.0f, null, w2, androidx.compose.ui.graphics.painter.b_2.$stable, 124);
                }
                return Unit.INSTANCE;
        }
    }
}
