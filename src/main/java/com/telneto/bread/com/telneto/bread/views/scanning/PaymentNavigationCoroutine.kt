/*
 * Starts fetchPaymentMethods on viewModelScope without waiting for it to finish.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ScanAndEarnViewModel.paymentNavigationCoroutine() {
	viewModelScope.launch { fetchPaymentMethods() }
}
