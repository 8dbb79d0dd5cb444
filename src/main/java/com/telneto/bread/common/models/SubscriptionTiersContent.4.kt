package com.telneto.bread.common.models

/**
 * Holds no state of its own; it only groups the landing content types and the component type enum.
 */
class SubscriptionTiersContent {

    data class LandingContent(
        val pageTitle: String?,
        val summaryTitle: String?,
        val components: List<LandingComponent> = emptyList()
    ) {
        interface Promotion {
            val type: ComponentType?
            val buttonText: String?
            val guestCtaText: String?
            val ctaText: String?
            val guestImageKey: String?
            val imageKey: String?
            val guestAdaMessage: String?
            val adaMessage: String?
            val subscribedButtonText: String?
            val subscribedNotUpgradeableButtonText: String?
        }

        interface Steps {
            val type: ComponentType?
            val title: String?
            val steps: List<String>
            val guestTitle: String?
            val guestSteps: List<String>
        }

        interface TierListing {
            val type: ComponentType?
            val guestBody: String?
            val guestSingleBody: String?
            val singleGuestTitle: String?
            val guestTitle: String?
            val description: String?
            val guestCTAFreeText: String?
            val guestCTAPaidText: String?
            val guestActionText: String?
            val memberCTAPaidText: String?
            val subscribedTitle: String?
            val subscribedActionText: String?
            val subscribedTierActionText: String?
            val guestBenefitsMatrixImageKey: String?
            val subscribedBenefitsMatrixImageKey: String?
            val guestBenefitsMatrixAdaMessage: String?
            val subscribedBenefitsMatrixAdaMessage: String?
            fun ctaPaidText(isSignedIn: Boolean): String {
                // Picks by sign-in state alone and never falls back to the other text. A signed-in
                // user with memberCTAPaidText null gets "" even when guestCTAPaidText is set.
                return if (isSignedIn) {
                    memberCTAPaidText
                } else {
                    guestCTAPaidText
                }.orEmpty()
            }
        }

        interface Benefits {
            val type: ComponentType?
            val title: String?
            val benefits: List<Benefit>
        }

        interface Gifting {
            val type: ComponentType?
            val title: String?
            val ctaText: String?
            val imageKey: String?
            val adaMessage: String?
        }

        interface Informational {
            val type: ComponentType?
            val title: String?
            val ctaText: String?
            val ctaTarget: String?
            val body: String?
        }

        interface WhatsIncluded {
            val type: ComponentType?
            val title: String?
            val featureItems: List<FeatureItem>
        }

        /**
         * One class backs every component interface, so each instance carries all fields. A single
         * `type` override satisfies the `type` of every interface, and fields outside a
         * component's own interface are just left null or empty.
         */
        class LandingComponent(
            override val type: ComponentType?,
            override val adaMessage: String?,
            override val ctaText: String?,
            override val imageKey: String?,
            override val guestAdaMessage: String?,
            override val buttonText: String?,
            override val guestCtaText: String?,
            override val guestImageKey: String?,
            override val title: String?,
            override val steps: List<String> = emptyList(),
            override val guestSteps: List<String> = emptyList(),
            override val guestActionText: String?,
            override val guestBody: String?,
            override val guestSingleBody: String?,
            override val guestCTAFreeText: String?,
            override val guestCTAPaidText: String?,
            override val memberCTAPaidText: String?,
            override val guestTitle: String?,
            override val subscribedActionText: String?,
            override val subscribedTierActionText: String?,
            override val subscribedTitle: String?,
            override val subscribedButtonText: String?,
            override val subscribedNotUpgradeableButtonText: String?,
            override val benefits: List<Benefit> = emptyList(),
            override val body: String?,
            override val ctaTarget: String?,
            override val singleGuestTitle: String?,
            override val description: String?,
            override val guestBenefitsMatrixAdaMessage: String?,
            override val subscribedBenefitsMatrixAdaMessage: String?,
            override val guestBenefitsMatrixImageKey: String?,
            override val subscribedBenefitsMatrixImageKey: String?,
            override val featureItems: List<FeatureItem> = emptyList()
        ) : Promotion, Steps, TierListing, Benefits, Gifting, Informational, WhatsIncluded

        data class Benefit(
            val body: String?,
            val imageKey: String?,
            val title: String?,
        )

        data class FeatureItem(
            val body: String?,
            val title: String?,
        )
    }

    /**
     * Constants are lowercase, so a lookup by name such as valueOf must match exactly. Renaming a
     * constant changes which input matches it.
     */
    enum class ComponentType {
        promotion,
        steps,
        tierListing,
        benefits,
        gifting,
        informational,
        confirmation,
        selectedTier,
        cyreRixRegister,
        payment,
        confirmHomeCafe,
        summary,
        availableTiers,
        upcomingCharges,
        whatsIncluded,
        unknown
    }
}
