/*
 * Receives the outcome of a menu task. An exception posts MenuLoadFailedEvent and forwards the
 * error. A non-null Menu is saved through MenuLoader, and a null one is reported as a new
 * TelnetoException. The completion callback runs after both success branches, but not after an
 * exception.
 */
package com.telneto.bread.order

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Menu
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.home.CartRefreshAction
import com.telneto.bread.network.utils.TaskCallback
import events.MenuLoadFailedEvent

class MenuTaskCallback(
    val onErrorCallback: DispatchingCallback,
    val onCompleteCallback: CartRefreshAction,
    val menuLoader: MenuLoader
): TaskCallback<Any> {

    override fun onException(telnetoException: TelnetoException) {
        EnforcerProvider.getInstance().post(MenuLoadFailedEvent())
        this.onErrorCallback.invoke(telnetoException)
    }

    override fun onSuccess(result: Any?) {
        // A result that is not a Menu throws ClassCastException.
        val menu = result as Menu?
        if (menu != null) {
            this.menuLoader.saveMenu(menu)
        } else {
            onErrorCallback.invoke(TelnetoException())
        }
        onCompleteCallback.invoke()
    }
}
