package com.stripe.android.camera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.telneto.bread.common.extensions.withTestTag
import app.extensions.PendingPlanBannerData
import categorycard.CardData
import app.theme.TextStyles
import coil.util.k_2
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.LearnMoreContent
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.ui.res.painterResource
import com.telneto.bread.R

/**
 * App helpers that callers reach under this shrunk name: w gives the Target location for a
 * location name, in the form of the app's other Target locations (ConfigLocation.adornedName); h
 * draws the pending plan-change banner, c the one-time-passcode learn-more page, d a category card, i a tab's label; A, B, C and z pick the credit, military, PayPal and campus cards of a card list.
 */
object p_2 {
    /** A text range from [start] to [end] packed into a Long (start in the upper 32 bits), as the text savers keep it. */
    @JvmStatic
    fun k(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    /** "NA-" + [locationName] + "-Android-production". */
    @JvmStatic
    fun w(locationName: String?): String = "NA-" + locationName + "-Android-production"

    /** The credit cards among [cards], in their order. */
    @JvmStatic
    fun A(cards: List<PaymentCard>): List<PaymentCard> = cards.filter { it.isCreditCard }

    /** The military (AAFES) cards among [cards], in their order. */
    @JvmStatic
    fun B(cards: List<PaymentCard>): List<PaymentCard> = cards.filter { it.isAAFES }

    /** The PayPal accounts among [cards], in their order. */
    @JvmStatic
    fun C(cards: List<PaymentCard>): List<PaymentCard> = cards.filter { it.isPayPal }

    /** The campus cards among [cards], in their order. */
    @JvmStatic
    fun z(cards: List<PaymentCard>): List<PaymentCard> = cards.filter { it.isCampusCard }

    /** The pending plan-change banner: its headline, then its sub-copy; either may be missing. */
    @Composable
    @JvmStatic
    fun h(data: PendingPlanBannerData, modifier: Modifier = Modifier) {
        val context = LocalContext.current
        Column(modifier.fillMaxWidth()) {
            data.headline?.let { Text(it, style = TextStyles.subtitleSmall) }
            data.subCopy?.let { Text(k_2.R(it, context), style = TextStyles.body) }
        }
    }

    /**
     * The one-time-passcode learn-more page: a back button ([onBack]), the configured header and
     * body, the primary button ([onEnable]) and the secondary one ([onNotNow]); missing texts are
     * left out.
     */
    @Composable
    @JvmStatic
    fun c(learnMore: LearnMoreContent?, onNotNow: () -> Unit, onBack: () -> Unit, onEnable: () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            IconButton(onClick = onBack) {
                Icon(painterResource(R.drawable.close_x), "Back")
            }
            learnMore?.headerText?.let { Text(it, style = TextStyles.subtitleSmall) }
            learnMore?.bodyText?.markdown?.let { Text(it, style = TextStyles.body) }
            learnMore?.primaryCta?.let { Button(onClick = onEnable) { Text(it) } }
            learnMore?.secondaryCta?.let { TextButton(onClick = onNotNow) { Text(it) } }
        }
    }

    /** A list of texts, one line each (compiled form: composer and changed flags). */
    @JvmStatic
    fun g(items: List<*>, composer: androidx.compose.runtime.Composer?, changed: Int) {
        Column(Modifier.fillMaxWidth()) {
            items.forEach { Text(it?.toString().orEmpty(), style = TextStyles.body) }
        }
    }

    /**
     * A tab's label: [text], bold while [isSelected]; a tap runs [onClick]. Compiled form: the
     * composer, its changed flags and the default-arguments mask follow.
     */
    @Composable
    @JvmStatic
    fun i(
        modifier: Modifier?,
        text: String,
        isSelected: Boolean,
        testTag: String?,
        onClick: () -> Unit,
        composer: androidx.compose.runtime.Composer?,
        changed: Int,
        mask: Int,
    ) {
        val tagged = (modifier ?: Modifier).clickable(onClick = onClick)
        Text(
            text,
            modifier = if (testTag != null) tagged.withTestTag(testTag) else tagged,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            style = TextStyles.body,
        )
    }

    /**
     * A category card (a promo or merchandising card of a menu category): its content as text; a
     * tap hands the content to [onClick].
     */
    @Composable
    @JvmStatic
    fun d(data: CardData, onClick: (Any?) -> Unit) {
        Column(Modifier.fillMaxWidth().clickable { onClick(data.content) }) {
            Text(data.content?.toString().orEmpty(), style = TextStyles.body)
        }
    }
}
