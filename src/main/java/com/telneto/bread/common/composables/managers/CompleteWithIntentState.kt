/*
 * Navigation state holding an Intent; prints as CompleteWithIntent(intent=...), not under its
 * class name.
 */
package com.telneto.bread.common.composables.managers

import android.content.Intent

data class CompleteWithIntentState(val intent: Intent) : NavigationState() {
    override fun toString(): String = "CompleteWithIntent(intent=$intent)"
}
