package com.telneto.bread.common.composables.managers

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.telneto.bread.common.models.NavigationData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import scope.AppCoroutineScope

class NavigationManager(val coroutineScope: AppCoroutineScope) : NavigationCallbacks {
    /**
     * BUFFERED keeps states sent before onCallback starts collecting; once it is full, trySend in
     * emit fails and the state is dropped.
     */
    internal val eventChannel = Channel<NavigationState>(Channel.BUFFERED)
    override fun onNavigate(bundle: Bundle, destination: Class<*>) {
        emit(NavigateWithBundleState(bundle, destination))
    }
    override fun onItemsLoaded(data: List<*>) {
        emit(DataListState(data))
    }
    /**
     * consumeAsFlow allows the channel to be collected only once, so a second onCallback call
     * fails inside its launched coroutine.
     */
    override fun onCallback(callback: (value: Any) -> Unit) {
        coroutineScope.launch {
            eventChannel.consumeAsFlow().collect {
                callback(it)
            }
        }
    }
    override fun navigate(navigationState: NavigationState) = emit(navigationState)
    override fun onNavigationData(data: NavigationData) {
        emit(NavigationDataState(data))
    }

    override fun onPhoneNumber(phoneNumberUri: Uri) {
     emit(DialPhoneState(phoneNumberUri))
    }

    fun goBack() = emit(NavigationState.DismissedResult)

    private var handler: ((Any) -> Unit)? = null

    /**
     * Hands every state to [handler], the one set last: a screen sets it again on each
     * composition. The first call starts the delivery ([onCallback]) once the handler is set: on the
     * main thread the collector takes a state sent earlier at once.
     */
    fun setHandler(handler: (Any) -> Unit) {
        val first = this.handler == null
        this.handler = handler
        if (first) onCallback { state -> this.handler?.invoke(state) }
    }

    /** [setHandler] under the name the change-order screen calls. */
    fun setUpNavigation(handler: (Any) -> Unit) = setHandler(handler)

    /**
     * Makes the screen [host] gives the one these states act on: a page opens from it, a list of
     * pages opens as a back stack (the last on top), a url opens in the browser. Other states do
     * nothing here.
     */
    fun register(host: () -> Activity) = setHandler { state ->
        val activity = host()
        // The page's screen, with its flags and extras.
        val intentOf = { data: NavigationData ->
            Intent(activity, data.destination).apply {
                data.flags?.let { addFlags(it) }
                putExtras(data.getBundle(activity))
            }
        }
        when (state) {
            is NavigateToState -> activity.startActivity(intentOf(state.data))
            is NavigationDataState -> activity.startActivity(intentOf(state.data))
            is DataListState -> if (state.data.isNotEmpty()) {
                val stack = TaskStackBuilder.create(activity)
                state.data.forEach { stack.addNextIntent(intentOf(it as NavigationData)) }
                stack.startActivities()
            }
            is OpenUrlState -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.url)))
            else -> {}
        }
    }

    fun emit(state: NavigationState) {
        eventChannel.trySend(state)
    }
    /**
     * Uri.parse does not validate, so a malformed string still produces a view intent.
     */
    fun openExternalUrl(urlString: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(urlString)
        }
        emit(ViewUrlIntentState(intent))
    }

    fun navigateToPage(data: NavigationData) = emit(NavigateToState(data))
    /** [navigateToPage] for the callers that hand a page to navigate. */
    fun navigate(data: NavigationData) = navigateToPage(data)
    fun navigateToClass(destination: Class<*>) = navigateToPage(NavigationData(destination))
    /** [navigateToClass] under the name other callers use. */
    fun navigateToActivity(destination: Class<*>) = navigateToClass(destination)
    fun navigateToPrimary() = emit(NavigationState.ShownResult)
    fun navigateToUri(destinationUri: Uri, destinationString: String?) {
        emit(NavigateUriState(destinationUri, destinationString))
    }

    fun openUrl(url: String) {
        emit(OpenUrlState(url))
    }
}
