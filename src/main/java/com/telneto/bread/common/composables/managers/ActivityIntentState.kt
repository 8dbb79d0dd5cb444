/*
 * Navigation state that carries an Android Intent to whichever handler receives it.
 */
package com.telneto.bread.common.composables.managers

import android.content.Intent

class ActivityIntentState(val intent: Intent): NavigationState()
