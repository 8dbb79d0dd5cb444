package app.extensions

import app.extensions.ExtensionsProvider as CancellationAlertBannerData
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.cart.upsell.TargetFeatureFlags
import app.di3.ComponentHolder
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.feature__subscriptions.screens.landing.LandingScreen
import com.telneto.bread.subscriptions.SubscriptionManager
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Builds the subscription cards shown after a cancellation:
 *  1. Post-cancellation card — shown for 24 hours after the cancellation time
 *     until it has been seen.
 *  2. Banner — the cancellation alert once the card has been seen, or the
 *     pending plan-change notice.
 */
class CancellationCardPresenter(
    val navigationChannel: NavigationManager,
    val refreshPostCancellation: LandingScreen.RefreshViewFunction,
) {

    @Inject lateinit var subscriptionsModel: SubscriptionManager
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var sharedPreferencesUtil: SharedPreferencesHelper
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var targetServiceModel: TargetFeatureFlags

    val cancellationCard: MutableState<PostCancellationCardData?> = mutableStateOf(null)
    val upgradeCard: MutableState<BannerData?> = mutableStateOf(null)

    var pendingRefresh = false

    init {
        // Must run first: the builders below read the lateinit fields, which throw if read before
        // injection.
        ComponentHolder.component().inject(this)
        // Both cards are computed once here; nothing in this class rebuilds them when preferences
        // change.
        cancellationCard.value = buildCancellationCard()
        upgradeCard.value = buildUpgradeCard()
        // The callback ignores its isActive argument; only pendingRefresh decides whether it acts.
        targetServiceModel.withSubscriptionWebview { triggerSubscriptionRefreshFromPostCancellationFlow(it.isSubscriptionWebviewEnabled) }
    }

    // ── Callback registered via withSubscriptionWebview ───────────────────────

    /** Reloads subscription state when [pendingRefresh] is set. */
    private fun triggerSubscriptionRefreshFromPostCancellationFlow(isActive: Boolean) {
        // Cleared after the call, so one setting yields one refresh; if the refresh throws, the
        // flag stays set.
        if (pendingRefresh) {
            refreshPostCancellation()
            pendingRefresh = false
        }
    }

    // ── Card builders ─────────────────────────────────────────────────────────

    /** Returns the cancellation alert or the pending plan-change banner, or null when neither applies. */
    fun buildUpgradeCard(): BannerData? {
        // Formats the renewal date, not the current date; it is the second date in the alert and the
        // only date in the pending banner.
        val formattedDateToday = dateFormatter.getNumericSubscriptionDateWithTwoDigitYear(
            subscriptionsModel.renewalDate()
        )

        // Cancellation alert variant — once the post-cancellation card has been seen
        if (subscriptionsModel.isCancelledButActive &&
            sharedPreferencesUtil.preferences.getBoolean("HAS_SEEN_POST_CANCELLATION_CARD", false)
        ) {
            // A missing cancellation time reads as 0L (millis 0), so the alert is skipped and the
            // pending-plan check runs instead.
            if (DateTime(sharedPreferencesUtil.preferences.getLong("SUBSCRIPTION_CANCELLATION_TIME", 0L)).millis != 0L) {
                val formattedCancellationDate = dateFormatter.getNumericSubscriptionDateWithTwoDigitYear(
                    DateTime(sharedPreferencesUtil.preferences.getLong("SUBSCRIPTION_CANCELLATION_TIME", 0L))
                )
                return CancellationAlertBannerData(
                    StringResource(
                        subscriptionsModel.cancellationContent?.confirmation?.heroCard?.alertMessage,
                        formattedCancellationDate,
                        formattedDateToday
                    )
                )
            }
        }

        // Standard pending-plan-change variant
        if (subscriptionsModel.hasPendingUpgrade()) {
            val headline = subscriptionsModel.availableTiersComponent?.upgradeHeadline
            return PendingPlanBannerData(
                subCopy = StringResource(subscriptionsModel.availableTiersComponent?.upgradeSubCopy, formattedDateToday),
                headline = headline
            )
        }

        return null
    }

    /** Returns post-cancellation card data, or null if card should not be shown. */
    fun buildCancellationCard(): PostCancellationCardData? {
        // A missing time defaults to 0L (1970), never within the last 24 hours, so no card.
        // Example: cancelled at 10:00, shown until 10:00 the next day.
        val withinRefreshWindow = DateTime(sharedPreferencesUtil.preferences.getLong("SUBSCRIPTION_CANCELLATION_TIME", 0L))
            .toDateTime().isAfter(DateTime().minusHours(24))

        // The seen flag splits the two views: this card needs it false, the alert banner needs it
        // true.
        if (!withinRefreshWindow
            || !subscriptionsModel.isCancelledButActive
            || sharedPreferencesUtil.preferences.getBoolean("HAS_SEEN_POST_CANCELLATION_CARD", false)
        ) return null

        // Missing header and body text fall back to empty strings.
        val heroCard = findHeroCard()
        return PostCancellationCardData(
            heroCard?.headerText ?: "",
            StringResource(
                heroCard?.bodyText ?: "",
                dateFormatter.getTowDigitSubscriptionFullDate(subscriptionsModel.renewalDate())
            ),
            primaryButton = ResubscribeButton(
                StringResource(heroCard?.buttonText),
                NavigateToRegistrationReference(this)
            ),
            icon = AsyncImageData(
                imageLoader.buildMenuImageUri(
                    heroCard?.iconImageKey,
                    imageLoader.subscriptionsCoffeeUri,
                    ".png"
                ),
                "",
                R.drawable.sad_face
            ),
            oncloseButtonTap = OnCloseReference(this)
        )
    }

    /** Digs through the subscription model to find the post-cancellation hero card data. */
    private fun findHeroCard(): SubscriptionTiersContent.HeroCard? =
        subscriptionsModel.cancellationContent
            ?.confirmation
            ?.heroCard
}
