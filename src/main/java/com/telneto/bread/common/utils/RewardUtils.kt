/*
 * Provides helpers for rewards: parsing an ISO date with an epoch fallback, building and showing a
 * reward's modal, building offer image data from a URI template, and expanding rewards by
 * quantity. The modal always has a fixed accept button and records a dismissal through
 * AppNavigation. Its secondary button and subcopy appear only for active rewards whose content
 * item supplies them.
 */
@file:JvmName("RewardUtils")

package com.telneto.bread.common.utils

import android.net.Uri
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.Reward
import app.theme.TextStyles
import org.joda.time.DateTime

/**
 * Falls back to epoch millisecond 0 when the formatter returns null, so callers never receive
 * null.
 */
fun parseDateOrEpoch(dateIso : String?) : DateTime {
    return DateFormatter().toDateTime(dateIso) ?: DateTime(0L)
}

fun Reward.showRewardModal(isActive: Boolean, onSecondaryCtaTap: (url: String) -> Unit) {
    val item = rewardContent?.item

    // The secondary CTA is only shown when both its text and its url are present
    val cancelButton = if (isActive && item != null) {
        val (modalCtaText, modalCtaUrl) = item.run { modalSecondaryCtaText to modalSecondaryCtaUrl }
        val (text, url) = modalCtaText to modalCtaUrl
        if (text != null && url != null) {
            Action(
                label = StringResource(text),
                action = { onSecondaryCtaTap(url) }
            )
        } else {
            null
        }
    } else {
        null
    }

    // The subcopy is wrapped in a composable lambda only when modalSubcopy is non-null; otherwise
    // the modal shows no subcopy.
    val subcopy: (@Composable () -> Unit)? = if (isActive && item != null) {
        item.modalSubcopy?.let { modalSubcopy -> @Composable { Text(modalSubcopy, style = TextStyles.body) } }
    } else {
        null
    }

    val modalData = ModalData(
        title = StringResource(name),
        subcopyContent = subcopy,
        description = MarkdownText(StringResource(rewardDescription)),
        acceptButton = Action(StringResource(R.string.redeemed_rewards_modal_cta)),
        cancelButton = cancelButton,
        onDismiss = { AppNavigation.trackRedeemedRewardsModalDismissed() },
    )
    ModalController.show(modalData)
}

fun buildOfferImage(imageId: String?, imageLoader: ImageLoader, contentDescription: String?): AsyncImageData {
    // The imageId is substituted into the loader's template through String.format before the
    // result is parsed as a Uri.
    val offerDetailsImageStaticUri = String.format(imageLoader.offerDetailsImageUri, imageId)
    return AsyncImageData(
        uri = Uri.parse(offerDetailsImageStaticUri),
        contentDescription = contentDescription ?: ""
    )
}

/**
 * Extra copies go into a separate list and are appended afterwards, because adding while iterating
 * the same list would throw ConcurrentModificationException. For example, A with quantity 2 and B
 * with quantity 2 give [A, B, A, B]. A quantity of 1 or less adds no copies, and a null input
 * returns an empty list.
 */
fun expandRewardQuantities(rewards: List<Reward> ?): List<Reward> {
    val rewardsWithExpandedQuantities: MutableList<Reward> = rewards?.toMutableList() ?: mutableListOf()
    rewardsWithExpandedQuantities.addAll(buildList {
        rewardsWithExpandedQuantities.forEach { reward ->
            repeat(reward.quantity - 1) { add(reward) }
        }
    })
    return rewardsWithExpandedQuantities
}
