/*
 * Holds the arguments of one g_2.H call and replays it as a (Composer, Int) -> Unit. The changed
 * argument of invoke is ignored. The stored flags go through updateChangedFlags with their lowest
 * bit set, followed by the stored defaults mask.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.adobe.marketing.mobile.internal.util.g_2

class TextLambda(
    val modifier: Modifier?,
    val text: String,
    val textMeasure: androidx.compose.foundation.text.InlineTextContent?,
    val style: TextStyle,
    val colors: t2.y_2?,
    val maxLines: Int,
    val `$changed`: Int,
    val `$default`: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        g_2.H(modifier, text, textMeasure, style, colors, maxLines, composer, updateChangedFlags(`$changed` or 1), `$default`)
    }
}
