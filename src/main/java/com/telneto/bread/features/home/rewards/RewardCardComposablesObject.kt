package com.telneto.bread.features.home.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.theme.TextStyles
import banner.BannerView
import coil.util.k_2
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.rewards.CartRewardData

/**
 * The parts of a rewards summary section ([RewardsSummarySection]) in the compiled form their callers use
 * (composer and changed flags).
 */
object RewardCardComposables {
    /** The section's image, label, title, subtitle and description, then its call-to-action button. */
    @JvmStatic
    fun header(
        modifier: Modifier?, image: AsyncImageData?, title: String, label: String?, description: String?,
        subtitle: String?, actionText: String, onActionClick: () -> Unit, composer: Composer?, changed: Int
    ) {
        Column(modifier ?: Modifier.fillMaxWidth()) {
            image?.let { Image(painterResource(it.fallbackResId), it.contentDescription) }
            label?.let { Text(it.uppercase(), style = TextStyles.captionSmall) }
            Text(title, style = TextStyles.subtitleSmall)
            subtitle?.let { Text(it, style = TextStyles.body) }
            description?.let { Text(it, style = TextStyles.body) }
            ButtonComposables.ButtonWithStyle(text = actionText, onClick = onActionClick)
        }
    }

    /** The rewards on offer under their title, each by its name. */
    @JvmStatic
    fun rewardList(rewards: List<CartRewardData>, title: StringResource?, modifier: Modifier?, composer: Composer?, changed: Int) {
        Column(modifier ?: Modifier.fillMaxWidth()) {
            val context = LocalContext.current
            title?.let { Text(k_2.R(it, context), style = TextStyles.subtitleSmall) }
            rewards.forEach { Text(k_2.R(it.name, context), style = TextStyles.body) }
        }
    }

    /** The section's banner card, shown as a message banner. */
    @JvmStatic
    fun banner(modifier: Modifier?, bannerCard: Any, composer: Composer?, changed: Int) =
        BannerView.show(bannerCard, modifier, false, composer, changed, 0)

    /** The footer button reading [text]; a tap runs [onClick] while [enabled]. */
    @JvmStatic
    fun footer(text: StringResource, enabled: Boolean, onClick: () -> Unit, modifier: Modifier?, composer: Composer?, changed: Int) =
        ButtonComposables.ButtonWithStyle(
            modifier = modifier ?: Modifier, text = k_2.R(text, LocalContext.current), onClick = onClick, enabled = enabled
        )
}
