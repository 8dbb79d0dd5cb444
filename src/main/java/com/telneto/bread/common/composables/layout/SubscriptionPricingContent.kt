package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag
import app.theme.TextStyles
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser

// Outlined button label with a fixed 15sp size and line height.
internal fun sequelOutlinedButtonLabel(text: String): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppTypography.sequelSansFamily,
        lineHeight = 15.sp
    )
}

/**
 * Decorative icon with an empty content description, so accessibility services skip it. The String
 * the lambda receives is ignored. The test tag is built from the prefix, e.g. "menu" gives
 * "menu_subscription_pricing_icon".
 */
internal fun subscriptionPricingIcon(tagPrefix: String): @Composable (String) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ico_sip_club),
        contentDescription = "",
        modifier = Modifier.withTestTag("${tagPrefix}_subscription_pricing_icon")
    )
}

// Falls back to the upper-cased "search result" string when no title is given.
internal fun searchResultHeader(title: String?): @Composable LazyItemScope.() -> Unit = {
    val label = title ?: stringResource(R.string.search_result).uppercase()
    Text(
        text = label,
        modifier = Modifier.padding(8.dp),
        color = ColorParser.searchResultHeader,
        style = TextStyles.overlineLarge
    )
}

/**
 * Filled button label that uses the theme's displaySmall style unchanged.
 */
internal fun buttonLabel(text: String): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        style = TextStyles.displaySmall
    )
}

/**
 * Uses captionLarge but forces Normal weight, overriding whatever weight that style carries.
 */
internal fun outlinedButtonLabel(text: String): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        style = TextStyles.captionLarge.copy(fontWeight = FontWeight.Normal)
    )
}

/**
 * The content lambdas above as compiled callers build them (`SubscriptionPricingContent(text, kind)`), in this file's
 * order: 0 the outlined button label at 15sp, 1 the pricing icon (text is the tag prefix), 2 the search result header,
 * 3 the filled button label, 4 the outlined button label. Invoked with the content's scope, the composer and flags.
 */
class SubscriptionPricingContent(private val text: String?, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> sequelOutlinedButtonLabel(text!!)(scope as RowScope)
            1 -> subscriptionPricingIcon(text!!)(scope as String)
            2 -> searchResultHeader(text)(scope as LazyItemScope)
            3 -> buttonLabel(text!!)(scope as RowScope)
            else -> outlinedButtonLabel(text!!)(scope as RowScope)
        }
    }
}
