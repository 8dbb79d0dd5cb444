/*
 * Records a saved phone: a default phone's number is written to the current account's data under
 * "phone_number", and every phone becomes the analytics event.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.Phone

class DefaultPhoneSaver(private val phone: Phone, private val viewModel: ProfileViewModel) {

    suspend fun run() {
        if (phone.isDefault) {
            viewModel.telnetoAccountManager.accountStore.setAccountData(
                viewModel.telnetoAccountManager.accountStore.getAccount(),
                "phone_number",
                phone.phoneNumber
            )
        }

        // This runs whether or not the phone is default.
        viewModel.mutableAnalyticsEvent.value = phone
    }
}
