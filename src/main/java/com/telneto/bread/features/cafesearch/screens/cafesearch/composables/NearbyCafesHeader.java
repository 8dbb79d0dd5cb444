/*
 * A stateless singleton that draws the nearby-cafes header by building a row inline. It builds a
 * modifier from w_2.H0 and a RowMeasurePolicy from f2_2.a with a vertical alignment. It then
 * passes the policy, the locals map, the hash and the materialized modifier, each with an n_2 key,
 * to b_2.P. Finally it emits the header string in vc.a_2.p style and ends with composer.T().
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables;

import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.w_2;

import com.telneto.bread.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NearbyCafesHeader implements Function2 {
    public static final NearbyCafesHeader instance = new NearbyCafesHeader();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            w_2 fullWidth = m2_2.d(w_2.H0, 1.0F);
            w_2 modifier = m2_2.g(q_2.u(fullWidth, 0.0F, 5, 1), 20, 0.0F, 2);
            androidx.compose.ui.l_2 verticalAlignment = androidx.compose.ui.e_2.m;
            RowMeasurePolicy policy = f2_2.a(androidx.compose.foundation.layout.l_2.h, verticalAlignment, composer, 54);
            // Long.hashCode folds the 64-bit value into an int as the high word XOR the low word,
            // so 0x100000002 gives 1^2 = 3.
            int hashCode = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            w_2 materialized = androidx.compose.ui.q_2.c(composer, modifier);
            Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
            // When composer.y() returns null, f6.e_2.L() runs and throw null then raises a
            // NullPointerException, so nothing below it executes.
            if (composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            // After v(), exactly one of composer.A(nodeFactory) or composer.K() follows, picked by
            // composer.o().
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, hashCode, androidx.compose.ui.node.n_2.i);
            // The call to b_2.K sits between the hash and the modifier calls, and these five calls
            // keep this order on every invocation.
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4);
            String header = com.stripe.android.camera.framework.util.g_2.R(composer, R.string.nearby_cafes_header);
            x9_2.b(header, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, vc.a_2.p, composer, 0, 0, 65534);
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
