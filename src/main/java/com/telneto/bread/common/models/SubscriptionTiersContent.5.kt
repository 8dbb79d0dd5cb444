package com.telneto.bread.common.models

data class SubscriptionTiersContent(
    val version: String,
    val management: ManagementContent,
    val metadata: SubscriptionMeta?,
) {

  data class ManagementContent(
      val pageTitle: String?,
      val components: List<ManagementComponent> = emptyList(),
      val cancel: SubscriptionCancel?,
      val heroImageKey: String?
  ) {

    interface Base {
      val title: String?
      val type: ComponentType?
    }

    interface SelectedTier : Base {
      val actionText: String?
      val planComparisonText: String?
      val bugText: String?
      val upgradeHeadline: String?
      val upgradeSubCopy: String?
    }

    interface UpcomingCharges : Base {
      val ctaText: String?
    }

    interface AvailableTiers : Base {
      val body: String?
      val ctaText: String?
      val header: String?
    }

    interface Payment : Base {
      val body: String?
      val header: String?
      val dynamicChargeTitle: String?
      val subText: String?
      val giftCardSubCopy: String?
      val giftCardPaymentCopy: String?
      val giftCardLowBalanceError: String?
      val insufficientFundsError: String?
      val addPaymentErrorText: String?
    }

    /**
     * One flat class implements every component interface, so all fields stay nullable. Which ones
     * apply depends on type. ctaText, body and header appear in several interfaces, and one
     * override serves them all.
     */
    data class ManagementComponent(
        override val actionText: String?,
        override val title: String?,
        override val type: ComponentType?,
        override val body: String?,
        override val ctaText: String?,
        override val header: String?,
        override val dynamicChargeTitle: String?,
        override val subText: String?,
        override val planComparisonText: String?,
        override val bugText: String?,
        override val giftCardSubCopy: String?,
        override val giftCardPaymentCopy: String?,
        override val giftCardLowBalanceError: String?,
        override val insufficientFundsError: String?,
        override val addPaymentErrorText: String?,
        override val upgradeHeadline: String?,
        override val upgradeSubCopy: String?
    ) : SelectedTier, AvailableTiers, Payment, UpcomingCharges

  }

  /**
   * Constants are lower camelCase, and Kotlin's valueOf matches case exactly, so name lookups must
   * use this spelling.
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
