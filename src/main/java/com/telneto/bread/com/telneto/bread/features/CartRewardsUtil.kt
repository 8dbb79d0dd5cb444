package com.telneto.bread.com.telneto.bread.features

import android.net.Uri
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.formatDate
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.RewardType
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.OfferDetailsData

/**
 * Title comes from the carousel headline, and the body is infoCopyBody rendered as markdown.
 */
fun LtoContentCardBraze.showRedeemedRewardsModal() {
    ModalController.show(
        ModalData(
            title = StringResource(carouselCopyHeadline),
            description = MarkdownText2(StringResource(infoCopyBody)),
            okButton = Action(
                StringResource(com.telneto.bread.R.string.redeemed_rewards_modal_cta)
            )
        )
    )
}

fun ArrayList<CartRewardData>.filterRewardsByPage(
    page: String,
): ArrayList<CartRewardData> {
    val filtered = ArrayList<CartRewardData>()

    this.forEach {
        // Keeps the receiver's order, and yields an empty list when no reward lists the page.
        if (it.eligiblePages.contains(page)) {
            filtered.add(it)
        }
    }

    return filtered
}

fun List<LtoContentCardBraze>.toCartRewards(
    selectedRewardId: String?,
    addReward: (LtoContentCardBraze) -> Unit,
    removeReward: (LtoContentCardBraze) -> Unit,
): ArrayList<CartRewardData> {
    // Presized because each input card yields exactly one reward, in the same order.
    val mapped = ArrayList<CartRewardData>(this.size)

    for (item in this) {
        // A null selectedRewardId never equals the non-null promoCode, so null leaves every card
        // unselected.
        val selected = selectedRewardId == item.promoCode
        val expiryDate = DateFormatter().formatDate(item.promoCodeExpirationDate, "yyyy/MM/dd")
        val title = StringResource(item.carouselCopyHeadline)

        // When the formatted date is blank, the card drops its expiry line. The offer details
        // below always get an expiry string.
        val expiryText = if (expiryDate.isNotBlank()) {
            StringResource(
                com.telneto.bread.R.string.points_expiry_date,
                expiryDate,
            )
        } else null

        val headline = StringResource("")
        val ctaName = item.categoryCardCtaName
        val ctaRedeemedName = item.categoryCardRedeemedStateCtaCopy
        val cta =
            if (selected) StringResource(ctaRedeemedName) else StringResource(ctaName)
        val type = RewardType.SPECIAL_CODE

        val offerDetailsExpiryText = StringResource(
            com.telneto.bread.R.string.points_expiry_date,
            DateFormatter().formatDate(item.promoCodeExpirationDate, "yyyy/MM/dd"),
        )

        // The offer details use the same choice as cta: redeemed-state copy once this card is
        // selected. The details CTA is shown only then.
        val itemCta = if (selected) {
            ctaRedeemedName
        } else {
            ctaName
        }

        // The details sheet parses its image from the key, while the card itself uses the prebuilt
        // carouselIconImageData.
        val image = AsyncImageData(Uri.parse(item.carouselIconImageKey), "")

        val mappedElement = CartRewardData(
            title = title,
            expiryText = expiryText,
            image = item.carouselIconImageData,
            headline = headline,
            selected = selected,
            value = 0L,
            onAdd = {
                addReward(item)
            },
            onRemove = {
                removeReward(item)
            },
            onClick = {

            },
            closable = false,
            cardIsInCarouselOrder = true,
            onDismiss = {},
            cta = cta,
            creative = null,
            detailsText = null,
            subtext = null,
            promoCode = item.promoCode,
            type = type,
            eligiblePages = item.eligiblePagesSet,
            highlightedSubcopy = item.highlightedSubcopy,
            trailingSubcopy = item.trailingSubcopy,
            extraInfo = null,
            expirationDate = null,
            offerDetails = OfferDetailsData(
                location = StringResource(item.carouselCopyHeadline),
                expiryText = offerDetailsExpiryText,
                body = item.infoCopyBody,
                subcopyBody = item.categoryCardCopyBody,
                image = image,
                badgeText = item.badgeText.takeIf { it?.isNotBlank() == true },
                badgeTextColor = item.badgeTextColor,
                badgeBackgroundColor = item.badgeBackgroundColor,
                cta = StringResource(itemCta),
                fullTermsUrl = item.fullTermsLink,
                showCta = selected,
                messageId = item.messageId,
            ),
            fullTermsUrl = null,
            hideExpiry = false,
            applied = true,
        )

        mapped.add(mappedElement)
    }

    return mapped
}

fun List<CartRewardData>.updateSelectedReward(rewardId: String?): ArrayList<CartRewardData> {
    val list = ArrayList<CartRewardData>(this.size)

    this.forEach {
        // Returns new copies and leaves the receiver unchanged. A null rewardId clears every
        // selection, and every card whose promoCode matches is marked selected.
        list.add(it.copy(selected = rewardId != null && it.promoCode == rewardId))
    }
    return list
}
