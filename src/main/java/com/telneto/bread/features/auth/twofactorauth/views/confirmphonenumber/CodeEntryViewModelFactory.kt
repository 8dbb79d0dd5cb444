/*
 * Lets a ViewModelProvider create a CodeEntryViewModel with the screen data and three flow flags
 * given at construction.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel

class CodeEntryViewModelFactory(
    private val screenData: CodeEntryScreenData,
    private val isLogin: Boolean,
    private val isDisable: Boolean,
    private val isSettings: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a CodeEntryViewModel; the unchecked cast is not
        // verified here.
        return CodeEntryViewModel(screenData, isLogin, isDisable, isSettings) as T
    }
}
