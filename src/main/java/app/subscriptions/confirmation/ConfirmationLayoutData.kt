/*
 * Bundles the navbar text, back handler and card data for the confirmation layout, with equality,
 * hash and text built from all four fields.
 */
package app.subscriptions.confirmation

import app.subscriptions.ui.CurrentPlanCardData
import confirmation.ConfirmationCardData

class ConfirmationLayoutData(
    val navbarText: String,
    val onBack: BackPressedReference,
    val confirmationCardData: ConfirmationCardData,
    val currentPlanCardData: CurrentPlanCardData?
) {

    /**
     * BackPressedReference defines no equals, so onBack matches only the same instance, and
     * layouts built with separate wrappers are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationLayoutData) return false
        return navbarText == other.navbarText &&
                onBack == other.onBack &&
                confirmationCardData == other.confirmationCardData &&
                currentPlanCardData == other.currentPlanCardData
    }

    /**
     * Mixes the field hashes with multiplier 31, a null current plan card adding 0, so equal
     * layouts hash alike.
     */
    override fun hashCode(): Int {
        var result = navbarText.hashCode()
        result = 31 * result + onBack.hashCode()
        result = 31 * result + confirmationCardData.hashCode()
        result = 31 * result + (currentPlanCardData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LayoutData(navbarText=$navbarText, onBack=$onBack, confirmationCardData=$confirmationCardData, currentPlanCardData=$currentPlanCardData)"
}
