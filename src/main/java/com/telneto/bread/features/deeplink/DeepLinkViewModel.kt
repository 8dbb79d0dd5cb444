package com.telneto.bread.features.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.common.utils.isBlank
import com.telneto.bread.features.deeplink.usecase.DeeplinkCategoryResolver
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.ui.DialogBinder
import app.ui.ToggleState
import app.di2.DaggerAppComponent
import app.navigation.NavigatorHolder
import app.availability.ActivityClassProvider
import javax.inject.Inject

class DeepLinkViewModel(application: Application) : AndroidViewModel(application) {

    val isLoadingController = ToggleState(false)
    val openNavigationFragmentController = DialogBinder()
    val openNavigationDrawer = SingleLiveEvent<Unit>()
    val deepLinkHandler = DeepLinkHandler(this.viewModelScope)
    val navigationManager = NavigationManager(viewModelScope)

    @Inject
    lateinit var deepLinkUseCase: DeeplinkCategoryResolver

    @Inject
    lateinit var subscriptionRepository: SubscriptionsModel

    @Inject
    lateinit var stringUtils: StringUtils2

    /**
     * The cast to DaggerAppComponent throws ClassCastException if the app component is any other
     * type, failing construction.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).run {
            deepLinkUseCase = DeeplinkCategoryResolver(createOrderUseCases(),createRepositoriesFromChain())
            subscriptionRepository = subscriptionsModel.get()
            stringUtils = StringUtils2()
        }
    }

    /** What the link activity is to do next, such as start a screen for its result. */
    val results = MutableLiveData<DeepLinkViewModelResult>()

    /** A step the link activity takes for the view model. */
    sealed class DeepLinkViewModelResult {
        /** Start [intent] for its result. */
        class ResponseIntentResult(val intent: Intent) : DeepLinkViewModelResult()
    }

    fun handleDeepLink(uri: Uri) {
        val data = deepLinkHandler.parseDeepLinkUri(uri)
        // A path that stringUtils reports as empty skips the handler entirely: the home screen
        // opens and the drawer signal fires.
        if(stringUtils.isBlank(data.deepLinkPath)) {
            // The activity class provider has to be set up before the home screen is opened
            NavigatorHolder.requireNavigator() as ActivityClassProvider
            val data = NavigationData(HomeActivity::class.java)
            navigationManager.navigateToPage(data)
            openNavigationDrawer.emitSignal()
            return
        }
        // The first callback does nothing; the second hands the handler's result to the link activity and emits the drawer signal.
        deepLinkHandler.handleDeepLink(data, { }, {
            navigationManager.navigate(it as? NavigationState ?: NavigationState.DismissedResult)
            openNavigationDrawer.emitSignal()
        })
    }
}
