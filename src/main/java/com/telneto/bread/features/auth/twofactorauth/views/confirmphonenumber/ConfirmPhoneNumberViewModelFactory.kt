package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telneto.bread.common.models.Phone

/** Makes the phone step's view model over the account's [phones]. */
class ConfirmPhoneNumberViewModelFactory(private val phones: List<Phone>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ConfirmPhoneNumberViewModel(phones) as T
}
