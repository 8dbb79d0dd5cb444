/*
 * Provides a sugar warning icon in two forms: a shared 20 by 20 sp inline text slot built once at
 * class load from PlaceholderContents.iconContent, and a function that loads the ic_sugar_warning
 * drawable with an empty description. That function overrides its size and padding arguments with
 * 20 and 6, then gives the scope a SugarWarningContent holding them.
 */
package app.ui.components;

import a3.g_2;

import androidx.compose.foundation.i2_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.foundation.text.InlineTextContent;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.s_2;

import com.telneto.bread.R;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import k2.InlineIconAlign;
import androidx.compose.ui.text.Placeholder;

import com.telneto.bread.common.extensions.SemanticsLambda;

import push.TextUnits;

import r1.o_2;

public abstract class SugarWarning {
    public static final InlineTextContent textStyle;

    static {
        long width = TextUnits.toSp(20);
        long height = TextUnits.toSp(20);
        InlineIconAlign.Companion.getClass();
        int iconAlign = InlineIconAlign.SUGAR_ICON;
        Placeholder placeholder = Placeholder.Companion.a(width, height, iconAlign);
        PlaceholderContents.INSTANCE.getClass();
        o_2 iconContent = PlaceholderContents.iconContent;
        textStyle = new InlineTextContent(placeholder, iconContent);
    }

    public static final void ShowSugarWarning(float size, float padding, Composer composer, int changed) {
        Composer it = composer.t(1468607906);
        // 0x36 always adds 2 and 16 inside mask 0x5b, so the result is 18 exactly when changed has
        // none of bits 1, 8 and 64.
        if (((changed | 0x36) & 0x5b) == 18 && it.w()) {
            it.D();
        } else {
            // The icon always uses a fixed size and start padding
            size = 20;
            g_2 alignment = androidx.compose.ui.e_2.a;
            padding = 6;
            // Size, a SemanticsLambda with null text and the padding are chained in that order;
            // padding fills the first of four offsets and the other three are 0.
            i2_2.a(RecoveryUiKt.loadPainter(R.drawable.ic_sugar_warning, it, 0), "",
                    q_2.w(s_2.b(m2_2.l(Modifier.Companion, size), new SemanticsLambda(null, 0)), padding, 0.0F, 0.0F, 0.0F, 14), null, null, 0.0F, null,
                    it, androidx.compose.ui.graphics.painter.b_2.$stable | 0x30, 120);
        }
        b3_2 scope = it.z();
        if (scope != null) {
            // After the body runs, size and padding here are 20 and 6, not the caller's values.
            scope.d = new SugarWarningContent(size, padding, changed);
        }
    }
}
