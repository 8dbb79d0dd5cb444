/*
 * Drives a screen that either resets a forgotten password with a token or changes a signed-in
 * account's password, chosen by whether saved state holds update data. A two-field form with
 * validation rules feeds uiState, and a collector on the form's holder keeps isFormValid current
 * while the user types. Submitting, from the form or the button, builds one request through the
 * repository and hands it to the network manager. Success shows a message or opens the home
 * screen. A reused password marks the not-previously-used rule failed, and any other error shows a
 * generic snackbar.
 */
package com.telneto.bread.features.resetpassword.viewmodel

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ChangePassword
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.resetpassword.ResetPasswordData
import com.telneto.bread.features.resetpassword.repository.ResetPasswordRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.urlRedirects
import app.auth2.AuthManager
import app.formbuilder.CharacterCountRule
import app.formbuilder.FormBuilderItem
import app.formbuilder.FormBuilderValidationRule
import app.formbuilder.NoSpacesRule
import app.formbuilder.NumberRule
import app.formbuilder.PasswordMatchRule
import app.formbuilder.PasswordNotPreviouslyUsedRule
import app.formbuilder.SymbolRule
import app.navigation.NavigatorHolder
import app.orderui.OrderFlowState
import app.textfield.InputType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The lateinit fields below are filled by the app component rather than the constructor, so they
 * stay unset until the first init block runs.
 */
class ResetPasswordViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    @Inject
    internal lateinit var repo: ResetPasswordRepository

    @Inject
    internal lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Read once at construction; only the reset branch of onSubmit sends it.
     */
    private val token: String = savedStateHandle["EXTRA_TOKEN"] ?: ""
    /**
     * When non-null, this selects change mode for the header text, the guest option and the
     * request that onSubmit sends.
     */
    private val updatePasswordData: ResetPasswordData? = savedStateHandle["updatePasswordData"]
    /** Where the screen returns to: a password change started from the profile has one, a reset has none. */
    val returnDestination: ResetPasswordData? get() = updatePasswordData
    /**
     * Given viewModelScope, it runs each ExecuteParams that onSubmit builds.
     */
    private val loadingManager = NetworkManager(viewModelScope)
    private val passwordFieldName = "password"
    /**
     * Key passed to markRuleResult when the server rejects the new password as reused.
     */
    val notPreviouslyUsedFieldName = "notPreviouslyUsedPassword"
    val navigationManager = NavigationManager(viewModelScope)
    /**
     * Must stay above formState and uiState, because property initializers and init blocks run in
     * source order. uiState reads globalConfigModel, which would throw
     * UninitializedPropertyAccessException if injection had not run yet.
     */
    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    /**
     * The first field carries every strength rule; the second only checks that it matches the
     * field keyed by passwordFieldName. Submitting the form calls onSubmit, the same path as the
     * button.
     */
    val formState = OrderFlowState(
        settingsState = listOf(
            FormBuilderItem(
                label = StringResource(R.string.new_password),
                key = passwordFieldName,
                value = "",
                validations = listOf(
                    FormBuilderValidationRule(CharacterCountRule()),
                    FormBuilderValidationRule(NoSpacesRule.instance),
                    FormBuilderValidationRule(NumberRule.instance),
                    FormBuilderValidationRule(SymbolRule.instance),
                    FormBuilderValidationRule(PasswordNotPreviouslyUsedRule(StringResource(R.string.not_previously_used)))
                ),
                inputType = InputType.PASSWORD,
                showPasswordButton = true,
                showRequirementsHeader = true
            ),
            FormBuilderItem(
                label = StringResource(R.string.confirm_password),
                key = "newPassword",
                value = "",
                validations = listOf(
                    FormBuilderValidationRule(PasswordMatchRule(passwordFieldName))
                ),
                inputType = InputType.PASSWORD,
                showPasswordButton = false,
                showRequirementsHeader = false
            )
        ),
        value = ::onSubmit
    )

    val uiState = MutableStateFlow(
        ResetPasswordState(
            formContent = {
                formState.renderSteps()
            },
            isFormValid = formState.allSucceeded(),
            onSubmitClick = ::onSubmit,
            onContinueAsGuestClick = ::continueAsGuest,
            headerText = when {
                // In change mode the caller's navbar title is used, falling back to the empty
                // string resource when that title is null.
                updatePasswordData != null -> updatePasswordData?.navbarTitle ?: R.string.empty
                else -> R.string.enter_new_password
            },
            showContinueAsGuest = updatePasswordData == null,
            customerCareLinkText = globalConfigModel.urlRedirects?.custHelp?.let {
                StringResource(
                    R.string.having_trouble_web_site,
                    it
                )
            }
        )
    )

    val uiStateFlow = uiState.asStateFlow()

    init {
        // Keeps the submit state in step with the form as the user types.
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (formState.holder as StateFlow<Boolean>).collect {
                uiState.update { state -> state.copy(isFormValid = formState.allSucceeded()) }
            }
        }
    }

    private fun onSubmit() {
        val data = updatePasswordData
        if (data != null) {
            // The current password comes from the navigation data, not the form; only the new one
            // is read from a field.
            val currentPassword = data.currentPassword
            val newPassword = formState.getRuleValue(passwordFieldName)
            val request: ExecuteParams<Any?> = ExecuteParams(
                request = {
                    repo.changePassword(
                        telnetoAccountManager.accountStore.getBillingId().orEmpty(),
                        ChangePassword(
                            currentPassword,
                            newPassword
                        )
                    )
                },
                onSuccess = {
                    SnackbarManager.showMessageRes(R.string.success_password_changed)
                },
                onError = { exception ->
                    handlePasswordUpdateError(exception)
                }
            )
            loadingManager.start(request)
        } else {
            val newPassword = formState.getRuleValue(passwordFieldName)
            val request: ExecuteParams<Any?> = ExecuteParams(
                request = {
                    repo.setNewPassword(
                        token,
                        newPassword
                    )
                },
                onSuccess = {
                    navigationManager.navigateToPage(
                        NavigationData(
                            HomeActivity::class.java,
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    )
                },
                onError = { handlePasswordUpdateError(it) }
            )
            loadingManager.start(request)
        }
    }

    private fun continueAsGuest() {
        // The target class comes from the navigator holder rather than HomeActivity directly,
        // opened with FLAG_ACTIVITY_CLEAR_TOP.
        navigationManager.navigateToPage(
            NavigationData(
                NavigatorHolder.getNavigator().homeActivityClass,
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        )
    }

    fun handlePasswordUpdateError(exception: TelnetoException?) {
        // A null exception gives a null errorKey and falls through to the snackbar. For example,
        // errorKey "error.newPassword.duplicate" marks the rule failed inline and shows no
        // snackbar.
        when (exception?.errorKey) {
            "error.newPassword.duplicate",
            "error.newPassword.equals.currentPassword" -> {
                formState.markRuleResult(notPreviouslyUsedFieldName, false)
            }
            else -> {
                SnackbarManager.showMessageRes(R.string.password_change_not_success)
            }
        }
    }
}
