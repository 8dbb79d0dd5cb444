/*
 * Built by NavigationManager.openExternalUrl: an ACTION_VIEW intent whose data is the parsed url.
 */
package com.telneto.bread.common.composables.managers

import android.content.Intent

class ViewUrlIntentState(val intent: Intent) : NavigationState()
