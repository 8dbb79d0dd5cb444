/*
 * Holds the screen's texts, the plan comparison callback and a comparing flag that starts false
 * unless a caller passes its own MutableState.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class SubscriptionsManagementLayoutData(
    val title: String,
    val navbarText: String,
    val isComparingTermOptions: MutableState<Boolean> = mutableStateOf(false),
    val compareTermOptions: () -> Unit,
    val planComparisonText: String,
)
