/*
 * Shows and edits the signed-in customer's profile: name, email, masked password, birthday, phone
 * numbers, addresses and special instructions. onCreate wires the lists and app bar, draws the
 * rows from an empty UserDetails, then calls fetchUserDetails. Fetch results are posted on
 * EventBus as events and handled by the methods that take those event types, which refill
 * userDetails and redraw. Tapping a row opens an edit fragment in content_frame if userModel
 * reports a recent authentication; otherwise it starts ReauthActivity with request code 200, and
 * onActivityResult reopens the chosen flow. Fragments report back through onUpdateSuccess and
 * onRemoveSuccess, address changes come back through the address events, and each successful path
 * ends in onBackPressed.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.AddressListAdapter as AddressAdapter
import app.adapters.PhoneListAdapter as PhoneAdapter
import app.client.core.checkout.InstructionsPrefs
import app.auth2.AuthManager as AccountManager
import events.AddAddressEvent
import events.UpdateAddressEvent as AddressUpdateEvent
import events.DeleteAddressEvent
import app.events2.ListResult as FetchPhoneNumbersEvent
import app.events2.ItemCount as ProgressSpinnerEvent
import app.events2.AddUpdateState as SignInEvent
import app.events2.UserLoadResult as UserDetailsEvent
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent as AppComponent2
import com.telneto.bread.order.OrderType2 as CheckoutDrawerType
import app.client.core.listeners.AddressItemClickListener
import app.client.core.listeners.PhoneItemClickListener
import d.a.a.r.i.ClickListener
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.ListViewHelper as ListHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.utils.isEmpty
import com.telneto.bread.common.utils.orDefault
import com.telneto.bread.network.utils.MainLoopHandler
import app.injection.AppGlobals
import app.location.ChangeType as AddressAction
import app.location.SnackbarStyle
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.account.views.ReauthActivity
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.UserDetails
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.network.fetchtasks.FetchAddressesTask
import com.telneto.bread.network.fetchtasks.PhoneNumbersFetchTask
import com.telneto.bread.network.fetchtasks.UserDetailsFetchTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import d.f.a.b.b
import javax.inject.Inject

/**
 * Implements View.OnClickListener for the profile rows and
 * MyInformationFlowFragment.OnSuccessfulUpdate so the edit fragments can report saves and removals
 * back here.
 */
class MyInformationActivity : BaseOmniActivity(), View.OnClickListener, MyInformationFlowFragment.OnSuccessfulUpdate {
    /**
     * Set from applicationContext in onCreate and used for both adapters, InstructionsPrefs, and
     * the CheckoutDrawerInfoActivity and SplashActivity intents.
     */
    lateinit var appContext: Context
    lateinit var instructionsPrefs: InstructionsPrefs
    lateinit var appBar: OmniAppBar
    /**
     * Starts as an empty UserDetails in onCreate and is replaced wholesale in onUserDetailsEvent,
     * so the first populateViews pass shows only fallback values.
     */
    lateinit var userDetails: UserDetails
    lateinit var phoneListView: ListView
    /**
     * This is the same list instance handed to phoneAdapter. onFetchPhoneNumbersEvent clears and
     * refills it in place, so the adapter sees new rows only as long as this field is never
     * reassigned.
     */
    lateinit var phones: ArrayList<Phone>
    lateinit var phoneAdapter: PhoneAdapter
    lateinit var addressListView: ListView
    lateinit var addressAdapter: AddressAdapter
    /**
     * Read from the EXTRA_ADD_ADDRESS intent extra. onResume consumes it once by clearing it
     * before it simulates a tap on add_address_view, so later resumes do not reopen the form.
     */
    var startWithAddAddress: Boolean = false
    /**
     * Starts at -1. onActivityResult reads it for UPDATE_PHONE to pick the phone to edit.
     */
    var selectedIndex = -1

    @Inject
    lateinit var keyboardHelper: KeyboardHelper

    @Inject
    lateinit var listHelper: ListHelper

    @Inject
    lateinit var userModel: AccountManager

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    @b
    fun onAddAddressEvent(event: AddAddressEvent) {
        // This is the only address event whose own success flag is passed on. The update and
        // delete handlers always pass true.
        handleAddressResult(event.success, AddressAction.ADDED)
    }

    @b
    fun onUpdateAddressEvent(event: AddressUpdateEvent) {
        handleAddressResult(true, AddressAction.UPDATED)
    }

    /**
     * A flow fragment calls this after a save. NAME and EMAIL copy the new values from
     * userModel.session into userDetails and redraw. PHONE and UPDATE_PHONE refetch the whole
     * phone list instead. Any other type leaves result empty, so the snackbar gets an empty
     * string.
     */
    override fun onUpdateSuccess(type: MyInformationFlowType) {
        var result = ""

        when (type) {
            MyInformationFlowType.NAME -> {
                userDetails.firstName = userModel.session.getFirstName()
                userDetails.lastName = userModel.session.getLastName()
                populateViews()
                result = getString(R.string.name_saved)
            }
            MyInformationFlowType.EMAIL -> {
                userDetails.emailAddress = userModel.session.getEmail()
                populateViews()
                result = getString(R.string.email_saved)
            }
            MyInformationFlowType.PASSWORD -> result = getString(R.string.password_update_success)
            MyInformationFlowType.PHONE -> {
                fetchPhoneNumbers()
                result = getString(R.string.phone_number_added)
            }
            MyInformationFlowType.UPDATE_PHONE -> {
                fetchPhoneNumbers()
                result = getString(R.string.phone_number_updated)
            }
            else -> {
            }
        }

        // The snackbar and keyboard hiding run before onBackPressed. That override, further down,
        // animates out the current fragment's view instead of calling super.
        snackbarHelper.showSnackbar(findViewById<View>(android.R.id.content), resources, result, SnackbarStyle.LIGHT, null, null)
        keyboardHelper.hideKeyboard(currentFocus)
        onBackPressed()
    }

    /**
     * Counterpart for removals, with no snackbar. BIRTHDAY reloads birthDate from userModel and
     * redraws, and populateViews then swaps in the add-birthday view if the birthday string is
     * empty. Phone removals refetch the list.
     */
    override fun onRemoveSuccess(type: MyInformationFlowType) {
        when (type) {
            MyInformationFlowType.BIRTHDAY -> {
                userDetails.birthDate = userModel.getBirthDate()
                populateViews()
            }
            MyInformationFlowType.PHONE, MyInformationFlowType.UPDATE_PHONE -> fetchPhoneNumbers()
            else -> {}
        }

        onBackPressed()
    }

    @b
    fun onDeleteAddressEvent(event: DeleteAddressEvent) {
        handleAddressResult(true, AddressAction.REMOVED)
    }

    /**
     * Shared end point for the three address events. If success is false nothing happens, so the
     * address form stays open. If success is true it closes the form, shows the message for the
     * action, and rebuilds the address list from a fresh fetch rather than editing it locally.
     */
    fun handleAddressResult(success: Boolean, action: AddressAction) {
        if (success) {
            onBackPressed()
            var result = ""

            when (action) {
                AddressAction.ADDED -> result = getString(R.string.profile_address_add_success)
                AddressAction.UPDATED -> result = getString(R.string.profile_address_update_success)
                AddressAction.REMOVED -> result = getString(R.string.profile_address_remove_success)
                else -> {
                }
            }

            snackbarHelper.showSnackbar(findViewById<View>(android.R.id.content), resources, result, SnackbarStyle.LIGHT, null, null)
            keyboardHelper.hideKeyboard(currentFocus)

            // The callback copies the fetched list into a new ArrayList, stores it on userDetails
            // and passes it to showAddresses. A failed fetch leaves the displayed addresses as
            // they were.
            val fetchAddressesTask = FetchAddressesTask(userModel.session.customerId())
            fetchAddressesTask.setCallback(object : RetrofitTaskCallback<List<Address>> {
                override fun onSuccess(result: List<Address>) {
                    userDetails.addresses = ArrayList(result as List<Address>)
                    showAddresses(userDetails.addresses)
                }

                override fun onException(e: TelnetoException?) {}
            })

            if (!fetchAddressesTask.isRunning) {
                fetchAddressesTask.call()
            }
        }
    }

    /**
     * Called from onCreate and after each change. Every call looks the views up by id again and
     * resets their labels, contents, visibility and click listeners, so repeated calls overwrite
     * the previous state.
     */
    fun populateViews() {
        val addAddressView = findViewById<ConstraintLayout>(R.id.add_address_view)
        addAddressView.setOnClickListener(this)
        // add_address_view and add_phone_view reuse one add-row layout, so add_textview is looked
        // up inside each container to give each row its own text.
        addAddressView.findViewById<TelnetoTextView>(R.id.add_textview).text = getString(R.string.add_address)

        val addPhoneView = findViewById<ConstraintLayout>(R.id.add_phone_view)
        addPhoneView.setOnClickListener(this)
        addPhoneView.findViewById<TelnetoTextView>(R.id.add_textview).text = getString(R.string.add_phone_number)

        // The name, email, password and birthday rows share one item layout. Each row's label and
        // content views are found inside its own container, and only the name row hides its
        // horizontal_spacer_my_info.
        val nameTextView = findViewById<RelativeLayout>(R.id.textview_name)
        nameTextView.findViewById<TelnetoTextView>(R.id.my_info_item_label).text = getString(R.string.account_name)
        nameTextView.findViewById<View>(R.id.horizontal_spacer_my_info).visibility = View.GONE
        // Each name part falls back to a single space through orDefault before the two are joined
        // with another space.
        val firstName = stringUtils.orDefault(userDetails.firstName, " ")
        val lastName = stringUtils.orDefault(userDetails.lastName, " ")
        nameTextView.findViewById<TelnetoTextView>(R.id.my_info_item_content).text = "$firstName $lastName"
        nameTextView.setOnClickListener(this)

        val emailTextView = findViewById<RelativeLayout>(R.id.textview_email)
        emailTextView.findViewById<TelnetoTextView>(R.id.my_info_item_label).text = getString(R.string.account_email)
        emailTextView.findViewById<TelnetoTextView>(R.id.my_info_item_content).text = stringUtils.orDefault(userDetails.emailAddress, " ")
        emailTextView.setOnClickListener(this)

        val passwordTextView = findViewById<RelativeLayout>(R.id.textview_password)
        passwordTextView.findViewById<TelnetoTextView>(R.id.my_info_item_label).text = getString(R.string.password)
        val passwordContent = passwordTextView.findViewById<TelnetoTextView>(R.id.my_info_item_content)
        passwordTextView.setOnClickListener(this)

        // If the session's loginType is FACEBOOK, in any letter case, the whole password row is
        // hidden rather than left empty.
        if ("FACEBOOK".equals(userModel.session.customer?.loginType, ignoreCase = true)) {
            passwordTextView.visibility = View.GONE
        } else {
            // Mask the password with one dot per character
            val passwordDisplayString = stringUtils.orDefault(userModel.getStoredPassword(), "").replace(".".toRegex(), "\u00B7 ")
            // For example, a stored password "abc" becomes "· · · ": three middle dots, each
            // followed by a space. A missing password falls back to an empty string and leaves the
            // content empty.
            passwordContent.text = passwordDisplayString
        }

        val birthdayTextView = findViewById<RelativeLayout>(R.id.textview_birthday)
        birthdayTextView.findViewById<TelnetoTextView>(R.id.my_info_item_label).text = getString(R.string.birthday)
        // The birthday content is drawn in disabled grey and gets no click listener, and onClick
        // has no case for textview_birthday. Only the add-birthday view, shown when the birthday
        // string is empty, opens the BIRTHDAY flow.
        birthdayTextView.findViewById<TelnetoTextView>(R.id.my_info_item_content).setTextColor(resources.getColor(R.color.disabled_grey, null))
        birthdayTextView.findViewById<TelnetoTextView>(R.id.my_info_item_content).text = userDetails.birthDateString()
        val addBirthdayView = findViewById<ConstraintLayout>(R.id.add_birthday_view)
        // Exactly one of the two birthday views stays visible: the add view when birthDateString()
        // is empty, the filled row otherwise.
        if (stringUtils.isEmpty(userDetails.birthDateString())) {
            birthdayTextView.visibility = View.GONE
            addBirthdayView.visibility = View.VISIBLE
            addBirthdayView.setOnClickListener(this)
        } else {
            addBirthdayView.visibility = View.GONE
            birthdayTextView.visibility = View.VISIBLE
        }

        val instructionsView = findViewById<View>(R.id.add_instructions_view)
        // Opens CheckoutDrawerInfoActivity in PROFILE mode with the instructions bundle key,
        // without waiting for a result. onResume redraws this row from InstructionsPrefs when the
        // user comes back.
        instructionsView.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                val checkoutDrawerInfoActivityIntent = Intent(appContext, CheckoutDrawerInfoActivity::class.java)
                checkoutDrawerInfoActivityIntent.putExtra("type", CheckoutDrawerType.PROFILE)
                checkoutDrawerInfoActivityIntent.putExtra("CHECKOUT_DRAWER_BUNDLE", "CHECKOUT_DRAWER_INSTRUCTIONS")
                startActivity(checkoutDrawerInfoActivityIntent)
            }
        })
    }

    /**
     * Maps the tapped view to a flow type and a fragment. Every known id uses
     * MyInformationFlowFragment except add_address_view, which uses AddEditAddressFragment. An
     * unknown id sets fragment to null and leaves type null.
     */
    override fun onClick(view: View) {
        var fragment: BaseOmniFragment? = MyInformationFlowFragment()
        val fragmentArgs = Bundle()
        var type: MyInformationFlowType? = null

        when (view.id) {
            R.id.textview_name -> type = MyInformationFlowType.NAME
            R.id.textview_email -> type = MyInformationFlowType.EMAIL
            R.id.textview_password -> type = MyInformationFlowType.PASSWORD
            R.id.add_birthday_view -> type = MyInformationFlowType.BIRTHDAY
            R.id.add_address_view -> {
                type = MyInformationFlowType.ADDRESS
                fragment = AddEditAddressFragment()
            }
            R.id.add_phone_view -> type = MyInformationFlowType.PHONE
            else -> fragment = null
        }

        // If the user authenticated recently, the fragment opens at once with FLOW_TYPE in its
        // arguments. Otherwise, when there is a type, ReauthActivity starts under request code 200
        // with the type as dest_my_information_flow_type, and onActivityResult reads that extra
        // back to open the same flow.
        if (userModel.isRecentlyAuthenticated()) {
            if (fragment != null) {
                fragmentArgs.putSerializable("FLOW_TYPE", type)
                fragment.arguments = fragmentArgs
            }
            showFragment(fragment)
        } else if (type != null) {
            val intent = Intent(this, ReauthActivity::class.java)
            intent.putExtra("dest_my_information_flow_type", type)

            @Suppress("DEPRECATION")
            startActivityForResult(intent, 200)
        }
    }

    /**
     * Fills the base-class dependencies and this class's own fields by hand before any view work.
     * populateViews, called at the end, already needs stringUtils and userModel.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_my_information)

        // The cast throws if AppGlobals.appComponent is not an AppComponent2.
        val appComponent = AppGlobals.appComponent as AppComponent2
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = MainLoopHandler()
        networkErrorHelper = AppComponent2.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.accountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        sharedPreferences = appComponent.sharedPreferences
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        speedOrderModel = appComponent.speedOrderModelProvider.get()
        stringUtils = StringUtils2()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        keyboardHelper = appComponent.keyboardHelper()
        listHelper = ListHelper()
        userModel = appComponent.accountManagerProvider.get()
        snackbarHelper = SnackbarHelper()

        startWithAddAddress = intent.getBooleanExtra("EXTRA_ADD_ADDRESS", false)

        appContext = applicationContext
        instructionsPrefs = InstructionsPrefs(appContext)
        userDetails = UserDetails()

        phoneListView = findViewById(R.id.phone_list_view)
        // phones must exist before PhoneAdapter is built, because the adapter receives this exact
        // list.
        phones = ArrayList()
        phoneAdapter = PhoneAdapter(appContext, phones)
        phoneListView.adapter = phoneAdapter
        phoneListView.onItemClickListener = PhoneItemClickListener(this)

        addressListView = findViewById(R.id.address_list_view)
        // The address adapter keeps its own addresses list, which showAddresses clears and
        // refills. The AddressItemClickListener is passed to the adapter and also set as the
        // list's item listener.
        addressAdapter = AddressAdapter(appContext, AddressItemClickListener(this))
        addressListView.adapter = addressAdapter
        addressListView.onItemClickListener = AddressItemClickListener(this)

        appBar = findViewById(R.id.my_information_appbar)

        animateViewEnterRight(window.decorView.findViewById<View>(R.id.content_frame))
        appBar.bottomShadow?.visibility = View.VISIBLE
        val backArrow = appBar.backArrow
        backArrow.visibility = View.VISIBLE
        backArrow.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                onBackPressed()
            }
        })
        appBar.setTitleText(getString(R.string.my_information))
        // The first draw uses the empty UserDetails so the rows have labels and click listeners
        // before the network result arrives.
        populateViews()
        fetchUserDetails()
    }

    /**
     * Touches no views. It turns the task callback into a UserDetailsEvent posted on EventBus, so
     * onUserDetailsEvent applies the result. Both the initial load and the reauth and sign-in
     * paths reuse this method.
     */
    fun fetchUserDetails() {
        val task = UserDetailsFetchTask(userModel.session.customerId())
        task.setCallback(object : RetrofitTaskCallback<UserDetails> {
            override fun onSuccess(result: UserDetails) {
                EventBus.getInstance().post(UserDetailsEvent().apply { user = result; success = true })
            }

            override fun onException(exception: TelnetoException) {
                EventBus.getInstance().post(UserDetailsEvent().apply { error = exception })
            }
        })

        if (!task.isRunning) {
            task.call()
        }
    }

    /**
     * A successful event carrying a user starts the separate phone fetch, replaces userDetails,
     * redraws the rows and shows its addresses. An event with an error shows a dark loading-error
     * snackbar. An event with neither is ignored.
     */
    @b
    fun onUserDetailsEvent(userDetailsEvent: UserDetailsEvent) {
        if (userDetailsEvent.success && userDetailsEvent.user != null) {
            fetchPhoneNumbers()
            userDetails = userDetailsEvent.user!!
            populateViews()
            showAddresses(userDetails.addresses)
        } else if (userDetailsEvent.error != null) {
            snackbarHelper.showResource(findViewById<View>(android.R.id.content), resources, R.string.my_information_loading_error, SnackbarStyle.DARK)
        }
    }

    /**
     * Success posts the fetched phones as a new ArrayList. Failure posts null items with the same
     * true flag, which onFetchPhoneNumbersEvent skips, so the shown phones stay unchanged.
     */
    fun fetchPhoneNumbers() {
        val phoneFetchTask = PhoneNumbersFetchTask(userModel.session.customerId())

        phoneFetchTask.setCallback(object : RetrofitTaskCallback<List<Phone>> {
            override fun onSuccess(result: List<Phone>) {
                EventBus.getInstance().post(FetchPhoneNumbersEvent(ArrayList(result), true))
            }

            override fun onException(exception: TelnetoException) {
                EventBus.getInstance().post(FetchPhoneNumbersEvent(null, true))
            }
        })

        if (!phoneFetchTask.isRunning) {
            phoneFetchTask.call()
        }
    }

    /**
     * Runs only when items is not null. It stores the phones on userDetails, then refills the
     * shared phones list in place. The list is not focusable during the refill, and its height is
     * measured before the adapter is notified.
     */
    @b
    fun onFetchPhoneNumbersEvent(event: FetchPhoneNumbersEvent) {
        (event.items as List<Phone>?)?.let {
            userDetails.phones = it
            val phoneList = userDetails.phones
            phoneListView.isFocusable = false
            phones.clear()
            phones.addAll(phoneList)
            ListHelper.measureListViewHeight(phoneListView)
            phoneAdapter.notifyDataSetChanged()
            phoneListView.isFocusable = true
        }
    }

    /**
     * The spinner's visibility follows the isVisible() value carried by each ProgressSpinnerEvent.
     */
    @b
    fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
        updateSpinnerVisibility(progressSpinnerEvent.isVisible())
    }

    /**
     * Same refill pattern as the phone list, but on the adapter's own addresses list. Here
     * notifyDataSetChanged runs both before and after measureListViewHeight.
     */
    fun showAddresses(addressList: List<Address>) {
        addressListView.isFocusable = false
        addressAdapter.addresses.clear()
        addressAdapter.addresses.addAll(addressList)
        addressAdapter.notifyDataSetChanged()
        ListHelper.measureListViewHeight(addressListView)
        addressAdapter.notifyDataSetChanged()
        addressListView.isFocusable = true
    }

    /**
     * Handles only request code 200, the code used for ReauthActivity. If the user is logged in
     * and data came back, the profile is refetched and any returned flow type is reopened. If not
     * logged in and the result is RESULT_CANCELED, the app restarts at SplashActivity with
     * NEW_TASK and CLEAR_TOP and this screen finishes. A logged-in result with null data does
     * nothing.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && userModel.isLoggedIn()) {
            if (data != null) {
                fetchUserDetails()
                if (data.extras != null) {
                    val flowType = data.extras!!.getSerializable("dest_my_information_flow_type") as MyInformationFlowType?

                    flowType?.let {
                        val fragment = MyInformationFlowFragment()
                        var passFlowType: MyInformationFlowType? = it
                        var omniFragment: BaseOmniFragment = fragment

                        when (it) {
                            // These types keep MyInformationFlowFragment and pass their own type
                            // as FLOW_TYPE unchanged.
                            MyInformationFlowType.BIRTHDAY, MyInformationFlowType.NAME, MyInformationFlowType.EMAIL,
                            MyInformationFlowType.PASSWORD, MyInformationFlowType.PHONE -> {}
                            MyInformationFlowType.UPDATE_PHONE -> {
                                // The phone is taken from phoneAdapter at selectedIndex. That
                                // index must point at a row of the current phone list when the
                                // reauth result arrives.
                                val selectedPhone = phoneAdapter.getItem(selectedIndex) as Phone
                                fragment.setPhone(selectedPhone)
                            }
                            // ADDRESS opens AddEditAddressFragment, the same fragment onClick
                            // uses for add_address_view. It receives a null FLOW_TYPE.
                            MyInformationFlowType.ADDRESS -> {
                                omniFragment = AddEditAddressFragment()
                                passFlowType = null
                            }
                            else -> passFlowType = null
                        }

                        // Any other type that reaches this point still gets
                        // MyInformationFlowFragment, but with a null FLOW_TYPE.
                        omniFragment.arguments = Bundle().apply {
                            putSerializable("FLOW_TYPE", passFlowType)
                        }
                        showFragment(omniFragment)
                    }
                }
            }
        } else if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED) {
            val cancelledIntent = Intent(appContext, SplashActivity::class.java)
            cancelledIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(cancelledIntent)
            finish()
        }
    }

    /**
     * Registers with EventBus and redraws the instructions row on every resume, so edits made in
     * CheckoutDrawerInfoActivity show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getInstance().register(this)

        val addInstructionsView = findViewById<View>(R.id.add_instructions_view) as ConstraintLayout
        // With saved instructions, the caret and add_image are hidden, default_card_text is shown
        // and the text has no left padding. Without them it is the reverse, with
        // instructions_my_info_padding on the left.
        addInstructionsView.findViewById<View>(R.id.caret).visibility =
                if (instructionsPrefs.hasInstructions())
                    View.GONE
                else
                    View.VISIBLE
        // The text is read straight from the SPECIAL_INSTRUCTIONS preference; if that key is
        // missing, it falls back to add_vehicle_description.
        val instructionsText = instructionsPrefs.sharedPreferences.getString("SPECIAL_INSTRUCTIONS", null)
                ?: instructionsPrefs.context.getString(R.string.add_vehicle_description)
        addInstructionsView.findViewById<TelnetoTextView>(R.id.add_textview).text = instructionsText
        addInstructionsView.findViewById<TelnetoTextView>(R.id.add_textview)
                .setPadding(if (instructionsPrefs.hasInstructions()) 0 else instructionsPrefs.context.resources.getDimensionPixelSize(R.dimen.instructions_my_info_padding), 0, 0, 0)
        addInstructionsView.findViewById<TelnetoTextView>(R.id.default_card_text).visibility =
                if (instructionsPrefs.hasInstructions())
                    View.VISIBLE
                else
                    View.GONE
        addInstructionsView.findViewById<View>(R.id.add_image).visibility =
                if (instructionsPrefs.hasInstructions())
                    View.GONE
                else
                    View.VISIBLE

        if (startWithAddAddress) {
            startWithAddAddress = false
            // onCreate has already given add_address_view its listener. Calling onClick directly
            // still goes through the recent-authentication check.
            onClick(findViewById(R.id.add_address_view))
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so the event handlers above only take events while the
        // activity is between onResume and onPause.
        EventBus.getInstance().unregister(this)
    }

    /**
     * Does not call super. It animates out the current fragment's view, or the whole content view
     * if there is no fragment or the fragment has no view. Every success path above uses this to
     * close the edit form.
     */
    override fun onBackPressed() {
        val auxiliaryFragment = getCurrentFragment()
        val fragmentView = auxiliaryFragment?.view
                ?: window.decorView.findViewById<View>(android.R.id.content)
        animateViewExitRight(fragmentView)
    }

    fun showFragment(fragment: BaseOmniFragment?) {
        // Every edit flow replaces whatever is in content_frame, the view onCreate animates in.
        fragmentTransactionHelper.replaceFragment(mFragmentManager, fragment, R.id.content_frame, true, false)
    }

    /**
     * An error restarts ReauthActivity with FROM_INVALID_AUTH_TOKEN under request code 200, so
     * onActivityResult handles the outcome. This intent sets no dest_my_information_flow_type.
     * With no error, the profile is simply refetched.
     */
    @b
    fun onSignInEvent(signInEvent: SignInEvent) {
        if (signInEvent.error != null) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, ReauthActivity::class.java).apply {
                putExtra("FROM_INVALID_AUTH_TOKEN", true)
            }, 200)
        } else {
            fetchUserDetails()
        }
    }
}
