/*
 * Holds the account termination screen's dependencies and builds its confirmation modal from the
 * global config; accepting the modal launches TerminateAccountCoroutine in viewModelScope. Kotlin
 * runs the init block and property initializers in declaration order, so the init block must stay
 * above accountDeletionData. Reading globalConfigModel before init assigns it would throw
 * UninitializedPropertyAccessException.
 */
package com.telneto.bread.com.telneto.bread.features.profile.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.globalconfig.TerminateAccountData
import com.telneto.bread.features.profile.respositories.ProfileRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.accountDeletionData
import kotlinx.coroutines.launch
import javax.inject.Inject

class TerminateAccountViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var repo: ProfileRepository

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    /**
     * The lateinit fields are assigned here from the app component's providers, with one get() per
     * field, before any property below reads them.
     */
    init {
        // Populate the injected members from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        repo = appComponent.createProfileRepository.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        telnetoAccountManager = appComponent.authManagerProvider.get()
    }

    val scope: NavigationManager = NavigationManager(viewModelScope)

    /**
     * This falls back to previewData when the config has no account deletion data, so the modal
     * below always has its title, body and button texts.
     */
    val accountDeletionData: TerminateAccountData = globalConfigModel.accountDeletionData
        ?: TerminateAccountData.previewData

    val confirmationModal = ModalData(
        title = StringResource(accountDeletionData.confirmationTitle),
        description = MarkdownText2(StringResource(accountDeletionData.confirmationBody)),
        acceptButton = Action(StringResource(accountDeletionData.confirmationCTA), action = {
            viewModelScope.launch {
                // Each tap starts a new coroutine, which is cancelled if the view model is cleared
                // before the request finishes.
                TerminateAccountCoroutine(this@TerminateAccountViewModel)()
            }
        })
    )
}
