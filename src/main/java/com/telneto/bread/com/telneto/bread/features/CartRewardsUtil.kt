/*
 * Turns promotional content cards into cart reward rows and keeps track of which one is selected.
 * toCartRewards maps each LtoContentCardBraze into a CartRewardData with its own OfferDetailsData.
 * The row whose promo code matches the selected id is marked redeemed, and its add and remove
 * callbacks lead back to the source card. filterRewardsByPage then narrows that list to one page.
 * updateSelectedReward re-marks redemption on an existing list after the selection changes,
 * without mapping again. showRedeemedRewardsModal shows one card's headline and info body in a
 * modal with one accept button.
 */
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
 * Reads the receiver card's headline and info body; the Action is given only a label here, with no
 * handler argument.
 */
fun LtoContentCardBraze.showRedeemedRewardsModal() {
    ModalController.show(
        ModalData(
            title = StringResource(carouselCopyHeadline),
            description = MarkdownText2(StringResource(infoCopyBody)),
            acceptButton = Action(
                StringResource(com.telneto.bread.R.string.redeemed_rewards_modal_cta)
            )
        )
    )
}

/**
 * Returns a new list and keeps the receiver's order; a reward is kept only when page equals one of
 * its eligiblePagesSet entries exactly.
 */
fun ArrayList<CartRewardData>.filterRewardsByPage(
    page: String,
): ArrayList<CartRewardData> {
    val filtered = ArrayList<CartRewardData>()

    this.forEach {
        if (it.eligiblePagesSet.contains(page)) {
            filtered.add(it)
        }
    }

    return filtered
}

/**
 * Returns one entry per input card, in the same order. With selectedRewardId "A" and cards coded
 * "A" and "B", only the first is redeemed and shows the redeemed-state CTA; a null id marks none,
 * since promoCode is a non-null String.
 */
fun List<LtoContentCardBraze>.toCartRewards(
    selectedRewardId: String?,
    addReward: (LtoContentCardBraze) -> Unit,
    removeReward: (LtoContentCardBraze) -> Unit,
): ArrayList<CartRewardData> {
    val mapped = ArrayList<CartRewardData>(this.size)

    for (item in this) {
        val selected = selectedRewardId == item.promoCode
        val expiryDate = DateFormatter().formatDate(item.promoCodeExpirationDate, "yyyy/MM/dd")
        val title = StringResource(item.carouselCopyHeadline)

        // A blank formatted date leaves the row's description null rather than filling in the
        // expiry string resource.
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

        // Unlike expiryText, this is built whether or not the formatted date is blank.
        val offerDetailsExpiryText = StringResource(
            com.telneto.bread.R.string.points_expiry_date,
            DateFormatter().formatDate(item.promoCodeExpirationDate, "yyyy/MM/dd"),
        )

        val itemCta = if (selected) {
            ctaRedeemedName
        } else {
            ctaName
        }

        // The details image is parsed from the icon image key, while the row itself uses the
        // card's prebuilt carouselIconImageData.
        val image = AsyncImageData(Uri.parse(item.carouselIconImageKey), "")

        // The add and remove lambdas capture the source card, so callers get the
        // LtoContentCardBraze back rather than the mapped row.
        val mappedElement = CartRewardData(
            name = title,
            description = expiryText,
            asyncImageData = item.carouselIconImageData,
            rewardDescription = headline,
            isRedeemed = selected,
            addReward = {
                addReward(item)
            },
            removeReward = {
                removeReward(item)
            },
            onRewardDescriptionPress = {

            },
            ctaText = cta,
            promoCode = item.promoCode,
            type = type,
            eligiblePagesSet = item.eligiblePagesSet,
            highlightedSubcopy = item.highlightedSubcopy,
            trailingSubCopy = item.trailingSubcopy,
            offerDetailsData = OfferDetailsData(
                name = StringResource(item.carouselCopyHeadline),
                expiration = offerDetailsExpiryText,
                copy = item.infoCopyBody,
                subcopy = item.categoryCardCopyBody,
                asyncImageData = image,
                merchFlag = item.badgeText.takeIf { it?.isNotBlank() == true },
                badgeTextColor = item.badgeTextColor,
                badgeBgColor = item.badgeBackgroundColor,
                ctaText = StringResource(itemCta),
                url = item.fullTermsLink,
                isRedeemed = selected,
                internalId = item.messageId,
                urlText = null, destinationId = null, id = null, progress = null, total = null, isSpendChallenge = false,
                progressSubtextHighlighted = null, progressSubtextSuffix = null, isChallenge = false, isAlreadyOptedIn = null,
            ),
            isEnabled = true,
        )

        mapped.add(mappedElement)
    }

    return mapped
}

/**
 * Redemption is recomputed for every row: a row is redeemed only if its promoCode equals rewardId,
 * and a null rewardId clears all of them. ctaText is not passed to copy, so it keeps the label
 * chosen when the row was mapped.
 */
fun List<CartRewardData>.updateSelectedReward(rewardId: String?): ArrayList<CartRewardData> {
    val list = ArrayList<CartRewardData>(this.size)

    this.forEach {
        list.add(it.copy(isRedeemed = rewardId != null && it.promoCode == rewardId))
    }
    return list
}
