/*
 * Lays out text as a column node with one styled text row per newline-separated line, each tagged
 * snackbar_text. When title is non-null, the first line gets a different font weight from the
 * rest; without a title every line shares one weight. The column node is configured in the same
 * order as the box in LazyItemsContent, and the rows are emitted inside a group opened with W and
 * closed after the loop.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.telneto.bread.common.extensions.ModifierExtensionsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class MultilineTextContent implements Function2 {
    public final String text;
    /**
     * Only tested for null; its text is not drawn by this code.
     */
    public final String title;

    public MultilineTextContent(String text, String title) {
        this.text = text;
        this.title = title;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int index = 0;
        Composer composer = (Composer) o;
        // Mask 0xb keeps bits 0, 1 and 3. The column is built unless only bit 1 is set and w()
        // holds.
        if ((((Number) o1).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.m2_2.d(Modifier.H0, 1.0F);
            l_2$i verticalArrangement = androidx.compose.foundation.layout.l_2.d;
            ColumnMeasurePolicy policy = androidx.compose.foundation.layout.e0_2.a(verticalArrangement, androidx.compose.ui.e_2.n, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            Modifier materializedModifier = androidx.compose.ui.q_2.c(composer, modifier);
            Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
            if (composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, compositeKeyHash, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, materializedModifier, androidx.compose.ui.node.n_2.d_4);
            composer.W(972895995);
            char[] separators = {'\n'};
            // Splits on '\n' alone with ignoreCase false and limit 0, meaning no limit. "a\nb\n"
            // therefore yields "a", "b" and a trailing empty line, and any '\r' stays inside its
            // line.
            for (Object line : StringsKt.split(this.text, separators, false, 0)) {
                int nextIndex = index + 1;
                // index counts up from zero, so this check fires only if the counter wraps past
                // Int.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String lineText = (String) line;
                // With a title present, the first line gets its own weight.
                androidx.compose.ui.text.font.k0_2 fontWeight;
                // For example, with title "Hi" and text "A\nB", A gets weight h and B gets weight
                // n; with a null title both get n.
                if (this.title == null) {
                    fontWeight = androidx.compose.ui.text.font.k0_2.n;
                } else if (index == 0) {
                    fontWeight = androidx.compose.ui.text.font.k0_2.h;
                } else {
                    fontWeight = androidx.compose.ui.text.font.k0_2.n;
                }
                long textColor = Color.d;
                Modifier textModifier = ModifierExtensionsKt.withTestTag(androidx.compose.foundation.layout.m2_2.d(Modifier.H0,
                        1.0F), "snackbar_text");
                // Every row shares the same modifier, color, style and the two E-converted sizes
                // 14 and 15; only the line text and weight vary.
                app.orderui.ComposeUtils.StyledText(textModifier, lineText, t2.y_2.g, textColor, null, null, fontWeight, push.b_2.E(14), push.b_2.E(15), null, 0, 0L, composer, 113249280,
                        0, 7728);
                index = nextIndex;
            }
            composer.N();
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
