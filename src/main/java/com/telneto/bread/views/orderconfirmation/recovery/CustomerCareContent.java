/*
 * Builds the customer-care section as a Compose function of a composer and change flags: a single
 * column holding a header text and then the localized contact text, which is passed to
 * clickableText along with onContactClick. The column is opened with the same constructor and five
 * updaters as the cafe content and pairs with the one composer.T() at the end. The only remembered
 * state is the header's semantics lambda, kept in a W/N group between the header string lookup and
 * its use.
 */
package com.telneto.bread.views.orderconfirmation.recovery;

import app.ui.text.TextComposablesKt;

import android.support.v4.media.session.b_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.k_2;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.node.o_2;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.font.FontWeight;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.SemanticsLambda;
import com.stripe.android.camera.framework.util.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.text.style.a0_2;
import app.text.style.y_2;

import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;

/**
 * Content of the "customer care" section: a header and a clickable contact text.
 */
public final class CustomerCareContent implements Function2 {

    /**
     * Forwarded to clickableText for the contact text; this class never invokes it.
     */
    public final Function0 onContactClick;

    public CustomerCareContent(Function0 onContactClick) {
        this.onContactClick = onContactClick;
    }

    /**
     * Returns Unit.INSTANCE on both paths; obj must be a Composer and changed a Number, or the
     * casts fail.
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
            // changed = 10 gives 10 & 11 = 10, not 2, so this path is not taken even though bit 1
            // is set.
            composer.D();
        } else {
            Modifier.Companion modifier = Modifier.H0;
            Modifier fillWidthModifier = SizeKt.d(modifier, 1.0f);
            androidx.compose.ui.h_2.a.getClass();
            k_2 horizontal = androidx.compose.ui.e_2.o;
            l_2.a.getClass();
            // The horizontal value e_2.o is reused for the contact text's column.b modifier, so
            // the column and that text share one alignment.
            ColumnMeasurePolicy policy = e0_2.a(l_2.d, horizontal, composer, 48);
            b2_2 compositionKey = q_2.a;
            int hashCode = Long.hashCode(composer.E());
            u2_2 currentCompositeKeyHash = composer.I();
            Modifier materialize = ComposedModifierKt.c(composer, fillWidthModifier);
            o_2.J0.getClass();
            Function0 constructor = n_2.b_5;
            // throw null raises a NullPointerException, so a null composer.y() stops the method
            // before the column is opened.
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
            setMeasurePolicy = n_2.g_4;
            b_2.P(composer, policy, setMeasurePolicy);
            setCompositionState = n_2.f_3;
            b_2.P(composer, currentCompositeKeyHash, setCompositionState);
            setInteger = n_2.i;
            b_2.P(composer, Integer.valueOf(hashCode), setInteger);
            reset = n_2.j;
            b_2.K(composer, reset);
            setModifier = n_2.d_4;
            b_2.P(composer, materialize, setModifier);
            g0_2 column = g0_2.a;
            String stringResource = g_2.R(composer, R.string.recovery_customer_care_header);
            Modifier headerModifier = PaddingKt.s(BackgroundKt.d(SizeKt.d(modifier, 1.0f), ColorParser.headerBackground, q1_2.a), AppDimens.headerPadding);
            // The header string is read before this group opens so it can be passed to composer.V
            // inside it.
            composer.W(1926588634);
            boolean headerChanged = composer.V(stringResource);
            Object cached = composer.g();
            // Remember the semantics lambda until the header text changes
            if (headerChanged || cached == androidx.compose.runtime.o_2.b) {
                // Built only when composer.V returns true or the slot holds o_2.b; otherwise the
                // lambda stored earlier is reused as is.
                SemanticsLambda semanticsLambda = new SemanticsLambda(stringResource, 11);
                composer.O(semanticsLambda);
                // Assigning cached here lets the cast below use the new lambda rather than the old
                // slot value.
                cached = semanticsLambda;
            }
            Function1 function1 = (Function1) cached;
            composer.N();
            // The semantics modifier wraps the padded, background-filled header modifier, so it
            // applies to the header text only.
            Modifier semanticsModifier = SemanticsModifierKt.c(headerModifier, false, function1);
            Color.a.getClass();
            long headerTextColor = Color.d;
            long textSize = AppDimens.textSize;
            y_2.b.getClass();
            int textAlign = y_2.e;
            FontWeight.b.getClass();
            TextKt.b(stringResource, semanticsModifier, headerTextColor, textSize, null, FontWeight.n, null, 0L, null, new y_2(textAlign), 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 130512);
            a3.g_2 unitCompanion = a3.h_2.b;
            // The contact text is spaced from the header by AppDimens.textPadding, not by the
            // header padding.
            Modifier textModifier = PaddingKt.t(column.b(modifier, horizontal), 0, AppDimens.textPadding);
            String stringResource2 = g_2.R(composer, R.string.recovery_customer_care_text);
            a0_2.b.getClass();
            a0_2 textDecoration = a0_2.d;
            // The text color is passed as 0L, and the decoration is a0_2.d.
            TextComposablesKt.clickableText(textModifier, stringResource2, 0L, this.onContactClick, null, null, textDecoration, 0L, composer, 1572864, 180);
            // Pairs with the single column opened above.
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
