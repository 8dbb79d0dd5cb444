/*
 * Holds one tappable action for the annual plan UI: a label resource, click handler, id and icon
 * resource.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Action(
    @StringRes val label: Int,
    val onClick: () -> Unit,
    val id: String,
    @DrawableRes val icon: Int,
)
