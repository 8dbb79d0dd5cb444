package com.stripe.android.camera.framework.util

import androidx.compose.runtime.Composer
import com.telneto.bread.common.extensions.withTestTag
import androidx.compose.material.Text
import androidx.compose.material.RadioButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.text.style.TextDecoration
import promo.ProgramOption
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import android.content.Intent
import app.auth.StartTwoFactorAuthLoginEvent

/**
 * String reading that callers reach under this shrunk name, as readString in
 * AppUtilsKt.kt does: R reads a string resource, Q one formatted with arguments. The composer of
 * the compiled form is not needed by the Compose stand-in.
 */
object g_2 {
    /** Reports the Stripe error [event] (with [error] and [params]) through [reporter]: written to the log here. */
    @JvmStatic
    fun L(reporter: Any?, event: Any?, error: Throwable?, params: Map<String, String>?, mask: Int) {
        android.util.Log.w("Stripe", "$event ${params ?: emptyMap<String, String>()}", error)
    }

    @JvmStatic
    fun R(id: Int): String = stringResource(id)

    @JvmStatic
    fun R(composer: Composer?, id: Int): String = stringResource(id)

    @JvmStatic
    fun Q(id: Int, formatArgs: Array<out Any>, composer: Composer?): String = stringResource(id, *formatArgs)

    /**
     * A card's description with its [highlight] in bold: the part of [description] it matches, or after the
     * description when it is not in it. Nothing is shown when both are absent.
     */
    @JvmStatic
    fun l(description: String?, highlight: String?, composer: Composer?, changed: Int) {
        if (description == null && highlight == null) return
        val text = description.orEmpty()
        val bold = SpanStyle(fontWeight = FontWeight.Bold)
        Text(buildAnnotatedString {
            append(text)
            if (!highlight.isNullOrEmpty()) {
                val start = text.indexOf(highlight)
                if (start >= 0) {
                    addStyle(bold, start, start + highlight.length)
                } else {
                    if (text.isNotEmpty()) append(" ")
                    withStyle(bold) { append(highlight) }
                }
            }
        })
    }

    /**
     * The result a sign-in screen hands back (code 1243987) when the server asks for the
     * two-factor step: the event's token and type as extras, which the login base reads.
     */
    @JvmStatic
    fun z(event: StartTwoFactorAuthLoginEvent): Intent =
        Intent().putExtra("token", event.token).putExtra("type", event.type)

    /**
     * The row that adds a payment method: a button reading the string resource [label], tagged [id],
     * which runs [onClick] (compiled form).
     */
    @JvmStatic
    fun a(label: Int, onClick: () -> Unit, id: String, composer: Composer?, changed: Int) {
        androidx.compose.material.TextButton(onClick = onClick,
            modifier = androidx.compose.ui.Modifier.withTestTag(id)) {
            androidx.compose.material.Text(stringResource(label))
        }
    }

    /** One card row of a titled card list: its name, then its detail line when it has one (compiled form). */
    @JvmStatic
    fun k(card: cardlist.CardRow, composer: Composer?, changed: Int) {
        androidx.compose.material.Text(card.name)
        card.detail?.let { androidx.compose.material.Text(it) }
    }

    /** A titled list: [title], then each entry as a plan option or a card row. */
    @JvmStatic
    fun h(title: String, entries: List<Any>, modifier: androidx.compose.ui.Modifier) {
        Column(modifier) {
            Text(title)
            entries.forEach { entry ->
                when (entry) {
                    is ProgramOption -> k(entry)
                    is cardlist.CardRow -> k(entry, null, 0)
                }
            }
        }
    }

    /**
     * One plan of a plan picker: a radio button marking the chosen one, its banner, name and prices
     * (the regular one struck through); a tap on it picks the plan (compiled form).
     */
    @JvmStatic
    @JvmOverloads
    fun k(option: ProgramOption, composer: Composer? = null, changed: Int = 0) {
        Row(androidx.compose.ui.Modifier.clickable { option.onClick() }) {
            RadioButton(selected = option.isSelected, onClick = option.onClick)
            Column {
                option.promoBanner?.let { Text(it) }
                Text(option.name)
                option.strikeThroughPrice?.let { Text(it, textDecoration = TextDecoration.LineThrough) }
                Text(option.price)
            }
        }
    }

    /** The rectangle at the packed [offset] with the packed float [size] (Rect(offset, size) in compiled form). */
    @JvmStatic
    fun n(offset: Long, size: Long): androidx.compose.ui.geometry.Rect {
        val left = Float.fromBits((offset shr 32).toInt())
        val top = Float.fromBits(offset.toInt())
        return androidx.compose.ui.geometry.Rect(left, top, left + Float.fromBits((size shr 32).toInt()), top + Float.fromBits(size.toInt()))
    }

    /**
     * A menu category's section of the product grid ([MenuCategorySection] in compiled form): its products,
     * a press opening one, its add, customize and combo-conversion actions; the category's LTO content card
     * as its promo (a tap redeems the card's promo code) and its merch card's CTA. The upsell carousel has
     * no place in the section and is not drawn. Bits of [default] mark the arguments left out.
     */
    @JvmStatic
    fun j(
        category: com.telneto.bread.features.menu.productgrid.ProductGridCategory,
        carouselData: app.cart.ui.CartUpsellData?,
        onPress: (com.telneto.bread.features.menu.productgrid.ProductGridItem) -> Unit,
        onAddPress: (com.telneto.bread.features.menu.productgrid.ProductGridItem) -> Unit,
        onCustomizePress: (com.telneto.bread.features.menu.productgrid.ProductGridItem) -> Unit,
        onComboConversionPress: (com.telneto.bread.features.menu.productgrid.ProductGridItem) -> Unit,
        ltoCard: com.telneto.bread.com.telneto.bread.features.LtoContentCardBraze?,
        onRedeemOffer: ((String) -> Unit)?,
        onMerchCtaPress: (() -> Any?)?,
        composer: Composer?,
        changed: Int,
        default: Int
    ) {
        val item = { press: (com.telneto.bread.features.menu.productgrid.ProductGridItem) -> Unit ->
            { product: Any -> press(product as com.telneto.bread.features.menu.productgrid.ProductGridItem) }
        }
        MenuCategorySection(
            category = category,
            onPress = item(onPress),
            onFavoritePress = item(onAddPress),
            onAddPress = item(onCustomizePress),
            onItemVisible = item(onComboConversionPress),
            promo = ltoCard?.let { categorycard.CardData(it.categoryCardCopyHeadline) {} },
            onPromoPress = { ltoCard?.let { card -> onRedeemOffer?.invoke(card.promoCode) } },
            onMerchCtaPress = { onMerchCtaPress?.invoke() }
        )
    }
}
