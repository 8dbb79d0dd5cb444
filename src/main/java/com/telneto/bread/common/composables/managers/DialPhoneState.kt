/*
 * Phone-number Uri sent by NavigationManager.onPhoneNumber; register's handler does nothing with
 * it.
 */
package com.telneto.bread.common.composables.managers

import android.net.Uri

class DialPhoneState(val phoneNumberUri: Uri): NavigationState()
