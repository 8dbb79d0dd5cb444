/*
 * Built by NavigationManager.onNavigate: a Bundle of extras plus the destination class.
 */
package com.telneto.bread.common.composables.managers

import android.os.Bundle

class NavigateWithBundleState(val bundle: Bundle, val destination: Class<*>): NavigationState()
