/*
 * Describes one modifier group for the customization screen: name, id and quantity limits are
 * fixed, while description, the limit-reached flag and the running item total are Compose state,
 * so composables reading them recompose when they are written.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

data class ModifierGroupView(
    val name: String,
    val description: MutableState<String?> = mutableStateOf(null),
    val id: Long,
    val isSingleItemAllowed: Boolean,
    val isQuantityLimitReached: MutableState<Boolean>,
    val totalQuantityOfAllItems: MutableIntState = mutableIntStateOf(0),
    val maxAllowed: Int,
    val minAllowed: Int
)
