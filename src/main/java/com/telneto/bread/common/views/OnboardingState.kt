/*
 * Pairs an optional onboarding overlay with the three callbacks for its call-to-action, text link
 * and dismissal, with hand-written equality, hashing and string form over all four properties.
 */
package com.telneto.bread.common.views

class OnboardingState(
    val overlay: OnboardingOverlay?,
    val ctaAction: () -> Unit,
    val textLinkAction: () -> Unit,
    val dismissAction: () -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingState) return false
        if (overlay != other.overlay) return false
        // Callbacks compare with their own equals, so two states holding separately created lambda
        // instances are unequal even when those lambdas do the same thing.
        if (ctaAction != other.ctaAction) return false
        if (textLinkAction != other.textLinkAction) return false
        return dismissAction == other.dismissAction
    }

    override fun hashCode(): Int {
        var result = overlay?.hashCode() ?: 0
        result = 31 * result + ctaAction.hashCode()
        result = 31 * result + textLinkAction.hashCode()
        result = 31 * result + dismissAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingState(" +
                "overlay=$overlay, " +
                "ctaAction=$ctaAction, " +
                "textLinkAction=$textLinkAction, "+
                "dismissAction=$dismissAction)"
    }

    companion object
}
