package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel

class CodeEntryViewModelFactory(
    private val data: CodeEntryScreenData,
    private val isPhoneAlreadyVerified: Boolean,
    private val isPhoneAlreadyMFAEnabled: Boolean,
    private val isEditing: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CodeEntryViewModel(data, isPhoneAlreadyVerified, isPhoneAlreadyMFAEnabled, isEditing) as T
    }
}
