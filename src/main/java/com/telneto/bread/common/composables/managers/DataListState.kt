/*
 * Sent by NavigationManager.onItemsLoaded; register opens a non-empty list, each item cast to
 * NavigationData, as a back stack.
 */
package com.telneto.bread.common.composables.managers

class DataListState(val data: List<*>) : NavigationState()
