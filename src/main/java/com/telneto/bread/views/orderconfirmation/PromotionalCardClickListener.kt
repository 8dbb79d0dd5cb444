/*
 * Handles a tap on a promotional card by first logging an analytics event and then trying to open
 * url, falling back step by step. The shared OrderStatusPromoCard supplies the context, analytics
 * and snackbarHelper, and promotionalCardData must be a PromotionalCardData because its fields
 * fill the event.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Intent
import android.net.Uri
import android.view.View
import com.telneto.bread.R
import com.telneto.bread.common.models.OrderConfirmationContent
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import app.click.SingleClickListener
import app.location.SnackbarStyle

class PromotionalCardClickListener(
    private val content: OrderConfirmationContent.Promotional.Content,
    private val promotionalCardData: WhatsNextCard.WhatsNextCardData,
    private val card: OrderStatusPromoCard,
    private val url: String
) : SingleClickListener() {

    /**
     * The cast runs before any navigation, so another WhatsNextCardData subtype throws
     * ClassCastException and nothing opens. A signed-in non-subscriber sends Logged In and
     * Disabled, and a null cardAnalyticsName sends an empty string.
     */
    override fun onSingleClick(v: View) {
        card.analytics.sendEvent(
            "Promotional Card Tap",
            mapOf(
                "cd.appPromotionalCardName" to (content.cardAnalyticsName ?: ""),
                "cd.appOrderType" to (promotionalCardData as PromotionalCardData).orderType,
                "cd.appUserLoggedInStatus" to if (promotionalCardData.isSignedIn) "Logged In" else "Guest",
                "cd.appCoffeeSubscriptionStatus" to if (promotionalCardData.isSubscriber) "Enabled" else "Disabled"
            )
        )
        // Parsed once and reused by both launch attempts.
        val ctaDeepLinkUri = Uri.parse(url)
        try {
            // Any exception from this start, such as no app handling the URI, moves on to the
            // in-app ParseDeepLinkActivity.
            val intent = Intent(Intent.ACTION_VIEW, ctaDeepLinkUri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            card.context.startActivity(intent)
        } catch (ignored: Exception) {
            try {
                val intent = Intent(card.context, ParseDeepLinkActivity::class.java)
                intent.data = ctaDeepLinkUri
                card.context.startActivity(intent)
            } catch (ignored: Exception) {
                // Shown only when both starts throw.
                card.snackbarHelper.showText(
                    card,
                    card.resources,
                    card.context.getString(R.string.unexpected_error_with_retry),
                    SnackbarStyle.DARK
                )
            }
        }
    }
}
