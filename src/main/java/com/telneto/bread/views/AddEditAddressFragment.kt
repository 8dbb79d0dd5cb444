/*
 * Drives an address add/edit screen drawn in Compose from the view model's state. Typed addresses
 * go to validateAddress, and results come back as AddressSelection events: no match shows a
 * failure modal, one match goes straight to handleCleansedAddress, and several open a "Did you
 * mean?" dialog. With an order type, a cleansed address is held as savedAddress while cafes are
 * looked up, and the CafeSearchResult event then applies it or reports that delivery is
 * unavailable. The @Subscribe handlers sit between EnforcerProvider registration in onCreate and
 * unregistration in onDestroy.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.maps.model.LatLng
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.NavigationEvent
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.CleansedAddressDTO
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.PhoneNumberValidator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.DidYouMeanDialogFragment
import com.telneto.bread.features.profile.respositories.ProfileRepository
import com.telneto.bread.features.profile.views.MyInformationActivity
import com.telneto.bread.order.OrderCartManager
import addressedit.AddressEditAction
import addressedit.AddressEditViewModel
import addressedit.AddressScreen
import app.auth.StringWrapper
import eventbus.Subscribe
import app.click.CleansedAddressCallback
import app.di2.DaggerAppComponent
import app.events.NestedScrollListener
import app.events2.AddressSelection
import app.events2.CafeSearchResult
import javax.inject.Inject

class AddEditAddressFragment : BaseOmniFragment(), CleansedAddressCallback, NestedScrollListener {

  @Inject
  lateinit var keyboardHelper: KeyboardHelper

  @Inject
  lateinit var orderManager: OrderCartManager

  @Inject
  lateinit var profileRepository: ProfileRepository

  @Inject
  lateinit var didYouMeanDialog: DidYouMeanDialogFragment

  private val viewModel by viewModels<AddressEditViewModel>()

  init {
    (TelnetoApp.appComponent as DaggerAppComponent).inject(this)
  }

  /**
   * Keeps the current address's id, type, name and delivery instructions plus the typed phone,
   * replacing only the location with the cleansed result. Without an order type the screen updates
   * at once; with one, the UI waits for onFetchCafesByAddressEvent.
   */
  fun handleCleansedAddress(cleansedAddressDTO: CleansedAddressDTO?) {
    val address = viewModel.address
    val cleanAddress = Address(
      cleansedAddressDTO,
      address.id,
      address.type,
      address.name,
      address.deliveryInstructions,
      viewModel.state.phoneEntry.value,
    )

    if (!viewModel.hasOrderType()) {
      viewModel.address = cleanAddress
      viewModel.state.mainAddressEntry.value = viewModel.address.displayAddress.toString()
      viewModel.populateFields()
      viewModel.refreshState()
    } else {
      viewModel.savedAddress = cleanAddress
      fetchCafeByAddress(
        cleanAddress.displayAddress,
        LatLng(cleanAddress.latitude, cleanAddress.longitude)
      )
    }
  }

  override fun onAddressCleansed(cleansedAddressDTO: CleansedAddressDTO) {
    // Skipped once the fragment is detached, so a late result neither changes the view model nor
    // starts a cafe lookup.
    if (isAdded) {
      handleCleansedAddress(cleansedAddressDTO)
    }
  }

  override fun onScrollChanged(nestedScrollView: NestedScrollView, scrollY: Int) {
    // For example, scrollY 0 hides the header shadow and 12 shows it.
    viewModel.state.isExpandedHeaderShadowViewVisible.value = scrollY > 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (appComponent as DaggerAppComponent).inject(this)
    EnforcerProvider.getInstance().register(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    // Animate the Activity container in, depending on the orderType
    if (viewModel.hasOrderType()) {
      (activity as? DeliveryAddressActivity)?.animateViewEnterRight(requireActivity().findViewById(android.R.id.content))
    } else {
      (activity as? MyInformationActivity)?.animateViewEnterRight(requireActivity().findViewById(android.R.id.content))
    }

    // Delete opens the confirmation dialog, NavigationEvent goes to MultiActionFunction1, and any
    // other action is ignored.
    viewModel.navigator.onCallback(
      callback = fun(action: Any) {
        when (action) {
          is AddressEditAction.Delete -> {
            // childFragmentManager is only usable while the fragment is added.
            if (isAdded) {
              DestroyAddressDialog().apply { onDelete = AddressEditAction(viewModel, 5) }
                .show(childFragmentManager, DestroyAddressDialog.TAG)
            }
          }
          is NavigationEvent -> MultiActionFunction1(this, 0)(action)
          else -> {}
        }
      }
    )

    // AddressScreen reads viewModel.state, so changes made by the handlers below show on screen.
    return ComposeView(requireContext()).apply {
      setContent {
        AddressScreen(addressState = viewModel.state)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    EnforcerProvider.getInstance().unregister(this)
  }

  @Subscribe
  fun onFetchCafesByAddressEvent(fetchCafesByAddressEvent: CafeSearchResult) {
    // Results arriving while paused are dropped.
    if (!isResumed) {
      return
    }

    val address = fetchCafesByAddressEvent.address
    // A null response leaves any earlier cafes list in place, so its first cafe is still used.
    fetchCafesByAddressEvent.response?.let { viewModel.cafes = ArrayList(it.getCafeList()) }
    val cafe = viewModel.cafes?.firstOrNull()

    when (fetchCafesByAddressEvent.response?.isDeliveryAvailable) {
      // A missing response counts as available. Nothing changes unless savedAddress is set, and
      // the returned address wins over it when present.
      true, null -> {
        viewModel.savedAddress?.let { originalAddress ->
          viewModel.address = address ?: originalAddress
          viewModel.cafe = cafe
          viewModel.populateFields()
        }
      }
      false -> {
        // The address is parked as pendingAddress so the modal's accept action can use it.
        viewModel.pendingAddress = address
        ModalController.show(
          data = ModalData(
            title = StringResource(R.string.delivery_not_available),
            description = MarkdownText2(
              address?.address1?.let { StringResource(it) }
                ?: StringResource(R.string.address_placeholder)
            ),
            acceptButton = Action(
              label = StringResource(R.string.delivery_not_available_button_text),
              action = AddressEditAction(viewModel, 3)
            ),
            cancelButton = Action(label = StringResource(R.string.cancel)),
          )
        )
      }
    }

    // Nothing left to edit: close the screen and hide the keyboard
    if (fetchCafesByAddressEvent.response?.isDeliveryAvailable != false && viewModel.savedAddress == null && address == null) {
      // For example, a null response with no savedAddress and no returned address lands here.
      requireActivity().finish()
      keyboardHelper.hideKeyboard(view)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The address is written as a Parcelable under stateKey.
    outState.putParcelable(stateKey, viewModel.address)
  }

  @Subscribe
  fun onSearchAddressSelectedEvent(searchAddressSelectedEvent: StringWrapper) {
    val query = searchAddressSelectedEvent.value
    // When the query already matches the main entry, fields are repopulated without another
    // validation round trip.
    if (viewModel.state.mainAddressEntry.value == query) {
      viewModel.populateFields()
    } else if (!query.isNullOrEmpty()) {
      // The trim drops spaces and control characters at both ends, so "  12 Main St\n" becomes "12
      // Main St"; a null or empty query that differs from the entry is ignored.
      validateAddress(context, query.trim { it <= ' ' })
    }
  }

  @Subscribe
  fun onValidateAddressEvent(validateAddressEvent: AddressSelection) {
    if (!isResumed) {
      // Only handle the event while the fragment is resumed
      return
    }

    // A null or empty list shows the failure modal with the query and stops here.
    if (CollectionUtils.isEmpty(validateAddressEvent.items)) {
      ModalController.show(
        data = ModalData(
          title = StringResource(R.string.validation_fail),
          description = MarkdownText2(StringResource(validateAddressEvent.query)),
          acceptButton = Action(label = StringResource(R.string.try_again))
        )
      )
      return
    }

    // A single match needs no choice and is applied directly.
    if (validateAddressEvent.items?.size == 1) {
      validateAddressEvent.items?.elementAtOrNull(0)
          ?.let { handleCleansedAddress(it as CleansedAddressDTO) }
    } else if (didYouMeanDialog.isAdded) {
      // We can't show the 'Did you mean?' popup because it is already shown
      // Don't crash due to illegal state, silently fail
    } else {
      // The dialog targets this fragment (set in onViewCreated), which implements
      // CleansedAddressCallback.
      val bundle = Bundle()
      val addAddressList = validateAddressEvent.items
      bundle.putParcelableArrayList(
        "ADDRESS_LIST_KEY",
        ArrayList(addAddressList as List<CleansedAddressDTO>)
      )
      didYouMeanDialog.arguments = bundle
      didYouMeanDialog.show(parentFragmentManager, DidYouMeanDialogFragment::class.java.simpleName)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // These lambdas are the Compose screen's back and delete buttons.
    viewModel.state.onBackPressed = {
      AddressEditAction(viewModel, 0)()
    }
    viewModel.state.onDeletePressed = {
        AddressEditAction(viewModel, 1)()
    }

    // Ensure phone is of basic, valid form
    if (viewModel.hasOrderType()) {
      // For a logged-in delivery, an invalid phone entry, such as an empty one, is replaced with
      // the session's phone number.
      if (viewModel.telnetoAccountManager.isLoggedIn()) {
        val phoneField = viewModel.state.phoneEntry
        if (!PhoneNumberValidator(StringUtils2()).isValidPhoneNumber(phoneField.value)) {
          phoneField.value = viewModel.telnetoAccountManager.session.getPhoneNumber().toString()
        }
      }

      // Allow address saving for deliveries
      viewModel.state.isSavingAddressToProfile.value = true
    }

    // A saved address with an order type locks the main field to address1; otherwise focus changes
    // trigger action 2.
    if (viewModel.hasOrderType() && viewModel.usingSavedAddress) {
      viewModel.state.mainAddressEntryEnabled = false
      viewModel.state.mainAddressEntry.value = viewModel.address.address1.toString()
    } else {
      viewModel.state.onFocusChange = { AddressEditAction(viewModel, 2)() }
    }

    // This runs after the handlers and flags above are set, so the first render reflects them.
    viewModel.populateFields()
    viewModel.refreshState()

    didYouMeanDialog.setTargetFragment(this, 0)
  }

  private companion object {
    /**
     * This is the Bundle key that holds the address in onSaveInstanceState.
     */
    const val stateKey = "ADDRESS_STATE"
  }
}
