/*
 * Builds, once at construction, the ManageSubscriptionsSectionData that the card renders, and
 * exposes it as observable Compose state. After injection fills the lateinit services, init reads
 * the selected term, price, renewal and confirmation content from SubscriptionsModel. It turns
 * them into image data, texts and a button. Free and paid prices pick different copy, and only
 * free ones get a payment warning. Nothing rebuilds the data, so later model changes are not
 * reflected.
 */
package app.orderconfirmation

import androidx.compose.runtime.mutableStateOf
import app.auth2.AuthManager
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.subscriptions.SubscriptionsModel
import java.util.Locale
import javax.inject.Inject

class ManageSubscriptionsSectionState(onManageSubscriptionsTap: () -> Unit) {
    /**
     * Null only until init ends, which always assigns it.
     */
    val state = mutableStateOf<ManageSubscriptionsSectionData?>(null)

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    init {
        // Must run first: init reads the lateinit fields, and reading one before injection throws
        // UninitializedPropertyAccessException.
        TelnetoApp.getAppComponent().inject(this)
        // The drawer image key gets an "-app" suffix, so key "gold" becomes "gold-app", and it is
        // passed with ".jpg".
        val asyncImageData = AsyncImageData(
            ImageLoader.buildUri(
                subscriptionsModel.selectedTermOption()?.descriptors?.drawerSection?.imageKey + "-app",
                imageLoader.subscriptionsUri,
                ".jpg",
            ),
            "",
        )

        val addPaymentButton = ActionItem(
            text = if (subscriptionsModel.priceResponse?.isFree() == true) {
                confirmationSection?.freeCtaCopy
            } else {
                confirmationSection?.paidCtaCopy
            }.orEmpty(),
            onClick = onManageSubscriptionsTap,
        )

        // The only format argument is the user's first name, or an empty string when it is null.
        val title = StringResource(
            confirmationSection?.headline,
            *arrayOf<Any>(telnetoAccountManager.getCurrentUser().firstName?.let { it } ?: ""),
        )

        val description = if (subscriptionsModel.priceResponse?.isFree() == true) {
            confirmationSection?.freeSubCopyText
        } else {
            confirmationSection?.paidSubCopyText
        }.orEmpty()

        // Arguments are the renewal date, then the total followed by "/" and the duration in lower
        // case, so "Month" gives "/month". Locale.ROOT keeps the lowercasing independent of the
        // device locale.
        val warning = if (subscriptionsModel.priceResponse?.isFree() == true) {
            StringResource(
                confirmationSection?.paidSubcopyPayment,
                *arrayOf<Any>(
                    dateFormatter.getNumericTowDigitSubscriptionDate(subscriptionsModel.nextRenewal()?.renewalDate),
                    "${moneyFormatter.formatWithDollar(subscriptionsModel.nextRenewal()?.total)}${subscriptionsModel.selectedTermOption()?.subscriptionDuration?.lowercase(
                        Locale.ROOT,
                    )?.let { "/$it" } ?: ""}",
                ),
            )
        } else {
            null
        }

        val benefitsTitle = confirmationSection?.benefitsHeadline.orEmpty()
        // Null names become empty; a null icon key gives a null image, which the card skips.
        val benefits: List<SubscriptionBenefit> = confirmationSection?.benefits.orEmpty().map {
            SubscriptionBenefit(
                name = it.name.orEmpty(),
                imageKey = it.iconImageKey?.let { key ->
                    AsyncImageData(
                        ImageLoader.buildUri(
                            key,
                            imageLoader.subscriptionsUri,
                            ".png",
                        ),
                        "",
                    )
                },
            )
        }
        state.value = ManageSubscriptionsSectionData(
            topLogoAsyncImageData = asyncImageData,
            title = title,
            description = description,
            benefitsTitle = benefitsTitle,
            benefits = benefits,
            updatePaymentWarning = warning,
            addPaymentButton = addPaymentButton,
        )
    }

    /**
     * A getter with no backing field, so init can use it despite its later declaration. A null
     * anywhere in the chain makes the derived texts empty.
     */
    val confirmationSection: SubscriptionTiersContent.ConfirmationSection?
        get() = subscriptionsModel.subscriptionProgram()?.content?.acquisition?.confirmationSection
}
