/*
 * Sent by onNavigationData; register starts the page's screen with its flags and extras.
 */
package com.telneto.bread.common.composables.managers

import com.telneto.bread.common.models.NavigationData

class NavigationDataState(val data: NavigationData): NavigationState()
