package androidx.compose.foundation.text.input.internal.selection

import android.app.Activity
import app.activityresult.ActivityLauncher
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.composables.managers.ViewUrlIntentState
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState
import com.telneto.bread.network.models.RewardsModel

/**
 * Kind 1 is a text context menu item's click ([a] its action, [b] its close action or null).
 * Callback run once a rewards load ends; [kind] picks what it does with the two values it
 * holds. Kind 29 (the account hub's rewards tab): the freshly loaded rewards information and the
 * cart rewards the tab's state holds are handed to the view state's refresh.
 * Kinds 22 (sign-in) and 24 (OTP) take a navigation state from the screen's NavigationManager
 * ([a] the activity, [b] its result launcher): a page opens through the launcher, a plain result
 * closes the screen.
 */
class o_2(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?
) : () -> Unit, (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any) {
        when (kind) {
            // A text menu item's click, given the menu session: its action runs, then its own close action when it
            // has one ([b]), else the session closes.
            1 -> {
                (a as () -> Any?).invoke()
                val close = b as (() -> Any?)?
                if (close != null) close.invoke() else (event as contextmenudata.TextContextMenuSession).close()
            }
            22, 24 -> {
                val activity = a as Activity
                val launcher = b as ActivityLauncher
                when (event) {
                    NavigationState.DismissedResult, NavigationState.ShownResult -> activity.finish()
                    is NavigateToState -> launcher.launch(event.data.getIntent(activity))
                    is NavigationDataState -> launcher.launch(event.data.getIntent(activity))
                    is ViewUrlIntentState -> activity.startActivity(event.intent)
                }
            }
        }
    }

    override fun invoke() {
        when (kind) {
            29 -> {
                val viewState = a as RewardsAndOffersScreenViewState
                val rewardsState = b as RewardsAndOffersState
                val information = RewardsModel.information ?: return
                val cartRewards = rewardsState.allRewardChoicesData.orEmpty().filterIsInstance<CartRewardData>()
                viewState.refreshView(information, cartRewards)
            }
        }
    }
}
