package com.telneto.bread.feature__subscriptions.screens.registration

import com.telneto.bread.common.models.SubscriptionProgramDetail.ProgramOption
import com.telneto.bread.subscriptions.SubscriptionsModel

/**
 * The registration's choices as its handlers read and clear them: the tier (program option), the plan
 * (term option) and the promo code, all kept by the subscriptions [model].
 */
class RegistrationState(private val model: SubscriptionsModel) {
    var selectedTier: Int?
        get() = model.cachedProgramOptionId
        set(value) { model.cachedProgramOptionId = value }

    var selectedPlan: Long?
        get() = model.cachedTermOptionId
        set(value) { model.cachedTermOptionId = value }

    var appliedPromo: String?
        get() = model.appliedPromoCode
        set(value) { model.appliedPromoCode = value }

    /** The tier the subscription is for: the chosen one, else the program's default. */
    val tierSelection: ProgramOption?
        get() = model.getDefaultProgramOption()

    /** Whether the tiers are offered for choosing (the program has its tiers component). */
    fun hasCompleteTiers(): Boolean = model.availableTiersComponent != null

    /** A member with an active subscription changes its tier instead of subscribing anew. */
    fun isUpdateFlow(): Boolean = model.hasActiveSubscription()

    /** The program's tiers, for analytics: their ids joined by commas. */
    fun tierList(): String = model.programOptionIds()
}
