/*
 * Publishes a snackbar event that pairs the token, or an empty string when it is null, with the
 * phone's number.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.Phone

class PhonePairEmitter(private val viewModel: ProfileViewModel, private val token: String?, private val phone: Phone) {

    suspend fun run() {
        viewModel.mutableSnackbarEvent.value = Pair(token ?: "", phone.phoneNumber)
    }
}
