/*
 * Backs the profile settings screen. It fills its dependencies from the app's Dagger component and
 * starts a user-details fetch at construction. It builds the view state from the stored first name
 * and a fixed list of six nav items, and turns item clicks into navigation. Kotlin runs init
 * blocks and property initializers in declaration order. So the first init block and
 * userDetailsManager must stay above the second init block, which calls fetchProfile.
 */
package com.telneto.bread.features.profile.viewmodels

import analytics2.AnalyticsTracker
import analytics2.OfferAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import app.orderui.ComposeUtils
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.features.home.CommunicationPreferencesNavItem
import com.telneto.bread.features.home.MyInformationNavItem
import com.telneto.bread.features.home.CyreRixCardNavItem
import com.telneto.bread.features.home.NavDrawerItem
import com.telneto.bread.features.home.PaymentNavItem
import com.telneto.bread.features.home.PreferencesNavItem
import com.telneto.bread.features.home.SecurityNavItem
import com.telneto.bread.features.profile.respositories.UserDetailsRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileSettingsViewModel @Inject constructor() : ViewModel() {

    /**
     * Assigned in the first init block below, like the other injected fields; profileRepo and
     * profileRepository are both taken from profileRepositoryProvider.
     */
    @Inject
    lateinit var profileRepo: UserDetailsRepository

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var securityPrefsAnalytics: OfferAnalytics

    @Inject
    lateinit var profileRepository: UserDetailsRepository

    @Inject
    lateinit var globalConfig: GlobalConfigModel

    /**
     * The casts throw ClassCastException if a provider returns an object of another type.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).apply {
            // The qualifier is needed because the component has its own telnetoAccountManager,
            // which the right-hand side reads.
            this@ProfileSettingsViewModel.telnetoAccountManager = telnetoAccountManager.get() as AuthManager
            this@ProfileSettingsViewModel.globalConfig = globalConfigModel.get() as GlobalConfigModel
            profileRepo = profileRepositoryProvider.get() as UserDetailsRepository
            // onNavItemClicked sends its Security event through the tracker wrapped here.
            securityPrefsAnalytics =
                OfferAnalytics(analyticsProvider.get() as AnalyticsTracker)
            profileRepository = profileRepositoryProvider.get() as UserDetailsRepository
        }
    }

    /**
     * Stays false until fetchProfile gets a response, and also when that response is null.
     */
    var isPasswordless: Boolean = false
    var targetClass: Class<*>? = null

    private val mutableState = MutableLiveData<ProfileSettingsViewState>()
    private val mutableEvents = MutableLiveData<Any?>()

    val events = mutableEvents
    val eventBus = SingleLiveEvent<Any>()

    val navigationManager = NavigationManager(viewModelScope)
    private val userDetailsManager = NetworkManager(viewModelScope)

    /**
     * The view state keeps this order when it filters the items into its primary and secondary
     * lists.
     */
    private val navItems = listOf(
        MyInformationNavItem.INSTANCE,
        PaymentNavItem.INSTANCE,
        CyreRixCardNavItem.INSTANCE,
        PreferencesNavItem.INSTANCE,
        CommunicationPreferencesNavItem.INSTANCE,
        SecurityNavItem.INSTANCE
    )

    init {
        fetchProfile()
    }

    /** Fetches the user's details (again: the profile screen refreshes them on each resume). */
    fun fetchProfile() {
        viewModelScope.launch {
            // The result is handled as nullable, so a null result leaves isPasswordless false.
            val userDetailsResponse = userDetailsManager.retryRequest {
                profileRepository.fetchUserDetails()
            }
            isPasswordless = userDetailsResponse?.isPasswordless ?: false

            val phone = userDetailsResponse?.phones?.firstOrNull()
        }
    }

    /**
     * Builds a new state on each call, reading the first name from the account store at that
     * moment and falling back to an empty name when it is null.
     */
    fun getViewState(): ProfileSettingsViewState =
        ComposeUtils.stateOf(
            ProfileSettingsViewState(telnetoAccountManager.accountStore.getFirstName() ?: "", navItems)
        ).value

    fun onNavItemClicked(item: NavDrawerItem) {
        // Items are matched against the SecurityNavItem singleton with equals; all other items
        // navigate directly.
        when (item) {
            // Security clicks send an analytics event before navigating. Every item's navigationData
            // must be set, or the cast throws.
            SecurityNavItem.INSTANCE -> {
                AnalyticsTracker.sendEventWithoutData(
                    securityPrefsAnalytics.analytics,
                    "Security Preferences link"
                )
                navigationManager.navigateToPage(item.navigationData as NavigationData)

            }
            else -> navigationManager.navigateToPage(item.navigationData as NavigationData)
        }
    }

    /**
     * Stored once, so the UI gets the same lambda instance on each read.
     */
    val navItemClickListener: (NavDrawerItem) -> Unit = { onNavItemClicked(it) }
}
