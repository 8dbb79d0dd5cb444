/*
 * Lets a signed-in customer choose a delivery address, either from saved or recent addresses or by
 * typing into a type-ahead search field, and then moves on to the next delivery step. Every pick
 * goes through selectAddress, which records selectedAddress and starts either a cafe lookup by
 * coordinates or a geocoder lookup. Results come back through the two event-bus handlers. Typed
 * addresses that don't resolve directly are validated, and the validation results arrive as
 * AddressSelection events. selectedAddress, cafes and editingDetails carry state across these
 * asynchronous steps, so a result handler acts on whatever the most recent pick left behind.
 */
package com.telneto.bread.views

import app.auth2.AuthManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.Collections2
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CleansedAddressDTO
import com.telneto.bread.common.models.DeliveryAddress
import com.telneto.bread.common.models.LegalDisclaimers
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.ListViewHelper
import com.telneto.bread.common.utils.NoOpTextWatcher
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.utils.TypeAheadManager
import com.telneto.bread.common.views.DidYouMeanDialogFragment
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.network.fetchtasks.FetchAddressesTask
import com.telneto.bread.network.fetchtasks.FetchRecentAddressesTask
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.NetworkErrorHelper
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.order.OrderCartManager
import app.di2.DaggerAppComponent
import app.events2.AddressSelection
import app.events2.CafeSearchResult
import eventbus.Subscribe as b_2
import app.webview.compat.ActivityCallback
import app.click.AddressFormCallback
import app.click.AddressSelectionListener
import app.click.CleansedAddressCallback
import app.click.SingleClickListener
import app.cart.source.PreviousLocation
import app.location.SnackbarStyle
import analytics2.AnalyticsTracker
import analytics2.ConsumerAnalytics as SettingsAnalytics
import javax.inject.Inject

class DeliveryInitiationFragment : BaseOmniFragment(), AddressFormCallback, CleansedAddressCallback, AddressSelectionListener {
    private lateinit var appBar: OmniAppBar
    private lateinit var searchFieldLayout: TextInputLayout
    private lateinit var searchField: PBEditText
    private lateinit var headerText: TelnetoTextView
    private lateinit var subheaderText: TelnetoTextView
    private lateinit var eyebrowLayout: RelativeLayout
    private lateinit var cafeSelectorGroupText: TelnetoTextView
    private lateinit var addAddressButton: TelnetoButton
    private lateinit var addressListView: ComposeView
    private lateinit var typeAheadListView: ListView
    private lateinit var noAddressesLayout: RelativeLayout
    private lateinit var deliveryAvailabilityText: MarkDownTextView
    private lateinit var validationDialog: ConfirmationDialog
    private lateinit var cafeSearchDialog: ConfirmationDialog

    /**
     * Cafe list from the most recent cafe-search result; only its first entry is checked for
     * delivery. It is cleared after handing off to pickup search so that a later result starts
     * empty.
     */
    private var cafes: List<Cafe>? = null
    /**
     * Set before any asynchronous lookup starts so that the result handlers can forward the chosen
     * address in their intents and dialogs.
     */
    private var selectedAddress: Address? = null
    private var recentAddresses = arrayListOf<Address>()
    private var savedAddresses = arrayListOf<Address>()
    /**
     * Read from the fragment arguments and passed on unchanged to whichever activity is launched
     * next.
     */
    private var fromRecentsAndFavorites = false
    private var fromCartSummary = false
    /**
     * True after the add-address button or an edit choice. It makes a successful lookup open
     * DeliveryAddressActivity instead of ConfirmCafe, and it is reset once a cafe result is
     * handled or validation yields zero or several matches.
     */
    private var editingDetails = false
    private var comboBundle: Bundle? = null

    @Inject
    lateinit var analyticsTracker: SettingsAnalytics

    @Inject
    lateinit var orderManager: OrderCartManager

    @Inject
    lateinit var addressListDialog: DidYouMeanDialogFragment

    @Inject
    lateinit var keyboardHelper: KeyboardHelper

    @Inject
    lateinit var textHelper: ListViewHelper

    @Inject
    lateinit var networkErrorHelper: NetworkErrorHelper

    @Inject
    lateinit var accountManager: AuthManager

    @Inject
    lateinit var errorSnackbarHelper: SnackbarHelper

    @Inject
    lateinit var textUtils: StringUtils2

    @Inject
    lateinit var progressSpinner: OmniProgressSpinner

    private lateinit var typeAheadHelper: TypeAheadManager

    private var previousLocation: PreviousLocation? = null

    /**
     * Synchronized because both network callbacks and UI listeners call it. The empty-state layout
     * shows whenever the chosen list is empty, for example a new customer with no saved addresses.
     */
    @Synchronized
    private fun showAddressList(showSaved: Boolean) {
        val addresses = if (showSaved) savedAddresses else recentAddresses
        cafeSelectorGroupText.text = getString(if (showSaved) R.string.saved_addresses else R.string.recent_addresses)
        noAddressesLayout.visibility = if (CollectionUtils.isEmpty(addresses)) View.VISIBLE else View.GONE
        
        renderAddressList(addresses)
    }

    /**
     * A coordinate of exactly 0.0 counts as missing. With latitude 39.7 and longitude 0.0 the &&
     * test fails, so the address is geocoded from its search string instead of being looked up by
     * position.
     */
    private fun selectAddress(address: Address) {
        selectedAddress = address
        if (address.latitude != 0.0 && address.longitude != 0.0) {
            fetchCafeByAddress(
                DeliveryAddress(address.address1, address.city, address.state, address.zip, null),
                LatLng(address.latitude, address.longitude)
            )
        } else {
            startGeocoderService(address.addressForSearch, null)
        }
    }

    /**
     * Replaces the whole Compose content on each call, so the shown list always mirrors the last
     * list passed in. Tapping a row selects that address.
     */
    private fun renderAddressList(addresses: List<Address>) {
        addressListView.setContent {
            DeliveryAddressList(
                addresses = addresses,
                onClick = { address ->
                    selectAddress(address)
                }
            )
        }
    }

    /**
     * Pulls every dependency out of the app component by hand, reads the navigation arguments and
     * builds both confirmation dialogs before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Member injection from the app component
        val component = appComponent as DaggerAppComponent
        analytics = component.analyticsTrackerProvider.get() as AnalyticsTracker
        globalConfigModel = component.globalConfigModelProvider.get() as GlobalConfigModel
        telnetoAccountManager = component.accountManagerProvider.get() as AuthManager
        handler = MainLoopHandler()
        sharedPreferences = component.sharedPreferences()
        snackbarHelper = SnackbarHelper()
        cafeSearchAndHoursRepository = component.cafeRepositoryProvider.get() as CafeNetworkRepository
        analyticsTracker = SettingsAnalytics(component.analyticsTrackerProvider.get() as AnalyticsTracker)
        orderManager = component.orderManagerProvider.get() as OrderCartManager
        val dialogFragment = component.appModule.didYouMeanDialogFragment()
        // Throws if the module handed back null instead of letting a null dialog reach later
        // calls.
        dagger.internal.Preconditions.checkNotNullFromProvides(dialogFragment)
        addressListDialog = dialogFragment
        keyboardHelper = component.keyboardHelper()
        textHelper = ListViewHelper()
        networkErrorHelper = DaggerAppComponent.networkErrorHelper()
        accountManager = component.accountManagerProvider.get() as AuthManager
        errorSnackbarHelper = SnackbarHelper()
        textUtils = StringUtils2()
        progressSpinner = OmniProgressSpinner()
        
        // With no arguments the flags stay false and the bundle and previous location stay null.
        arguments?.apply {
            comboBundle = getBundle("COMBO_BUNDLE")
            fromCartSummary = getBoolean("FROM_CART_SUMMARY", false)
            fromRecentsAndFavorites = getBoolean("FROM_RECENTS_AND_FAVORITES", false)
            previousLocation = getSerializable("CONFIRM_CAFE_PREVIOUS_LOCATION") as PreviousLocation?
        }
        

        // Registers this fragment as the dialog's target fragment so that the dialog can hand its
        // choice back here.
        addressListDialog.setTargetFragment(this, 0)

        // Action for the failed-validation dialog: it clears the query and refocuses the field so
        // that the user can type a new address at once.
        validationDialog = ConfirmationDialog(context).apply {
            setActionListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    validationDialog.dismiss()
                    searchField.setText("")
                    searchField.requestFocus()
                }
            })
        }

        // Action for the "delivery not available" dialog: it switches to rapid-pickup cafe search
        // and carries over the cafes found, the address and the navigation flags.
        cafeSearchDialog = ConfirmationDialog(context).apply {
            setActionListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    cafeSearchDialog.dismiss()
                    startActivity(
                        Intent(activity, CafeSearchActivity::class.java).apply {
                            putExtra("com.telneto.bread.order.extra.type", OrderType.RPU)
                            // The cafe list is attached only when a search has produced one.
                            cafes?.let { putExtra("com.telneto.bread.extra.CAFES", ArrayList<Cafe>(it)) }
                            putExtra("com.telneto.bread.address", selectedAddress)
                            putExtra("FROM_CART_SUMMARY", fromCartSummary)
                            putExtra("CONFIRM_CAFE_PREVIOUS_LOCATION", previousLocation)
                            putExtra("DONT_PROMPT_LOCATION_MODAL", true)
                            putExtra("FROM_RECENTS_AND_FAVORITES", fromRecentsAndFavorites)
                            putExtra("COMBO_BUNDLE", comboBundle)
                            putExtra("title", getString(R.string.rapid_pickup))
                            putExtra("body", getString(R.string.choose_a_cafe))
                        }
                    )

                    // Reset after launching so that a stale address or list is not reused when the
                    // user returns.
                    cafes = null
                    selectedAddress = null
                }
            })
        }
    }

    /**
     * Builds the view, wires the app bar and search field, sets up both address lists and, for a
     * known customer, starts the saved-address and recent-address fetches.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        
        val view = inflater.inflate(R.layout.fragment_delivery_initiation, container, false)
        
        (activity as DeliveryInitiationActivity).animateViewEnterRight(view)

        // OmniAppBar init
        appBar = view.findViewById<View>(R.id.appbar_delivery_init) as OmniAppBar
        appBar.bringToFront()

        val backArrow = appBar.backArrow
        val close = appBar.endImageButton
        backArrow.visibility = View.VISIBLE
        backArrow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // While the search field has focus, back leaves search mode and restores the
                // header, the saved list and the add button instead of leaving the screen.
                if (searchField.hasFocus()) {
                    searchField.clearFocus()
                    searchField.setText("")
                    showAddressList(true)
                    headerText.visibility = View.VISIBLE
                    subheaderText.visibility = View.VISIBLE
                    addressListView.visibility = View.VISIBLE
                    typeAheadListView.visibility = View.GONE
                    eyebrowLayout.visibility = View.VISIBLE
                    deliveryAvailabilityText.visibility = View.VISIBLE
                    searchField.visibility = View.INVISIBLE
                    searchFieldLayout.visibility = View.INVISIBLE
                    addAddressButton.visibility = View.VISIBLE
                } else {
                    val activity = activity
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        })

        close.setImageResource(R.drawable.close_dark)
        close.bringToFront()
        close.contentDescription = getString(R.string.close)
        // Close clears both the suggestions and the text but keeps focus, so the user stays in
        // search mode.
        close.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                typeAheadHelper.clearSuggestions()
                searchField.setText("")
                searchField.requestFocus()
            }
        })
        // The app bar must supply these views; a null throws here before any listener is attached.
        searchFieldLayout = appBar.searchFieldLayout!!
        searchField = appBar.searchField!!
        searchField.addTextChangedListener(object : NoOpTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // The close button shows only while the field holds non-blank text, for example
                // hidden for "   ".
                close.visibility = if (StringUtils2.isBlank(searchField.text.toString())) View.GONE else View.VISIBLE
            }
        })

        headerText = view.findViewById<View>(R.id.textview_header) as TelnetoTextView
        subheaderText = view.findViewById<View>(R.id.textview_subheader) as TelnetoTextView
        eyebrowLayout = view.findViewById<View>(R.id.eyebrow_delivery) as RelativeLayout
        cafeSelectorGroupText = eyebrowLayout.findViewById<View>(R.id.textview_cafe_selector_group) as TelnetoTextView
        // Hides the drive-thru parts of the shared eyebrow layout, which carry no meaning for
        // delivery.
        eyebrowLayout.findViewById<View>(R.id.imageview_drive_thru_icon).visibility = View.INVISIBLE
        eyebrowLayout.findViewById<View>(R.id.textview_drive_thru).visibility = View.INVISIBLE
        eyebrowLayout.findViewById<View>(R.id.horizontal_spacer_cafe_selector_list_item).visibility = View.INVISIBLE
        // Add-address flow: it marks the session as editing details and then slides the button
        // away. The list UI is hidden when the animation starts and the search field is shown when
        // it ends.
        val addAddressListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                editingDetails = true

                AnalyticsTracker.sendEventWithoutData(analyticsTracker.analytics, "Delivery Details - Add Address CTA")
                val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_up)
                slideAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        headerText.visibility = View.GONE
                        subheaderText.visibility = View.INVISIBLE
                        addressListView.visibility = View.INVISIBLE
                        addAddressButton.visibility = View.INVISIBLE
                        eyebrowLayout.visibility = View.GONE
                        deliveryAvailabilityText.visibility = View.GONE
                        typeAheadListView.bringToFront()
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        searchField.visibility = View.VISIBLE
                        searchFieldLayout.visibility = View.VISIBLE
                        // Because editingDetails was set just before the animation, the button
                        // normally ends up GONE here.
                        addAddressButton.visibility = if (if (editingDetails) true else false) View.GONE else View.VISIBLE
                        searchField.bringToFront()
                        searchField.requestFocus()
                        // Recent addresses appear under the search field only when at least one
                        // was fetched.
                        if (!recentAddresses.isEmpty()) {
                            eyebrowLayout.visibility = View.VISIBLE
                            addressListView.visibility = View.VISIBLE
                            showAddressList(false)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                // The animation runs on the tapped button itself.
                v.startAnimation(slideAnimation)
            }
        }
        addAddressButton = view.findViewById(R.id.addAddressCTA)
        addAddressButton.setOnClickListener(addAddressListener)

        noAddressesLayout = view.findViewById<View>(R.id.layout_no_addresses) as RelativeLayout
        addressListView = view.findViewById<View>(R.id.list_view_address) as ComposeView
        // Gives the Compose view empty content at once so that it has something to draw before any
        // fetch returns.
        renderAddressList(emptyList())

        deliveryAvailabilityText = view.findViewById<View>(R.id.text_view_delivery_availability) as MarkDownTextView
        // The disclaimer is set only when every link in the config chain is present; otherwise the
        // view keeps its layout text.
        globalConfigModel.legalDisclaimers?.getDisclaimerData(LegalDisclaimers.DisclaimerLocation.ORDER_SETUP, true)?.disclaimerText?.markdown?.let {
            deliveryAvailabilityText.setMarkdownText(it)
        }

        // Both fetches run only for a customer with an id, and they run independently of each
        // other.
        if (accountManager.accountStore.customerId() != null) {
            FetchAddressesTask(accountManager.accountStore.customerId()).apply {
                setCallback(object : RetrofitTaskCallback<List<Address>> {
                    override fun onSuccess(responseObj: List<Address>) {
                        val addresses = responseObj as List<Address>
                        createView(addresses)
                    }

                    fun createView(addresses: List<Address>) {
                        // A result that arrives after the fragment stops being visible is dropped.
                        if (isVisible) {
                            val modifiable = ArrayList(addresses)
                            // An empty response leaves the previous list and the screen unchanged.
                            if (!CollectionUtils.isEmpty(modifiable)) {
                                savedAddresses = modifiable
                                showAddressList(true)
                            }
                        }
                    }
                })
            }.run {
                // Starts the task only if it is not already running.
                if (!isRunning) {
                    this.call()
                }
            }

            FetchRecentAddressesTask(accountManager.accountStore.customerId()).apply {
                setCallback(object : RetrofitTaskCallback<List<Address>> {
                    override fun onSuccess(responseObj: List<Address>) {
                        val addresses = responseObj as List<Address>
                        createView(addresses)
                    }

                    fun createView(addresses: List<Address>) {
                        if (isVisible) {
                            val modifiable = ArrayList(addresses)
                            if (!CollectionUtils.isEmpty(modifiable)) {
                                recentAddresses = modifiable
                                // Recent addresses are shown only while no saved addresses have
                                // arrived. If the saved fetch finishes later, its list replaces
                                // this one on screen.
                                if (savedAddresses.isEmpty()) {
                                    showAddressList(false)
                                }
                            }
                        }
                    }
                })
            }.run {
                if (!isRunning) {
                    this.call()
                }
            }
        }

        typeAheadListView = view.findViewById(R.id.type_ahead_listview)
        typeAheadListView.choiceMode = ListView.CHOICE_MODE_SINGLE

        // This fragment is passed in as the listener for the helper that drives suggestions from
        // the search field into typeAheadListView.
        typeAheadHelper = TypeAheadManager(requireContext(), searchField, typeAheadListView, true, this)

        searchFieldLayout.hint = getString(R.string.address_search_hint_text)
        return view
    }

    /**
     * Puts the chosen address's display text in the field so that it matches what is being looked
     * up.
     */
    override fun onAddressSelected(address: Address) {
        searchField.clearFocus()
        searchField.setText(address.displayAddress)

        selectAddress(address)
    }

    override fun onAddressCleansed(cleansedAddressDTO: CleansedAddressDTO) {
        // A cleansed address is wrapped as an Address and goes straight to the lookup without
        // another validation step.
        selectAddress(Address(cleansedAddressDTO, 1L, null))
    }

    override fun showError(enteredAddress: String) {
        searchField.clearFocus()

        // Input that is only whitespace is ignored: "  \t" becomes empty after the regex, so no
        // validation starts.
        if (enteredAddress.replace(Regex("\\s+"), "").isNotEmpty()) {
            validateAddress(context, enteredAddress)
        }
    }

    /**
     * Shows the keyboard for true and hides it for false, always targeting the search field.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            keyboardHelper.showKeyboard(searchField)
        } else {
            keyboardHelper.hideKeyboard(searchField)
        }
    }

    override fun onCountChanged(num: Int) {
        // A count of zero hides the list but keeps its space in the layout.
        addressListView.visibility = if (num == 0) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Addresses equal to one already in the saved list go straight to the lookup; any other
     * address is validated first, with the address object passed along.
     */
    override fun onAddressChosen(address: Address, isEdit: Boolean) {
        editingDetails = isEdit
        if (editingDetails) AnalyticsTracker.sendEventWithoutData(analyticsTracker.analytics, "Delivery - Edit Details link")

        if (savedAddresses.contains(address)) {
            selectAddress(address)
        } else {
            validateAddress(context, address.displayAddress, address)
        }
    }

    /**
     * The spinner is hidden on every event, but the result is applied only while resumed. A null
     * response keeps the earlier cafes list, yet it still takes the failure branch below.
     */
    @b_2
    fun onFetchCafesByAddressEvent(cafeSearchResult: CafeSearchResult) {
        val response = cafeSearchResult.response
        progressSpinner.hide(activity as ActivityCallback?)
        if (isResumed) {
            if (response != null) {
                cafes = response.getCafeList()
            }
            // An empty or null list gives no cafe; otherwise only the first cafe is used.
            val cafe = if (cafes == null || cafes!!.isEmpty()) null else cafes!![0]
            // If there is no response, no cafe or the first cafe has delivery disabled, a
            // transport error shows a snackbar; otherwise the user is offered pickup search
            // through cafeSearchDialog.
            if (response == null || cafe == null || !cafe.isDeliveryEnabled) {
                if (cafeSearchResult.error != null) {
                    errorSnackbarHelper.showResource(view, resources, R.string.addresses_loading_error, SnackbarStyle.DARK)
                } else {
                    cafeSearchDialog.showMessage(true, getString(R.string.delivery_not_available), selectedAddress?.address1 ?: "",
                        getString(R.string.delivery_not_available_button_text), getString(R.string.cancel))
                }
            } else if (response.isDeliveryAvailable) {
                // editingDetails picks the destination, and only ConfirmCafe is told that the
                // order type is delivery.
                val intent = if (editingDetails) {
                    Intent(context, DeliveryAddressActivity::class.java)
                } else {
                    Intent(context, ConfirmCafe::class.java).apply {
                        putExtra("com.telneto.bread.order.extra.type", OrderType.DELIVERY)
                    }
                }

                intent.apply {
                    putExtra("com.telneto.bread.extra.CAFE", cafe)
                    putExtra("com.telneto.bread.extra.CAFES", ArrayList<Cafe>(cafes!!))
                    putExtra("com.telneto.bread.address", selectedAddress)
                    // True only when the selected address equals one of the saved addresses.
                    putExtra("com.telneto.bread.using.saved.address", savedAddresses.contains(selectedAddress))
                    putExtra("FROM_CART_SUMMARY", fromCartSummary)
                    putExtra("FROM_RECENTS_AND_FAVORITES", fromRecentsAndFavorites)
                    putExtra("COMBO_BUNDLE", comboBundle)
                    putExtra("CONFIRM_CAFE_PREVIOUS_LOCATION", previousLocation)
                }

                startActivity(intent)
            } else {
                cafeSearchDialog.showMessage(true, getString(R.string.delivery_not_available), selectedAddress?.address1 ?: "",
                    getString(R.string.delivery_not_available_button_text), getString(R.string.cancel))
            }
            // Reset after every handled result so that the next pick starts from the default flow.
            editingDetails = false
        }
    }

    @b_2
    fun onValidateAddressEvent(event: AddressSelection) {
        // Keeps only the items accepted by ValidAddressPredicate and treats a null item list as
        // empty.
        val addressList = ArrayList(Collections2.filter(event.items ?: ArrayList(), ValidAddressPredicate()) as Collection<CleansedAddressDTO>)
        // With no valid matches the dialog shows the user's own text so that they can see what
        // failed.
        if (CollectionUtils.isEmpty(addressList)) {
            editingDetails = false
            validationDialog.showMessage(true, getString(R.string.validation_fail), searchField.text.toString(),
                getString(R.string.try_again), null)
        } else if (addressList.size == 1) {
            val address = Address(addressList[0], 1L, null)
            event.address?.run {
                address.setType(this.type)
            }
            selectAddress(address)
        } else {
            editingDetails = false
            // Several matches open the suggestion dialog, but only if it is not already added, so
            // repeated events do not show it twice.
            if (!addressListDialog.isAdded) {
                addressListDialog.arguments = Bundle().apply {
                    // The valid matches are passed to the dialog under this key.
                    putParcelableArrayList("ADDRESS_LIST_KEY", ArrayList<CleansedAddressDTO>(addressList))
                }
                addressListDialog.show(parentFragmentManager, DidYouMeanDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume, so this fragment is registered only between resume and pause.
        EnforcerProvider.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        EnforcerProvider.getInstance().register(this)
    }
}
