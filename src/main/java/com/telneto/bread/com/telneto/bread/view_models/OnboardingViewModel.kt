/*
 * Drives the onboarding screen: two constructor flags decide whether the push prompt and the
 * location prompt are built, and the whole screen is held in one StateFlow of OnboardingViewState.
 * User actions either edit that state or emit an OnboardingDestination on a shared flow that the
 * screen navigates by. Editing the state means hiding the join call to action or the push prompt.
 * Injection runs in the first init block, before the state is built, because the initial state
 * reads the injected fields. While alive, the view model is registered with an event bus, so a
 * begin-order event also emits a destination.
 */
package com.telneto.bread.com.telneto.bread.view_models

import app.auth2.AuthManager
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eventbus.Subscribe
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.utils.BrazeContentCardHelper
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.home.withBackgroundImages
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.BodyTextLink
import com.telneto.bread.common.views.OnboardingOverlay
import com.telneto.bread.common.views.OnboardingState
import com.telneto.bread.common.views.OnboardingViewState
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.locationOptIn
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.BeginOrderEvent

class OnboardingViewModel(
    skipOnboarding: Boolean,
    finishFlowOnly: Boolean
) : ViewModel() {

    /**
     * True only when neither flag is set; for example, skipOnboarding false and finishFlowOnly
     * true gives false, so no push prompt state is built.
     */
    private val showOnboarding = !finishFlowOnly && !skipOnboarding
    /**
     * Equal to skipOnboarding; when true, the location prompt is left out and finish() emits a
     * destination instead of editing state.
     */
    private val finishFlow = skipOnboarding

    /** Whether the push prompt may be shown (the onboarding prompts are on). */
    val shouldShowPushPrompt: Boolean get() = showOnboarding

    /**
     * Created with default settings, so there is no replay: a destination reaches only collectors
     * that are active when it is emitted.
     */
    val events = MutableSharedFlow<OnboardingDestination>()
    val eventFlow = events.asSharedFlow()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var appUtils: BrazeContentCardHelper

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel


    /**
     * Must stay above _uiState, since initializers run in declaration order and the initial state
     * reads the lateinit fields, which would throw if still unset.
     */
    init {
        TelnetoApp.getAppComponent().inject(this)
        EnforcerProvider.getInstance().register(this)
    }

    internal val _uiState: MutableStateFlow<OnboardingViewState> = MutableStateFlow(
        OnboardingViewState(
            showJoinCyreRix = !telnetoAccountManager.isLoggedIn(),
            data = globalConfigModel.appOnboarding
                ?.withBackgroundImages(imageLoader),
            showContinueAsGuest = false,
            pushSoftPromptState = if (showOnboarding) {
                // The overlay starts null; openSettings and hideOverlay replace this whole state
                // with null, which removes the push prompt.
                OnboardingState(
                    overlay = null,
                    ctaAction = ::openSettings,
                    textLinkAction = ::hideOverlay,
                    dismissAction = ::hideOverlay
                )
            } else {
                null
            },
            locationSoftPromptState = if (!finishFlow) {
                // Null when the config has no location opt-in, so the prompt is absent; each text
                // falls back to a string resource when its config field is null, and the image URI
                // is the static merchandising base followed by imageKey and ".jpg".
                globalConfigModel.locationOptIn?.let {
                    OnboardingState(
                        overlay = OnboardingOverlay(
                            title = it.headlineText?.let { headline ->
                                StringResource(headline)
                            } ?: StringResource(R.string.location_soft_prompt_title),
                            body = StringResource(R.string.location_soft_prompt_body),
                            bodyTextLink = BodyTextLink(
                                substring = StringResource(R.string.privacy_policy),
                                url = "https://www.bakery.example/en-us/company-information/privacy-policy.html"
                            ),
                            ctaText = it.primaryCtaText?.let { ctaText ->
                                StringResource(ctaText)
                            } ?: StringResource(R.string.enable_location_services),
                            ctaUri = null,
                            textLinkUri = null,
                            linkButtonText = it.secondaryCtaText?.let {
                                    text ->
                                StringResource(text)
                            } ?: StringResource(R.string.not_now),
                            backgroundImage = AsyncImageData(
                                Uri.parse("${imageLoader.staticMerchandisingUri}${it.imageKey}.jpg"),
                                contentDescription = ""
                            ),
                            bodyHexColor = null,
                            titleHexColor = null,
                            backgroundHexColor = null,
                            useFullScreenBackground = false,
                            strokeText = null
                        ),
                        ctaAction = { viewModelScope.launch { events.emit(OnboardingDestination.PROMPT_LOCATION) } },
                        textLinkAction = ::navigateHome,
                        dismissAction = ::navigateHome
                    )
                }
            } else {
                null
            },
            signInAction = { viewModelScope.launch { events.emit(OnboardingDestination.SIGN_IN) } },
            joinAction = { viewModelScope.launch { events.emit(OnboardingDestination.JOIN) } },
            joinCtaDismissAction = { _uiState.update { it.copy(showJoinCyreRix = false) } }
        )
    )
    /**
     * Read-only view of _uiState that the screen collects.
     */
    val uiState: StateFlow<OnboardingViewState> = _uiState

    init {
        // The onboarding page asks Braze for its content cards as it loads.
        viewModelScope.launch {
            // Runs once, when the view model is created, after the state above exists.
            appUtils.refreshContentCards("onboarding")
        }
    }

    override fun onCleared() {
        // Balances the register call in the first init block, so the bus stops calling this
        // instance.
        EnforcerProvider.getInstance().unregister(this)
    }

    fun finish() {
        // With finishFlow, logged in emits FINISH and logged out emits HOME; without it, only the
        // join call to action is hidden.
        if (finishFlow) {
            viewModelScope.launch {
                events.emit(
                    if (telnetoAccountManager.isLoggedIn()) {
                        OnboardingDestination.FINISH
                    } else {
                        OnboardingDestination.HOME
                    }
                )
            }
        } else {
            _uiState.update { uiState.value.copy(showJoinCyreRix = false) }
        }
    }

    fun hideOverlay() {
        // Builds the copy from the current uiState value, not from the lambda's argument, then
        // drops the push prompt.
        _uiState.update { uiState.value.copy(pushSoftPromptState = null) }
    }

    fun navigateHome() {
        // Writes the flag before HOME is emitted; the ktx edit applies the change asynchronously
        // by default.
        sharedPreferences.edit {
            putBoolean("SHOW_ONBOARDING", false)
        }
        viewModelScope.launch { events.emit(OnboardingDestination.HOME) }
    }

    fun openSettings() {
        // Same clearing as hideOverlay, followed by the SETTINGS destination.
        _uiState.update { uiState.value.copy(pushSoftPromptState = null) }
        viewModelScope.launch { events.emit(OnboardingDestination.SETTINGS) }
    }

    @Subscribe
    fun onBeginOrderEvent(beginOrderEvent: BeginOrderEvent) {
        viewModelScope.launch {
            events.emit(OnboardingDestination.Start_Order)
        }
    }
}
