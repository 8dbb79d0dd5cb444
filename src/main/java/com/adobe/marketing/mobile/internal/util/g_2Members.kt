package com.adobe.marketing.mobile.internal.util

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.common.models.UpsellItem
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanSummaryCardData
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

/**
 * Small shared helpers that callers reach under this shrunk name: a map put that skips
 * missing values, a positive-amount check, the plain divider, a title with an inline icon, and handing a
 * flow's values on to a collector, showing a view.
 */
object g_2 {
    /**
     * The Account Hub's offers section: each offer by name, a tap handing its offer id to [onClick];
     * then, while [enabled], the offer challenges by headline.
     */
    @Composable
    @JvmStatic
    fun s(
        offers: List<com.telneto.bread.features.cart.rewards.CartRewardData>, challenges: List<app.challenge.ChallengeData>,
        enabled: Boolean, onClick: (String?) -> Unit, composer: Composer?, changed: Int
    ) {
        val context = androidx.compose.ui.platform.LocalContext.current
        androidx.compose.foundation.layout.Column {
            offers.forEach { offer ->
                androidx.compose.material3.Text(
                    coil.util.k_2.R(offer.name, context),
                    Modifier.clickable { onClick(offer.offerDetailsData?.internalId) }
                )
            }
            if (enabled) challenges.forEach { challenge -> challenge.headline?.let { androidx.compose.material3.Text(it) } }
        }
    }

    /**
     * The plan summary card: the plan's title and its tier, then subtotal, discount, taxes and total
     * (each labelled), and the line that says what the total covers.
     */
    @Composable
    @JvmStatic
    fun b(summary: AnnualPlanSummaryCardData) {
        androidx.compose.foundation.layout.Column(Modifier.withTestTag("plan_summary_card")) {
            Text(summary.title)
            Text(summary.activePlanBlockData.tierName)
            Text(summary.activePlanBlockData.tierPricing)
            listOf(
                R.string.subtotal to summary.subtotal, R.string.discounts to summary.discount,
                R.string.taxes to summary.taxes, R.string.total to summary.total,
            ).forEach { (label, value) -> Text("${stringResource(label)} $value") }
            Text(coil.util.k_2.R(summary.totalDescription, LocalContext.current))
        }
    }

    /**
     * The rewards tab's tier header: the member's [tier] and [points], and the title of the tier
     * details ([details]) when there are any. [progress] is the same points value, for the bar.
     */
    @Composable
    @JvmStatic
    fun J(
        tier: String, points: Int, details: com.telneto.bread.features.tierstatus.TierStatusDrawerData?, progress: Int,
        composer: Composer?, changed: Int
    ) {
        androidx.compose.foundation.layout.Column(Modifier.withTestTag("tier_header")) {
            Text(tier)
            Text(points.toString())
            details?.title?.let { Text(it) }
        }
    }

    /**
     * A cart upsell card: the item's kind, and a tap that hands the item to [listener]; an
     * unavailable item takes no tap. [config] carries the carousel's display settings.
     */
    @Composable
    @JvmStatic
    fun d(item: UpsellItem, config: Any?, listener: (UpsellItem) -> Unit, composer: Composer?, changed: Int) {
        Text(item.type?.name.orEmpty(), Modifier.clickable(enabled = !item.isUnavailable) { listener(item) })
    }

    /** A view's visibility for [text]: VISIBLE when there is text, GONE when it is null or empty. */
    @JvmStatic
    fun Q(text: String?): Int = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE

    /** Puts [value] under [key] when there is one. */
    @JvmStatic
    fun <K, V> N(map: MutableMap<K, V>, key: K, value: V?) {
        if (value != null) map[key] = value
    }

    /** Puts every entry of [other] into [map]. */
    @JvmStatic
    fun <K, V> O(map: MutableMap<K, V>, other: Map<out K, V>) = map.putAll(other)

    /** Whether [amount] is more than zero. */
    @JvmStatic
    fun T(amount: BigDecimal?): Boolean = amount != null && amount.signum() > 0

    /** [amount] as a dollar price with two decimals, e.g. "$9.99"; none reads "$0.00". */
    @JvmStatic
    fun S(amount: BigDecimal?): String =
        "$" + (amount ?: BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()

    /** A plain divider. */
    @JvmStatic
    fun l() = Divider()

    /**
     * Compiled form of a composable that takes no data (as a restart lambda calls it): with no
     * arguments it has nothing to show.
     */
    @Composable
    @JvmStatic
    fun p(composer: Composer?, changed: Int) {}

    /**
     * The payment-methods screen (compiled form) in the app's content box, which hosts its snackbars:
     * ScreenLambda's payment body in a column — the title bar with [onBack] and the [signIn] slot (empty
     * when null), the banners and [state]'s payment list — and m_2's Save (selection only) as its button.
     */
    @JvmStatic
    fun t(
        state: com.telneto.bread.features.payment.PaymentSelectionViewModel,
        signIn: androidx.compose.runtime.internal.ComposableLambda?,
        onBack: com.telneto.bread.features.payment.BackCtaTapReference, composer: Composer?, changed: Int
    ) = com.telneto.bread.common.composables.layout.SnackbarLayouts.ContentBox(
        null, 0L,
        {
            androidx.compose.foundation.layout.Column {
                com.telneto.bread.com.telneto.bread.views.accounthub.ScreenLambda(
                    state, 9, onBack, composable.ComposableContent(signIn?.key ?: 0, signIn ?: {}, true)
                ).invoke(this, composer, changed)
            }
        },
        null, androidx.compose.foundation.text.contextmenu.internal.m_2(state, 19), null, false, composer, 0, 107
    )

    /**
     * A settings section in compiled form: its [header] over its [content] (the communication preferences screen's
     * toggle row). Composer and flags unused.
     */
    @Composable
    @JvmStatic
    fun D(header: String, modifier: Modifier?, content: () -> Unit, composer: Composer?, changed: Int) {
        androidx.compose.foundation.layout.Column(modifier ?: Modifier) {
            Text(header)
            content()
        }
    }

    /** A plain divider laid out by [modifier]. */
    @JvmStatic
    fun l(modifier: Modifier) = Divider(modifier)

    /** The divider in [color]. */
    @Composable
    @JvmStatic
    fun l(modifier: Modifier, color: androidx.compose.ui.graphics.Color) = Divider(modifier, color)

    /** Compiled form (its restart lambda holds the modifier as `w_2`): mask bit 1 leaves the modifier at its default. */
    @JvmStatic
    fun l(modifier: androidx.compose.ui.w_2?, color: Long, composer: Composer?, changed: Int, mask: Int) = Divider(modifier as? Modifier ?: Modifier)

    /** A price summary row: [label] at the start, [value] at the end, both bold when [emphasized] (the total). */
    @Composable
    @JvmStatic
    fun o(label: String, value: String, emphasized: Boolean, composer: Composer?, changed: Int, defaults: Int) {
        val weight = if (emphasized) androidx.compose.ui.text.font.FontWeight.Bold else null
        androidx.compose.foundation.layout.Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
        ) {
            Text(label, fontWeight = weight)
            Text(value, fontWeight = weight)
        }
    }

    /**
     * A title in [style] followed by an optional inline icon ([icon]: a warning's symbol or a badge), at most
     * [maxLines] lines (0 or less: no limit); [align] is a TextAlign, boxed or not.
     */
    @Composable
    @JvmStatic
    fun H(
        modifier: Modifier?, text: String, icon: InlineTextContent?, style: TextStyle, align: Any? = null,
        maxLines: Int = 0, composer: Composer? = null, changed: Int = 0, default: Int = 0,
    ) {
        val withIcon = buildAnnotatedString {
            append(text)
            if (icon != null) appendInlineContent("icon", "")
        }
        val textAlign = when (align) {
            is TextAlign -> align
            is t2.y_2 -> align.textAlign
            else -> null
        }
        Text(withIcon, modifier ?: Modifier, textAlign = textAlign,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
            inlineContent = if (icon != null) mapOf("icon" to icon) else mapOf(), style = style)
    }

    /** A text followed by its optional trailing part (compiled form: modifier, composer, changed, defaults). */
    @JvmStatic
    fun C(text: String, extra: String?, modifier: androidx.compose.ui.w_2?, composer: Composer?, changed: Int, defaults: Int) =
        androidx.compose.material.Text(if (extra.isNullOrEmpty()) text else "$text $extra", modifier as? Modifier ?: Modifier)

    /** A switch showing [checked] that runs [onClick] when toggled, unless disabled (compiled form). */
    @JvmStatic
    fun y(
        label: String?, checked: Boolean, onClick: () -> Unit, modifier: androidx.compose.ui.w_2?, colors: Any?,
        enabled: Boolean, composer: Composer?, changed: Int
    ) = Switch(checked, { onClick() }, modifier as? Modifier ?: Modifier, enabled)

    /** [C] as Kotlin screens call it (the offer card's condition line). */
    @Composable
    @JvmStatic
    fun C(text: String, extra: String?, modifier: Modifier) = C(text, extra, modifier, null, 0, 0)

    /** [y] as Kotlin screens call it: the offer card's CTA, [label] resolved, checked once redeemed. */
    @Composable
    @JvmStatic
    fun y(
        label: com.telneto.bread.common.extensions.StringResource?, checked: Boolean, onClick: () -> Unit,
        modifier: Modifier, contentDescription: String?, enabled: Boolean
    ) = y(label?.let { coil.util.k_2.R(it, LocalContext.current) }, checked, onClick, modifier, contentDescription, enabled, null, 0)

    /** Collects [flow] into [collector]. */
    @JvmStatic
    suspend fun <T> V(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)

    /** Shows [view] (VISIBLE); none: nothing. */
    @JvmStatic
    fun Y(view: View?) {
        view?.visibility = View.VISIBLE
    }
}

/** The same as [g_2.V], for callers that import it by name. */
suspend fun <T> Flow<T>.V(collector: FlowCollector<T>) = collect(collector)

/** Shows the view (makes it visible), when there is one. */
fun View?.Y() {
    this?.visibility = View.VISIBLE
}

/** The same as [g_2.N], for callers that import it by name: puts [value] under [key] when there is one. */
fun <K, V> MutableMap<K, V>.N(key: K, value: V?) = g_2.N(this, key, value)

/** [g_2.O] as an extension. */
fun <K, V> MutableMap<K, V>.O(other: Map<out K, V>) = g_2.O(this, other)

/** The same as [g_2.T], for callers that import it by name. */
fun BigDecimal?.isPositive(): Boolean = g_2.T(this)

/** View visibility for a condition: visible when true, gone otherwise. */
fun Boolean.Q(): Int = if (this) View.VISIBLE else View.GONE

/** The screen's height. */
@Composable
fun M(): Dp = LocalContext.current.resources.configuration.screenHeightDp.dp
