package app.inject

import android.content.Context
import android.content.SharedPreferences
import android.icu.text.SimpleDateFormat
import app.braze.incentive.DownloadIncentiveCardData
import app.braze.incentive.DownloadIncentiveData
import app.injection.AppGlobals
import com.google.gson.Gson
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import java.text.Format
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * onAccept runs before pendingIncentive is set and the modal is dismissed.
 */
class DownloadIncentiveController (
    val onAccept: () -> Unit = {},
) {
    val analyticsWrapper = AnalyticsWrapper()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var cartModel: OrderCartManager

    var pendingIncentive: DownloadIncentiveCardData? = null

    // Injection must happen before loadIncentive, which reads sharedPreferences.
    init {
        val component = AppGlobals.getAppComponent()
        component.inject(this)
        if (cachedCampaign == null) {
            loadIncentive()?.campaignName
        }
    }

    fun loadIncentive(): DownloadIncentiveCardData? {
        // Load the most recent card data from disk
        val incentiveData = sharedPreferences.getString("downloadIncentiveCardData", "")
        // Gson returns null for the empty default, so this is null until a card has been stored.
        return Gson().fromJson(incentiveData, DownloadIncentiveCardData::class.java)
    }

    fun buildIncentiveModal(incentive: DownloadIncentiveCardData) : ModalData {
        val currDate: String
        // The ICU formatter is typed as java.text.Format so it can format the stored millis Long
        // directly.
        val dateFormat: Format = SimpleDateFormat("MM/dd/yyyy")

        // Retrieve whether we've previously stored the first view date to base expiration calculation on
        val expTime =  sharedPreferences.getLong("downloadIncentiveFirstViewDate", 0)

        // In the event that we have a non-zero first view date, we generate the displayable
        // version via timestamp derivation (which would have been saved off the first time the card was
        // seen). Otherwise, we generate the expiration date via current date calculation.
        currDate = if (expTime != 0L) {

            // For the timestamp based derivation, we parse the date value from the stored timestamp first
            val currentDate = DateTime.parse(dateFormat.format(expTime),
                DateTimeFormat.forPattern("MM/dd/yyyy"))

            // Now, perform the expiration addition and generate the output string
            currentDate.plusDays(incentive.expirationDays).toString("MM/dd/yyyy")
        } else {

            // For the current date calculation, just use the formatter output
            dateFormat.format(DateTime.now().plusDays(incentive.expirationDays))
        }

        // Outside taps are ignored, so only the two buttons close this modal.
        return ModalData(
            title = StringResource(incentive.title),
            description = MarkdownText(
                StringResource(incentive.description + " Expires " +
                        DateFormatter().getDateForReward(currDate.toString()))
            ),
            acceptButton = Action(
                label = StringResource(incentive.ctaText),
                action = {
                    this.onAccept.invoke()
                    // We store the whole object rather than just the code here
                    pendingIncentive = incentive
                    ModalController.dismiss()
                },
            ),
            cancelButton = Action(
                label = StringResource(incentive.textlinkText),
                action = {
                    notNowTapped = true
                    ModalController.dismiss()
                },
            ),
            cancelOnOutsideTap = false,
        )
    }

    companion object {
        /**
         * These are process-wide and shared by every controller instance.
         */
        var cachedCampaign: DownloadIncentiveData? = null

        var modalShown: Boolean = false
            set(value) {
                field = value
            }

        /** Set once the modal's "Not now" was tapped. */
        var notNowTapped: Boolean = false
    }
}
