/*
 * Backs the communication preferences screen with one state flow that holds the email and push
 * switch values and the callbacks the screen calls to flip them. The init block fills every
 * dependency field from the app component, then seeds both switches from the stored subscription
 * flag and the push preference. Each toggle sends an analytics event and then hands the matching
 * use case call to the network manager. The switch value in state and the stored account data
 * change only inside the second block given to it, so a tap does not move the switch by itself.
 */
package com.telneto.bread.features.profile.communicationpreferences

import app.account2.AccountSession
import analytics2.AccountAnalytics
import analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.features.profile.communicationpreferences.usecase.UpdateEmailPreferencesUseCase
import com.telneto.bread.features.profile.communicationpreferences.usecase.UpdatePushNotificationPreferencesUseCase
import com.telneto.bread.network.utils.PushNotificationPreference
import app.di2.DaggerAppComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import push.PushTokenRegistrar
import javax.inject.Inject

class CommunicationPreferencesViewModel() : ViewModel() {
    val networkManager: NetworkManager = NetworkManager(viewModelScope)

    /**
     * The callbacks are bound method references stored in the initial state, so every copy made by
     * update keeps them without setting them again.
     */
    private val state: MutableStateFlow<CommunicationPreferencesViewState> = MutableStateFlow(
        CommunicationPreferencesViewState(
            onToggleEmail = ::toggleEmail,
            onTogglePush = ::togglePush
        )
    )

    val uiState = state.asStateFlow()

    /**
     * These fields carry the inject annotation but are assigned by hand in init, and all of them
     * must be set before the final state.update reads two of them.
     */
    @Inject
    lateinit var accountAnalytics: AccountAnalytics

    @Inject
    lateinit var accountInformationStore: AccountSession

    @Inject
    lateinit var pushNotificationPreference: PushNotificationPreference

    @Inject
    lateinit var updatePushNotificationPreferencesUseCase: UpdatePushNotificationPreferencesUseCase

    @Inject
    lateinit var updateEmailPreferencesUseCase: UpdateEmailPreferencesUseCase

    @Inject
    lateinit var context: Context

    init {
        // Dependencies are taken straight from the app component
        val dagger = TelnetoApp.getAppComponent() as DaggerAppComponent
        accountAnalytics = dagger.createAccountAnalytics()
        accountInformationStore = dagger.accountSessionProvider.get()
        pushNotificationPreference = dagger.createPushPreference()
        // This is built here rather than taken from the component: it gets its own registrar that
        // pairs the app context with a push preference, and createPushPreference is called again
        // for the registrar and the use case instead of reusing the field.
        updatePushNotificationPreferencesUseCase = UpdatePushNotificationPreferencesUseCase(
            notificationRegistrar = PushTokenRegistrar(
                dagger.appModule.provideAppContext(),
                dagger.createPushPreference()
            ),
            pushNotificationPreference = dagger.createPushPreference(),
            accountInformationStore = dagger.accountSessionProvider.get()
        )
        updateEmailPreferencesUseCase = UpdateEmailPreferencesUseCase(
            service = dagger.emailPreferencesServiceProvider.get(),
            telnetoAccountManager = dagger.accountManagerProvider.get()
        )
        context = dagger.appModule.provideAppContext()
        // This runs last in init because it reads accountInformationStore and
        // pushNotificationPreference; until then both switches hold the false defaults from the
        // view state.
        state.update {
            it.copy(
                isEmailEnabled = accountInformationStore.isSubscriptionsOptedIn,
                isPushEnabled = pushNotificationPreference.isEnabled
            )
        }
    }

    /**
     * The screen calls this through onTogglePush with the new switch value; for example, turning
     * the switch on gives isToggled true and sends the opt-in event, and the use case then fetches
     * and registers a push token before anything else.
     */
    private fun togglePush(isToggled: Boolean) {
        AnalyticsTracker.sendEventWithoutData(
            accountAnalytics.analytics,
            if (isToggled) "Push notifications opt in" else "Push notifications opt out"
        )
        networkManager.start(
            ExecuteParams(
                {
                    updatePushNotificationPreferencesUseCase.updatePushNotificationPreferences(
                        isToggled
                    )
                },
                {
                    // Only this block writes isPushEnabled; it then stores the same value under
                    // NOTIFICATION_PREFERENCE, which the use case also writes when it gets past
                    // its system check.
                    state.update { it.copy(isPushEnabled = isToggled) }
                    accountInformationStore.setAccountData(accountInformationStore.getAccount(), "NOTIFICATION_PREFERENCE", isToggled.toString())
                },
                {}
            )
        )
    }

    /**
     * This follows the same steps as togglePush, but for the email switch: the analytics event,
     * then the email use case, then state and stored data.
     */
    private fun toggleEmail(isToggled: Boolean) {
        AnalyticsTracker.sendEventWithoutData(
            accountAnalytics.analytics,
            if (isToggled) "CyreRix emails opt in" else "CyreRix emails opt out"
        )
        networkManager.start(
            ExecuteParams(
                {
                    updateEmailPreferencesUseCase.updateEmailPreferences(
                        isToggled
                    )
                },
                {
                    state.update { it.copy(isEmailEnabled = isToggled) }
                    // As the push switch does: a new view model starts with the stored value.
                    accountInformationStore.setAccountData(accountInformationStore.getAccount(), "SUBSCRIPTIONS_OPT", isToggled.toString())
                }
            )
        )
    }
}
