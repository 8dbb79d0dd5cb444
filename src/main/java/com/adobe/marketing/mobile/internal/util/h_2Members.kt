package com.adobe.marketing.mobile.internal.util

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.DisplayableItem
import com.telneto.bread.common.models.OptSet

/**
 * The functions of ComposeScreensKt.kt under the shrunk names the first commit calls them by.
 * Composables are reachable with their own arguments and in the compiled form that also passes the
 * composer, the changed flags and the default-arguments mask.
 */
object h_2 {
    @JvmStatic
    fun Q(item: DisplayableItem): OptSet = item.getDefaultOptSet2()

    @JvmStatic
    fun X(currentCafe: CafeModel?, defaultOptSet: OptSet?) = hasHighSugarWarning(currentCafe, defaultOptSet)

    @JvmStatic
    fun L(view: View) = view.applySystemBarInsetsPadding()

    @JvmStatic
    fun R(selectedCafeModel: CafeModel?): Boolean = isDriveThruFullDigital(selectedCafeModel)

    @JvmStatic
    fun S(): Dp = getStatusBarHeight()

    @JvmStatic
    fun S(composer: Composer?): Dp = S()

    /** A section divider [height] tall. */
    @JvmStatic
    fun J(height: Dp) = SectionDivider(height)

    @JvmStatic
    fun J(height: Int) = SectionDivider(height.dp)

    /** Compiled form: mask bit 1 leaves the height, 2 the modifier, 4 the colour at their defaults. */
    @JvmStatic
    fun J(height: Float, modifier: Modifier?, color: Long, composer: Composer?, changed: Int, mask: Int) =
        if (mask and 1 != 0) SectionDivider(modifier = modifier ?: Modifier) else SectionDivider(height.dp, modifier ?: Modifier)

    /** A section header reading [text]. */
    @JvmStatic
    fun s(text: String, modifier: Modifier = Modifier) = SectionHeaderText(modifier, text)

    @JvmStatic
    fun s(changedFlags: Int, changed: Int, composer: Composer?, modifier: Modifier?, text: String) = SectionHeaderText(modifier ?: Modifier, text)
}

/** The same as [h_2.S], for callers that import it by name. */
fun S(): Dp = getStatusBarHeight()

/** The window's padding (ComposeScreensKt.getWindowPadding), for callers that import it by this name. */
fun T(): PaddingValues = getWindowPadding()

/** The same as [h_2.L], for callers that import it by name. */
fun L(view: View) = view.applySystemBarInsetsPadding()
