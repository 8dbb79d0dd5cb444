/*
 * Supplies the combo screen's composable bodies, and classId chooses which one invoke runs. Id 0
 * draws the view model's warning dialog. Any other id builds the navigation content: it creates a
 * nav controller, an activity-result launcher, a coroutine scope and a hidden bottom sheet state.
 * It wires the view model's navigation handler and three observers to them, then starts a NavHost
 * on a route picked from the cart state. Both bodies reach everything through
 * activity.getViewModel() on each invocation.
 */
package com.telneto.bread.features.menu.combo;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.material.a5_2;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.material.q4_2;
import androidx.compose.runtime.Composer;
import androidx.navigation.l1_2;
import androidx.navigation.t2_2;

import app.activityresult.ActivityLauncher;
import app.activityresult.ActivityResultLauncherKt;

import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda;
import com.telneto.bread.features.deeplink.DispatchingCallback;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ComboActivityContent implements Function2 {
    /**
     * Selects the body in invoke: 0 for the warning dialog, every other value for the navigation
     * content.
     */
    public final int classId;
    /**
     * Source of the view model read on each invocation and handed to the handlers built here.
     */
    public final ComboActivity activity;

    public ComboActivityContent(ComboActivity comboActivity, int i) {
        this.classId = i;
        this.activity = comboActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // Content is drawn unless the changed flags masked with 11 equal 2 and
                // composer.w() returns true; in that case only D() is called.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.w()) {
                    // The dialog gets a ComboClickHandler built with id 3 over this activity as
                    // its callback.
                    this.activity.getViewModel().warningDialog.Content(new ComboClickHandler(this.activity, 3), composer, 64);
                } else {
                    composer.D();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.w()) {
                    l1_2 navController = navcontroller.ComposeUtils.rememberNavController(new t2_2[0], composer2);
                    // Results from activities started through this launcher go to
                    // ComboActivityResultHandler, which holds the view model.
                    ActivityLauncher launcher = ActivityResultLauncherKt.rememberLauncher(new ActivityResultContracts.StartActivityForResult(), new ComboActivityResultHandler(this.activity.getViewModel()), composer2, 8);
                    Object remembered = composer2.g();
                    // A new scope is built with k0_2.g and handed to O() only when g() yields the
                    // o_2.b marker; any other value read from g() is used as the scope directly.
                    if (remembered == androidx.compose.runtime.o_2.b) {
                        remembered = androidx.compose.runtime.k0_2.g(EmptyCoroutineContext.INSTANCE, composer2);
                        composer2.O(remembered);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) remembered;
                    // The sheet state starts Hidden, and this same instance is shared with the
                    // customization observer and the NavHost graph builder below.
                    ModalBottomSheetState sheetState = a5_2.c(ModalBottomSheetValue.Hidden, null, composer2, 6, 14);
                    // Gives the navigation manager a handler that holds this activity and the
                    // launcher created above.
                    this.activity.getViewModel().getNavigationManager().setHandler(new SwitchDispatchLambda(8, this.activity, launcher));
                    // These registrations run on every pass through this branch, each with freshly
                    // built callbacks: sheet events go to MenuEventHandler, navigation state to
                    // the nav controller, and customization requests to the scope and sheet state.
                    this.activity.getViewModel().bottomSheetState.observe(new MenuEventHandler(this.activity, 0));
                    this.activity.getViewModel().navigationState.observe(new DispatchingCallback(navController, 5));
                    this.activity.getViewModel().showCustomization.observe(new q4_2(coroutineScope, sheetState, 3));
                    ComboViewModel viewModel = this.activity.getViewModel();
                    // The start route is comboSelection only when neither a cart item nor a
                    // favorite cart item is set; e.g. if getCartItem() returns an item while
                    // getFavoriteCartItem() is null, the host still starts on comboSummary.
                    String str = (viewModel.getCartItem() == null && viewModel.getFavoriteCartItem() == null) ? "comboSelection" : "comboSummary";
                    // The current pick step is passed to k0_2.d together with
                    // ComboScreenTrackingLambda.
                    androidx.compose.runtime.k0_2.d(composer2, this.activity.getViewModel().getComboState().getPickStep(), new ComboScreenTrackingLambda(this.activity));
                    // Graph building is delegated to SwitchDispatchLambda with id 9, which
                    // receives the activity and the sheet state.
                    navhost.ComposeUtils.NavHost(navController, str, null, null, null, null, null, null, null, null, new SwitchDispatchLambda(9, this.activity, sheetState), composer2, 8, 0, 1020);
                } else {
                    composer2.D();
                }
                return Unit.INSTANCE;
        }
    }
}
