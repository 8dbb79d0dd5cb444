/*
 * Runs one step of the address edit screen, picked by the index it was built with, against a
 * shared AddressEditViewModel. It reads the form state and the arguments the view model holds, and
 * either opens a confirmation modal, starts a save, update or delete task, or builds
 * NavigationData for the next screen. Modals chain back into this class: the leave prompt accepts
 * with index 6 and the removal prompt with index 5, so each confirmation is just another instance
 * run later. Cafe and address extras are written under the same keys the view model reads from its
 * SavedStateHandle.
 */
package addressedit

import android.os.Parcelable
import app.cart.source.PreviousLocation
import coil.util.I
import com.telneto.bread.R
import com.telneto.bread.account.views.SearchAddressActivity
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.network.fetchtasks.DeleteAddressTask
import com.telneto.bread.payments.PaymentCallback
import app.injection.AppGlobals
import java.io.Serializable

/**
 * One of the address edit screen's actions, chosen by [caseIndex]:
 * 0 leave (confirming unsaved changes), 1 confirm removal, 2 search address,
 * 3 choose a rapid pickup cafe, 4 done, 5 delete address, otherwise leave.
 */
class AddressEditAction(val viewModel: AddressEditViewModel, val caseIndex: Int): () -> Unit {
    override fun invoke() {
        when(caseIndex){
            0 -> {
                // A new address (no original) or one equal by == to the original has nothing to
                // lose, so the screen is left at once; otherwise the user must confirm.
                if (viewModel.originalAddress == null || viewModel.address == viewModel.originalAddress) {
                    viewModel.navigator.navigateToPrimary()
                } else {
                    ModalController.show(
                        ModalData(
                            title = StringResource(R.string.leave_confirm_headline),
                            acceptButton = Action(
                                label = StringResource(R.string.leave_confirm_button_text),
                                action = AddressEditAction(viewModel, 6),
                            ),
                            cancelButton = Action(label = StringResource(R.string.leave_confirm_text_link)),
                        )
                    )
                }
            }
            1 -> {
                // Removal is never started directly from this case; only the modal's accept button
                // reaches case 5.
                ModalController.show(
                    ModalData(
                        title = R.string.are_you_sure_remove.I(),
                        description = MarkdownText2(
                            StringResource(
                                R.string.by_tapping_remove,
                                AppGlobals.app.resources.getString(R.string.address)
                            )
                        ),
                        acceptButton = Action(
                            label = R.string.remove.I(),
                            action =  AddressEditAction(viewModel, 5),
                        ),
                        cancelButton = Action(
                            label = R.string.cancel.I(),
                        ),
                    )
                )
            }
            2 -> {
                val data = NavigationData(
                    destination = SearchAddressActivity::class.java,
                    extras = mutableMapOf("addressValue" to viewModel.state.mainAddressEntry.value),
                )
                // The search screen receives the current main entry text so it can start from what
                // the user already typed.
                viewModel.navigator.navigateToPage(data)
            }
            3 -> {
                val data = NavigationData(
                    destination = CafeSearchActivity::class.java,
                    serializableExtras = mutableMapOf<String, Serializable>(
                        "com.telneto.bread.order.extra.type" to OrderType.RPU,
                        "FROM_CART_SUMMARY" to viewModel.fromCartSummary,
                        "title" to AppGlobals.app.resources.getString(R.string.rapid_pickup),
                        "body" to AppGlobals.app.resources.getString(R.string.choose_a_cafe)
                    ).also { map ->
                        viewModel.cafes?.let {
                            // Cafes are added only when the list is non-null; after this case has
                            // run once, cafes is an empty list, so later navigations send an empty
                            // list under this key.
                            map["com.telneto.bread.extra.CAFES"] = it
                        }
                    },
                    parcelableExtras = mutableMapOf<String, Parcelable>().also { map ->
                        viewModel.pendingAddress?.let {
                            // The pending address goes as a Parcelable extra, and only when one is
                            // set.
                            map["com.telneto.bread.address"] = it
                        }
                    }
                )
                viewModel.navigator.navigateToPage(data)
                // Both values are reset right after navigating, so a second tap does not forward
                // the same pending address or cafe list again.
                viewModel.pendingAddress = null
                viewModel.cafes = arrayListOf()
            }
            4 -> {
                // Nothing happens when validation fails; the form values are copied into the
                // address only after it passes.
                if (viewModel.isAddressValid()) {
                    viewModel.address.deliveryInstructions = viewModel.state.deliveryInstructions.value
                    // Spaces, parentheses and hyphens are stripped before storing, e.g. "(12) 3-4"
                    // becomes "1234".
                    viewModel.address.primaryPhone =
                        viewModel.state.phoneEntry.value.replace("[ ()-]".toRegex(), "")
                    viewModel.address.phoneExtension = viewModel.state.extensionEntry.value
                    viewModel.address.address2 = viewModel.state.addressLineTwoEntry.value

                    // With an order type the address is used for an order and the flow continues
                    // to cafe confirmation; without one the screen only saves to the profile.
                    if (viewModel.hasOrderType()) {
                        // Saving to the profile happens only for a logged-in user who left the
                        // save checkbox on; a saved address is updated, any other is created.
                        if (viewModel.telnetoAccountManager.isLoggedIn() && viewModel.state.isSavingAddressToProfile.value) {
                            if (viewModel.usingSavedAddress) {
                                viewModel.updateAddress(viewModel.address)
                            } else {
                                viewModel.saveAddress(viewModel.address)
                            }
                        }
                        // Navigation follows in the same step as the save or update call, without
                        // checking that task's result here.
                        val data = NavigationData(
                            destination = ConfirmCafe::class.java,
                            serializableExtras = mutableMapOf<String, Serializable>(
                                "FROM_CART_SUMMARY" to viewModel.fromCartSummary,
                                "FROM_RECENTS_AND_FAVORITES" to viewModel.fromRecents,
                                "CONFIRM_CAFE_PREVIOUS_LOCATION" to (
                                    viewModel.previousLocation
                                        ?: PreviousLocation.resolve(viewModel.fromCartSummary, viewModel.fromRecents)
                                    ),
                            ).also { map ->
                                viewModel.cafes?.let {
                                    map["com.telneto.bread.extra.CAFES"] = it
                                }
                                // The order type key is set only when an order type exists, which
                                // hasOrderType already confirmed on this path.
                                viewModel.orderType?.let {
                                    map["com.telneto.bread.order.extra.type"] = it
                                }
                            },
                            parcelableExtras = mutableMapOf<String, Parcelable>("com.telneto.bread.address" to viewModel.address).also { map1 ->
                                viewModel.cafe?.let {
                                    map1["com.telneto.bread.extra.CAFE"] = it
                                }
                                viewModel.comboBundle?.let {
                                    map1["COMBO_BUNDLE"] = it
                                }
                            }
                        )
                        viewModel.navigator.navigateToPage(data)
                    } else if (viewModel.originalAddress != null) {
                        // An existing address is updated and a new one saved; the outcome arrives
                        // through the callbacks set in the view model.
                        viewModel.updateAddress(viewModel.address)
                    } else {
                        viewModel.saveAddress(viewModel.address)
                    }
                }
            }
            5 -> {
                // The delete request is keyed by the original address's id as a string and the
                // customer id from the account store.
                val addressId = viewModel.originalAddress?.id.toString()
                val deleteAddressTask =
                    DeleteAddressTask(
                        viewModel.telnetoAccountManager.accountStore.customerId(),
                        addressId
                    )
                deleteAddressTask.setCallback(PaymentCallback(viewModel, 2))
                // The task is started only if it does not report itself as running.
                if (!deleteAddressTask.isRunning) {
                    deleteAddressTask.call()
                }
            }
            else -> {
                // Index 6 and any other unknown index leave the screen.
                viewModel.navigator.navigateToPrimary()
            }
        }
    }

    /**
     * The removal the fragment confirms itself, in DestroyAddressDialog, when its navigator hands
     * it one; the dialog then runs case 5.
     */
    object Delete
}
