/*
 * Turns a Braze in-app message tagged as a category idle upsell into upsell modal content on the
 * global config model, then discards the message so Braze shows nothing. Any other message returns
 * null, so the caller decides.
 */
package app.inject

import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.InAppMessageOperation
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.network.utils.GlobalConfigModel

fun IInAppMessage.handleUpsellMessage(
    globalConfigModel: GlobalConfigModel,
): InAppMessageOperation? {
    if (extras["messageType"] == "categoryIdleUpsellModal") {
        val delayedDisplaySeconds = extras["delayedDisplaySeconds"]?.toInt()
        val destinationCategoryId = extras["destinationCategoryId"]
        // The comma list "12,34" becomes [12, 34]; a non-numeric entry throws
        // NumberFormatException.
        val shownCategoryIdList = extras["shownCategoryIdList"]?.split(",")?.map { it.toLong() }

        val modalContent = GlobalConfig.Yp2UpsellModal(
            shownCategoryIdList,
            delayedDisplaySeconds,
            destinationCategoryId,
            extras["headline"],
            extras["imageKey"],
            extras["primaryCTAText"],
            extras["secondaryCTAText"],
            false,
        )
        globalConfigModel.setUpsellModalContent(modalContent)
        return InAppMessageOperation.DISCARD
    }
    return null
}
