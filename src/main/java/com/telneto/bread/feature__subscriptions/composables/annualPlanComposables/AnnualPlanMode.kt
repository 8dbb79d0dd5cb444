package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

/** Whether the annual-plan payment screen serves a new registration or the management of a plan. */
enum class AnnualPlanMode {
    REGISTRATION,
    MANAGEMENT
}
