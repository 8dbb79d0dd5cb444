/*
 * Draws a checkbox or radio indicator as a Compose column. It first derives per-parameter change
 * flags and skips when nothing changed and the composer allows it. Otherwise it applies default
 * colors and sizes, picks a shape by CheckboxType, builds a bordered, filled modifier, emits a
 * layout node and animates AnimatedCheckmarkContent with checked. On either path it then registers
 * a CheckboxContentLambda so the call can be replayed.
 */
package payment;

import androidx.compose.animation.core.x_2;
import androidx.compose.animation.k2_2;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.q1_2;

import app.ui.typography.ColorParser;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public abstract class CheckboxKt {
    public static final void drawCheckbox(boolean checked, long uncheckedColor, long checkedColor, float radius, float stroke,
            CheckboxType style, androidx.compose.runtime.Composer $composer, int $changed) {
        androidx.compose.runtime.Composer composer = $composer.t(515456113);
        int dirty;
        // Each parameter owns a 3-bit slot in $changed: checked 0xe, uncheckedColor 0x70, stroke
        // 0xe000, style 0x70000. An empty slot is filled here: checked from composer.c (4 or 2),
        // style from composer.V (0x20000 or 0x10000), and uncheckedColor forced to 0x10.
        if (($changed & 0xe) == 0) {
            dirty = $changed | (composer.c(checked) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($changed & 0x70) == 0) {
            dirty |= 0x10;
        }
        // 0xd80 is always added. If the caller left the stroke slot empty, 0x2000 is added too,
        // giving 0x2d80.
        int dirty2 = dirty | 0xd80;
        if (($changed & 0xe000) == 0) {
            dirty2 = dirty | 0x2d80;
        }
        if (($changed & 0x70000) == 0) {
            dirty2 |= composer.V(style) ? 131072 : 65536;
        }
        // Example: with $changed 0 and composer.c and composer.V both false, dirty2 = 0x12d92;
        // masked with 0x5b6db that is 0x12492 = 74898, so the call skips when composer.w() is
        // true.
        if ((0x5b6db & dirty2) == 74898 && composer.w()) {
            composer.D();
        } else {
            composer.s();
            int dirty3;
            // Caller values are kept only when bit 1 of $changed is set and composer.J() is false.
            // Otherwise uncheckedColor, checkedColor, radius and stroke are all replaced, so
            // radius 25 gives stroke 0.5 × 25 = 12.5. Both paths clear slots 0xe070.
            if (($changed & 1) != 0 && !composer.J()) {
                composer.D();
                dirty3 = dirty2 & ~0xe070;
            } else {
                // Default parameter values
                uncheckedColor = ColorParser.accent;
                checkedColor = Color.d;
                radius = 25;
                dirty3 = dirty2 & ~0xe070;
                stroke = 0.5F * radius;
            }
            composer.U();
            androidx.compose.foundation.shape.RoundedCornerShape boxShape;
            // A null style throws NullPointerException from the switch, and any constant other
            // than RADIO or CHECKBOX throws NoWhenBranchMatchedException.
            switch (style) {
                case RADIO:
                    boxShape = androidx.compose.foundation.shape.f_2.a;
                    break;
                case CHECKBOX:
                    boxShape = androidx.compose.foundation.shape.f_2.b(4);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            long fillColor;
            // Only a checked CHECKBOX is filled, with uncheckedColor; a RADIO always uses Color.g,
            // checked or not.
            if (style == CheckboxType.CHECKBOX && checked) {
                fillColor = uncheckedColor;
            } else {
                fillColor = Color.g;
            }
            // Modifier chain: sized by radius, a width-2 ColorParser.accent border in boxShape,
            // then draw.m_2.b with the same shape, then d0_2.d with fillColor.
            androidx.compose.ui.w_2 sized = m2_2.l(androidx.compose.ui.w_2.H0, radius);
            BorderStroke border = d0_2.a(2, ColorParser.accent);
            SolidColor brush = border.b;
            androidx.compose.ui.w_2 background = d0_2.d(androidx.compose.ui.draw.m_2.b(BorderKt.c(sized, border.a, brush, boxShape), boxShape),
                    fillColor, q1_2.a);
            androidx.compose.ui.k_2 centerAlignment = androidx.compose.ui.e_2.o;
            // Column policy uses l_2.f arrangement and e_2.o alignment with flags 54.
            ColumnMeasurePolicy measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.f, centerAlignment, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            androidx.compose.ui.w_2 modifier = androidx.compose.ui.q_2.c(composer, background);
            Function0 factory = androidx.compose.ui.node.n_2.b_5;
            // With no y() the call ends in f6.e_2.L() and throw null, so nothing below runs.
            if (composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            composer.v();
            // o() picks between creating the node from factory and calling K(). The P calls then
            // set the measure policy, local map, key hash and modifier, with K(j) between key hash
            // and modifier.
            if (composer.o()) {
                composer.A(factory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, compositeKeyHash, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, modifier, androidx.compose.ui.node.n_2.d_4);
            // Animate the checkmark in and out with the checked state
            androidx.compose.animation.l0_2.d(g0_2.a, checked, null, k2_2.f(x_2.q(0.75F, 1500.0F, null, 4), 6),
                    k2_2.g(x_2.q(0.75F, 1500.0F, null, 4), 6), null,
                    r1.p_2.f(1031080675, new AnimatedCheckmarkContent(checked, style, fillColor, stroke, checkedColor), composer),
                    composer, 0x186c06 | dirty3 << 3 & 0x70, 18);
            // T closes the node opened by v(). In the animation call above, dirty3 << 3 & 0x70
            // moves the checked slot into the callee's second slot, matching checked as its second
            // argument.
            composer.T();
        }
        // Runs on both the skip and draw paths. When z() returns a scope, its d gets a lambda
        // holding the current values (the defaults, after the default branch) and the original
        // $changed.
        b3_2 scope = composer.z();
        if (scope != null) {
            scope.d = new CheckboxContentLambda(checked, uncheckedColor, checkedColor, radius, stroke, style, $changed);
        }
    }
}
