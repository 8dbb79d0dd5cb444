/*
 * Holds the state of the add or edit address screen: the arguments it was opened with, a working
 * Address and the Compose form state. Arguments come from a SavedStateHandle under the same keys
 * AddressEditAction uses when it forwards them. The init block fills the form from the address and
 * wires the done button to AddressEditAction case 4. populateFields and refreshState push derived
 * values back into the form, while saveAddress and updateAddress start network tasks whose results
 * come back through callback objects built around this view model.
 */
package addressedit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import app.cart.source.PreviousLocation
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.features.profile.respositories.ProfileRepository
import com.telneto.bread.network.fetchtasks.SaveAddressFetchTask
import com.telneto.bread.network.fetchtasks.UpdateAddressFetchTask
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.views.AddEditAddressState
import app.di2.DaggerAppComponent
import app.events.CaptchaSuccessEvent
import javax.inject.Inject
import app.location.ChangeType
import app.orderui.ComposeUtils
import app.webview.compat.ResponseDispatcher

class AddressEditViewModel(
    savedStateHandle: SavedStateHandle,
): ViewModel() {

    var savedAddress: Address? = null
    var pendingAddress: Address? = null
    val addressValidator = StringUtils2()
    /**
     * Null when the screen is adding a new address; many checks treat null as "nothing to compare
     * against".
     */
    val originalAddress = savedStateHandle.get<Address>("com.telneto.bread.address")
    val orderType = savedStateHandle.get<OrderType?>("com.telneto.bread.order.extra.type")
    val fromCartSummary = savedStateHandle.get<Boolean>("FROM_CART_SUMMARY") ?: false
    val previousLocation = savedStateHandle.get<PreviousLocation?>("CONFIRM_CAFE_PREVIOUS_LOCATION")
    /**
     * Mutable because AddressEditAction resets it to an empty list after navigating to cafe
     * search.
     */
    var cafes = savedStateHandle.get<ArrayList<Cafe>>("com.telneto.bread.extra.CAFES")
    val usingSavedAddress = savedStateHandle.get<Boolean>("com.telneto.bread.using.saved.address")
        ?: false
    var cafe = savedStateHandle.get<Cafe?>("com.telneto.bread.extra.CAFE")
    val comboBundle = savedStateHandle.get<Bundle>("COMBO_BUNDLE")
    val fromRecents = savedStateHandle.get<Boolean>("FROM_RECENTS_AND_FAVORITES") ?: false
    /**
     * A new Address built from the original, or an empty one; form edits go here while
     * originalAddress stays for the == checks in the leave prompt, populateFields and
     * refreshState.
     */
    var address: Address = originalAddress?.let { Address(it) } ?: Address()
    /**
     * These are filled by hand in init from the app component rather than by an injector call
     * here; as lateinit fields they must be set before any method reads them.
     */
    @Inject lateinit var orderRepository:OrderCartManager
    @Inject lateinit var profileRepository:ProfileRepository
    @Inject lateinit var telnetoAccountManager: AuthManager

    val navigator = NavigationManager(viewModelScope)

    val stateHolder = ComposeUtils.stateOf(AddEditAddressState())

    val state: AddEditAddressState
        get() = stateHolder.value

    init {
        val app = TelnetoApp.getAppComponent() as DaggerAppComponent
        orderRepository = app.createCartModel.get()
        profileRepository = app.createProfileRepository.get()
        telnetoAccountManager = app.createTelnetoAccountManager.get()

        // Prefill the form from the address being edited
        state.apply {
            // Rebuilds the working address from the original, giving the same result as the
            // property initializer.
            originalAddress?.let { address = Address(it) }
            // Each field is prefilled only when the address has a value, so null entries keep the
            // state's defaults.
            address.primaryPhone?.let {
                phoneEntry.value = it
            }
            address.phoneExtension?.let {
                extensionEntry.value = it
            }
            address.deliveryInstructions?.let {
                deliveryInstructions.value = it
            }
            orderType = this@AddressEditViewModel.orderType
            // The done button runs AddressEditAction case 4 with this view model.
            AddressEditAction(this@AddressEditViewModel, 4).also { onDonePressed = it }
        }
    }

    fun populateFields(){
        state.mainAddressEntry.value = address.displayAddress.toString()
        address.address2
        if (hasOrderType()) {
            // The checkbox appears only in an order flow for a logged-in user, and only for an
            // address that is new to the profile or differs from the saved one it came from.
            state.showCheckbox.value = telnetoAccountManager.isLoggedIn() && (!usingSavedAddress || originalAddress != address)
            if (!address.deliveryInstructions.isNullOrEmpty()) {
                state.deliveryInstructions.value = address.deliveryInstructions.toString()
            }
        }

        // The second address line gets its own field, so it is cut from the main entry
        if (!address.address2.isNullOrEmpty()) {
            address.address2?.let {
                state.mainAddressEntry.value = address.displayAddress?.replace("$it, ", "").toString()
                state.addressLineTwoEntry.value = address.address2.toString()
            }
        }
    }

    fun showSaveError(eventType: ChangeType) {
        // In an order flow no snackbar is shown; other change types are ignored.
        if (!hasOrderType()) {
            when (eventType) {
                ChangeType.ADDED -> SnackbarManager.showMessageRes(R.string.error_saving_address)
                ChangeType.UPDATED -> SnackbarManager.showMessageRes(R.string.error_updating_address)
                ChangeType.REMOVED -> SnackbarManager.showMessageRes(R.string.error_deleting_address)
                else -> {}
            }
        }
    }

    fun hasOrderType(): Boolean {
        return orderType != null
    }

    fun isAddressValid(): Boolean {
        // The first line is always required; the phone is checked only in an order flow.
        return when {
            address.address1.isNullOrEmpty() -> false
            hasOrderType() -> {
                // An empty phone, or one that normalizePhoneNumber returns null for, fails
                // validation.
                if (state.phoneEntry.value.length <= 0 || StringUtils2.normalizePhoneNumber(
                        state.phoneEntry.value
                    ) == null
                ) {
                    false
                } else true
            }
            else -> true
        }
    }

    fun saveAddress(address: Address) {
        val saveAddressTask = SaveAddressFetchTask(telnetoAccountManager.accountStore.customerId(), address)
        // The task gets its callback before it is started, and is called only if it does not
        // report itself as running.
        saveAddressTask.setCallback(ResponseDispatcher(this, 9))
        if (!saveAddressTask.isRunning) {
            saveAddressTask.call()
        }
    }

    fun updateAddress(address: Address) {
        val updateAddressFetchTask = UpdateAddressFetchTask(telnetoAccountManager.accountStore.customerId(), address)
        updateAddressFetchTask.setCallback(CaptchaSuccessEvent(this, 12))
        if (!updateAddressFetchTask.isRunning) {
            updateAddressFetchTask.call()
        }
    }

    fun refreshState(){
        state.showCheckbox.value = telnetoAccountManager.isLoggedIn() && (!usingSavedAddress || originalAddress != address)
        // In an order flow an unchanged valid address still enables done; outside it, an address
        // equal to the original keeps done disabled.
        state.doneButtonEnabled = isAddressValid() && (address != originalAddress || hasOrderType())
    }
}
