package com.telneto.bread.features.cart.rewards

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.UriHandler
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.models.getIntent
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.activityresult.ActivityLauncher
import app.cart.ui.AddToCartState
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.features.payment.PaymentViewModel
import com.telneto.bread.features.pdp.upsell.UpsellDrawerViewModel
import com.telneto.bread.features.startorder.StartOrderItemContent
import com.telneto.bread.features.startorder.StartOrderViewState
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.common.composables.managers.NavigateWithBundleState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.features.menu.combo.ComboClickHandler
import com.telneto.bread.features.menu.combo.ComboDismissHandler
import com.telneto.bread.features.menu.combo.ComboItemClearHandler
import com.telneto.bread.features.menu.combo.ComboScreenContent
import com.telneto.bread.features.menu.combo.ComboTabSelectHandler
import com.telneto.bread.features.menu.combo.TrackMerchCardCtaTapRef
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerContent

/**
 * One callback class shared by several screens; [kind] picks the body and [first]/[second] hold what
 * it captured. Kinds written so far (the others join with the screens that build them):
 * 2 a deep link's category was found: the link finishes by opening that menu category;
 * 3 a URI the home screen emits is opened with the composition's URI handler; a page the account hub's rewards
 *   navigator asks for is started from the activity ([first]), and its close presses back;
 * 11 the product grid's subscription drawer navigation: a page the drawer's view model asks for is started
 *   from the activity ([first]) through the screen's result launcher ([second]), so its result comes back to the drawer;
 * 8 the combo screen's navigation: a page its view model asks for is started from the activity ([first]) through
 *   the screen's result launcher ([second]), so a picked product comes back to the combo;
 * 9 the combo screen's graph (on a NavGraphBuilder): the selection and the summary both show the combo screen over
 *   the activity's ([first]) view model, with the sides drawer in the sheet ([second]) while that is shown;
 * 12 the payment methods screen's navigation: a page its view model asks for is started through the screen's
 *   result launcher ([first]) from the activity ([second]), so the page's result comes back to the view model;
 * 13 the signed-in payment methods have loaded: the payment view model ([first]) hands them to its state, with
 *   the card to select ([second]) and no gift card rules;
 * 17 the upsell drawer's rows have loaded: they become its items and the drawer state is rebuilt;
 * 25 the start-order list: the header, then the pick-up, delivery, dine-in and catering rows.
 */
class SwitchDispatchLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            2 -> {
                val category = arg as Category
                val finish = second as (Any?) -> Unit
                finish(NavigateToState(MenuCategoryActivity.buildNavigationData(category.categoryId, null)))
            }
            3 -> if (arg is NavigateToState) {
                (first as Activity).startActivity(arg.data.getIntent(first))
            } else if (arg == NavigationState.ShownResult) {
                // The account hub's close (its bar's back arrow) leaves it as back does.
                (first as Activity).onBackPressed()
            } else {
                (second as UriHandler).openUri(arg as String)
            }
            11 -> {
                val data = when (arg) {
                    is NavigateToState -> arg.data
                    is NavigationDataState -> arg.data
                    else -> null
                }
                if (data != null) (second as ActivityResultLauncher<Intent>).launch(data.getIntent(first as Activity))
            }
            8 -> {
                val activity = first as Activity
                val intent = when (arg) {
                    is NavigateToState -> arg.data.getIntent(activity)
                    is NavigationDataState -> arg.data.getIntent(activity)
                    is NavigateWithBundleState -> Intent(activity, arg.destination).putExtras(arg.bundle)
                    else -> null
                }
                if (intent != null) (second as ActivityLauncher).launch(intent)
            }
            9 -> {
                val activity = first as ComboActivity
                val sheetState = second as ModalBottomSheetState
                for (route in listOf("comboSelection", "comboSummary")) {
                    (arg as NavGraphBuilder).composable(route) {
                        val viewModel = activity.viewModel
                        val sides = viewModel.sideDrawerUiState.value.sides
                        ModalBottomSheetLayout({ SidesDrawerContent(sides, sheetState.isVisible) }, sheetState = sheetState) {
                            ComboScreenContent(
                                viewModel.comboState, ComboClickHandler(activity, 1), viewModel.comboState.handleViewStateEvent,
                                ComboTabSelectHandler(viewModel), ComboItemClearHandler(viewModel), ComboDismissHandler(viewModel),
                                TrackMerchCardCtaTapRef(viewModel), 0,
                            ).invoke(currentComposer, 0)
                        }
                    }
                }
            }
            12 -> {
                val data = when (arg) {
                    is NavigateToState -> arg.data
                    is NavigationDataState -> arg.data
                    else -> null
                }
                if (data != null) (first as ActivityLauncher).launch(data.getIntent(second as Activity))
            }
            13 -> (first as PaymentViewModel).uiState.onPaymentMethodsLoaded(arg as UserPaymentMethods?, null, second as PaymentCard?)
            17 -> {
                (first as UpsellDrawerViewModel).upsellItems = arg as List<AddToCartState>
                (second as () -> Unit)()
            }
            25 -> {
                val scope = arg as LazyListScope
                val viewState = first as StartOrderViewState
                // Each row decides from the view state whether it shows.
                for (type in 0..4) {
                    scope.item { StartOrderItemContent(viewState, type).content(this) }
                }
            }
        }
    }
}
