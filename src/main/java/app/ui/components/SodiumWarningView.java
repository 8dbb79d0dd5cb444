/*
 * Builds a sodium warning line from an inline icon slot, a space and a localized warning string,
 * and hands it to x9_2.c with a style derived from TextStyles.labelSmall and a SodiumTextSize. The
 * same string feeds a SemanticsLambda placed before the caller's modifier, and the same color goes
 * to the text style and to SodiumIconContent.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.foundation.text.InlineTextContent;
import androidx.compose.foundation.text.v_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.s_2;

import coil.util.k_2;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.SemanticsLambda;
import com.telneto.bread.common.extensions.StringResource;

import java.util.Map;

import androidx.compose.ui.text.AnnotatedString.Builder;
import k2.InlineIconAlign;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.Placeholder;
import k2.o1_2;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import r1.ComposableLambdaFactory;

import textalign.TextAlignment;

import app.ui.text.ComposeLambda;

import app.theme.TextStyles;

public abstract class SodiumWarningView {
    public static final void ShowSodiumWarning(long color, SodiumTextSize textSize, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer it = composer.t(-1854678035);
        // Bits 1, 2 and 4 of defaults mark color, textSize and modifier as omitted; an omitted one
        // adds 6, 48 or 384 to changed2, otherwise the Composer check adds 4 or 2, 32 or 16, 256
        // or 128.
        int changed1 = defaults & 1;
        int changed2;
        if (changed1 != 0) {
            changed2 = changed | 6;
        } else {
            changed2 = changed | (it.k(color) ? 4 : 2);
        }
        int changed3 = defaults & 2;
        SodiumTextSize textSize2 = textSize;
        if (changed3 != 0) {
            changed2 |= 48;
        } else if ((changed & 112) == 0) {
            changed2 |= it.V(textSize) ? 32 : 16;
        }
        int changed4 = defaults & 4;
        Modifier modifier2 = modifier;
        if (changed4 != 0) {
            changed2 |= 384;
        } else {
            changed2 |= it.V(modifier) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128: an omitted parameter and the lower check result both match their
        // slot and the higher result does not, and bits 1, 8, 64 and 512 of changed must be clear;
        // on this path textSize2 and modifier2 keep the passed values.
        if ((changed2 & 731) == 146 && it.w()) {
            it.D();
        } else {
            // Apply defaults for parameters that were not passed
            if (changed1 != 0) {
                Color.a.getClass();
                color = Color.b;
            }
            if (changed3 != 0) {
                textSize2 = SodiumTextSize.REGULAR;
            }
            if (changed4 != 0) {
                modifier2 = Modifier.Companion;
            }
            // The Context is needed to resolve the StringResource into the warning text.
            Context context = (Context) it.Z(AndroidCompositionLocals_androidKt.b_5);
            Object[] formatArgs = new Object[0];
            Integer stringRes = Integer.valueOf(R.string.menu_item_sodium_warning_text);
            String string = k_2.R(new StringResource(stringRes, formatArgs), context);
            Modifier.Companion companion = Modifier.Companion;
            it.W(-1895793016);
            boolean stringChanged = it.V(string);
            Object remembered = it.g();
            // Reuse the remembered semantics lambda unless the text changed
            cached: {
                if (!stringChanged) {
                    Composer.a.getClass();
                    // A stored value equal to o_2.b also forces a new SemanticsLambda, which is
                    // passed to it.O.
                    if (remembered != o_2.b) {
                        break cached;
                    }
                }
                remembered = new SemanticsLambda(string, 13);
                it.O(remembered);
            }
            Function1 semanticsBlock = (Function1) remembered;
            it.N();
            Modifier semanticsModifier = s_2.c(companion, false, semanticsBlock).then(modifier2);
            TextAlignment.Companion.getClass();
            int textAlign = TextAlignment.start;
            Builder builder = new Builder((Object) null);
            // This key must equal iconId below, since both are
            // String.valueOf(R.drawable.ic_sodium).
            v_2.j(builder, String.valueOf(R.drawable.ic_sodium));
            builder.append(" ");
            builder.append(string);
            AnnotatedString annotatedString = builder.build();
            TextStyles.INSTANCE.getClass();
            // Text size and line height come from textSize2, so REGULAR values apply when textSize
            // was omitted.
            o1_2 textStyle = o1_2.a(TextStyles.labelSmall, color, textSize2.getTextSize_XSAIIZE(), null, null, 0L, null, 0, textSize2.getLineHeight_XSAIIZE(), null, null, 0, 16646140);
            Pair[] inlineContent = new Pair[1];
            String iconId = String.valueOf(R.drawable.ic_sodium);
            long iconSize_XSAIIZE = textSize2.getIconSize_XSAIIZE();
            long iconSize_XSAIIZE2 = textSize2.getIconSize_XSAIIZE();
            InlineIconAlign.Companion.getClass();
            int iconAlign = InlineIconAlign.SODIUM_ICON;
            // Width and height both use the icon size, so the slot is square and scales with
            // textSize2.
            Placeholder placeholder = Placeholder.Companion.a(iconSize_XSAIIZE, iconSize_XSAIIZE2, iconAlign);
            r1.o_2 iconContent = ComposableLambdaFactory.create(472870163, new SodiumIconContent(color), it);
            inlineContent[0] = TuplesKt.to(iconId, new InlineTextContent(placeholder, iconContent));
            Map inlineContentMap = MapsKt.mutableMapOf(inlineContent);
            x9_2.c(annotatedString, semanticsModifier, 0L, 0L, null, null, 0L, new TextAlignment(textAlign), 0L, 0, false, 0, 0, inlineContentMap, null, textStyle, it, 0, 262144, 97788);
        }
        b3_2 scope = it.z();
        if (scope != null) {
            // ComposeLambda gets color, size and modifier after defaults, yet the original changed
            // and defaults flags.
            scope.d = new ComposeLambda(color, textSize2, modifier2, changed, defaults);
        }
    }
}
