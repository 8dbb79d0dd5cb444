/*
 * Shows and edits the signed-in user's profile: name, email, password, birthday, phone numbers,
 * addresses, special instructions and account deletion. onCreate binds the rows and list views and
 * connects the view model's flow-type and passcode LiveData to showing fragments. It then fills
 * the rows and starts a phone-number fetch. Results arrive as @Subscribe event-bus handlers,
 * registered in onResume and unregistered in onPause. Edit fragments report back through
 * handleFlowSaved and handleFlowDone, which update viewModel.userDetails, redraw the rows from it
 * and close the fragment with a back press.
 */
package com.telneto.bread.features.profile.views

import app.adapters.AddressListAdapter
import app.adapters.PhoneListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.account.views.ReauthActivity
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.OneTimePasscodeContent
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.UserDetails
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.utils.BusProvider
import com.telneto.bread.common.utils.ListViewHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.profile.viewmodels.ProfileViewModel
import com.telneto.bread.network.utils.isAccountDeletionEnabled
import com.telneto.bread.views.AddEditAddressFragment
import com.telneto.bread.views.SpecialInstructionsFragment
import eventbus.Subscribe
import events.AddAddressEvent
import app.events2.AddUpdateState
import events.DeleteAddressEvent
import app.events2.ItemCount
import app.events2.ListResult
import events.UpdateAddressEvent
import app.events2.UserLoadResult
import app.click.AddressSelectionListener
import app.location.ChangeType
import app.location.SnackbarStyle

/**
 * Serves as the click listener for its own rows and as the MyInformationListener callback target
 * for edit fragments. It also passes itself twice to the address adapter, which it uses as an
 * AddressSelectionListener.
 */
class MyInformationActivity : BaseOmniActivity(), View.OnClickListener, MyInformationListener, AddressSelectionListener {
    val viewModel by viewModels<ProfileViewModel>()

    private var appBar: OmniAppBar? = null
    private var phoneListView: ListView? = null
    private var addressListView: ListView? = null
    /**
     * The lazy phoneAdapter reads this property once, when the adapter is first built, so onCreate
     * assigns it before reading phoneAdapter. onUserPhoneNumbers refills it in place and never
     * reassigns it.
     */
    var phoneList: ArrayList<Phone>? = null
    private var addAddressView: ConstraintLayout? = null
    private var addPhoneView: ConstraintLayout? = null
    private var nameRow: RelativeLayout? = null
    private var emailRow: RelativeLayout? = null
    private var passwordRow: RelativeLayout? = null
    private var birthdayRow: RelativeLayout? = null
    private var addBirthdayView: ConstraintLayout? = null
    private var addInstructionsView: ConstraintLayout? = null

    /**
     * Built on first access, using whatever phoneList holds at that moment.
     */
    val phoneAdapter: PhoneListAdapter by lazy {
        PhoneListAdapter(this, phoneList)
    }
    val addressAdapter: AddressListAdapter by lazy {
        AddressListAdapter(this, this)
    }
    private var deleteAccountText: TelnetoTextView? = null
    /**
     * Forwards a result to handleFlowDone only when it is RESULT_OK and its data carries a
     * MyInformationFlowType extra keyed by that enum's class name. Cancelled results and missing
     * extras are ignored.
     */
    val addressResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null && result.data!!.getSerializableExtra(MyInformationFlowType::class.java.name) != null) {
            handleFlowDone(result.data!!.getSerializableExtra(MyInformationFlowType::class.java.name) as MyInformationFlowType)
        }
    }

    /**
     * Launched by onSignInEvent after a sign-in error. A successful reauth fetches phone numbers
     * again; any other result code finishes this activity.
     */
    val reauthResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            loadUserDetails()
        } else {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_information)
        TelnetoApp.getAppComponent().inject(this)
        k_2.O(this) { animateViewExitRight(window.decorView.findViewById(R.id.content_frame)) }
        phoneListView = findViewById(R.id.phoneListView)
        addressListView = findViewById(R.id.addressListView)
        appBar = findViewById(R.id.myInformationAppbar)
        addAddressView = findViewById(R.id.addAddressView)
        addPhoneView = findViewById(R.id.addPhoneView)
        nameRow = findViewById(R.id.textviewName)
        emailRow = findViewById(R.id.textviewEmail)
        passwordRow = findViewById(R.id.textviewPassword)
        birthdayRow = findViewById(R.id.textviewBirthday)
        addBirthdayView = findViewById(R.id.addBirthdayView)
        addInstructionsView = findViewById(R.id.addInstructionsView)
        deleteAccountText = findViewById(R.id.deleteAccountTextView)
        // The birthday, name, email and add-phone rows open the edit fragment for their flow. Other flow types
        // set by onClick show nothing here.
        viewModel.flowTypeEvent.observe(this) { flowType ->
            if (flowType == MyInformationFlowType.BIRTHDAY || flowType == MyInformationFlowType.NAME || flowType == MyInformationFlowType.EMAIL || flowType == MyInformationFlowType.PHONE) {
                showFragment(editFragment(flowType))
            }
        }
        viewModel.events.observe(this) { event ->
            if (event is OneTimePasscodeContent) {
                this.showFragment(OneTimePasscodeFragment.newInstance(event, MyInformationFlowType.NONE))
            }
        }
        // Must come before the next line, which first reads the lazy phoneAdapter; otherwise the
        // adapter would be built with a null list.
        phoneList = ArrayList()

        phoneListView?.adapter = phoneAdapter
        // The tapped position is kept in the view model's model. If the position is past the end
        // of phoneList, the fragment still opens but with no current or draft phone.
        phoneListView?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            viewModel.model.position = position
            // The edit fragment's phone flow edits the tapped phone; the draft is a copy to compare.
            showFragment(editFragment(MyInformationFlowType.UPDATE_PHONE).apply {
                phoneList?.getOrNull(position)?.let { currentPhone = it; draftPhone = Phone(it) }
            })
        }
        addressListView?.adapter = addressAdapter
        // The adapter item is cast to Address and stored as viewModel.selectedAddress before being
        // handed to AddEditAddressFragment under the same bundle key that onAddressChosen uses.
        addressListView?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val address = addressAdapter.getItem(position) as Address
            viewModel.selectedAddress = address
            val bundle = Bundle()
            bundle.putParcelable("com.telneto.bread.address", viewModel.selectedAddress)
            val addAddressFragment = AddEditAddressFragment()
            addAddressFragment.arguments = bundle
            showFragment(addAddressFragment)
        }

        animateViewEnterRight(window.decorView.findViewById(R.id.content_frame))
        appBar?.run {
            bottomShadow?.visibility = View.VISIBLE
            val arrow = backArrow
            arrow?.visibility = View.VISIBLE
            arrow?.setOnClickListener { onBackPressed() }
            showCenterText(getString(R.string.my_information))
        }

        // Fills the rows from whatever viewModel.userDetails holds now; they are filled again when
        // onUserDetailsEvent delivers a loaded user.
        populateFields()

        loadUserDetails()
        // The view model's pages (reset password) open as activities.
        viewModel.navigationManager.onCallback {
            if (it is NavigateToState) startActivity(it.data.getIntent(this))
        }
        h_2.L(findViewById<View>(R.id.content_frame)!!)
    }

    /**
     * Opens the same fragment with the same bundle key as a list tap, but does not update
     * viewModel.selectedAddress, and isSelected is not read.
     */
    override fun onAddressChosen(address: Address, isSelected: Boolean) {
        val addAddressFragment = AddEditAddressFragment()
        val bundle = Bundle()
        bundle.putParcelable("com.telneto.bread.address", address)
        addAddressFragment.arguments = bundle
        showFragment(addAddressFragment)
    }

    @Subscribe
    fun onAddAddressEvent(addAddressEvent: AddAddressEvent) {
        // Each address event goes through showAddressResultMessage, which closes the address
        // fragment before showing its snackbar.
        showAddressResultMessage(ChangeType.ADDED)
    }

    override fun onPause() {
        super.onPause()
        BusProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onUpdateAddressEvent(updateAddressEvent: UpdateAddressEvent) {
        showAddressResultMessage(ChangeType.UPDATED)
    }

    @Subscribe
    fun onDeleteAddressEvent(deleteAddressEvent: DeleteAddressEvent) {
        showAddressResultMessage(ChangeType.REMOVED)
    }

    @Subscribe
    fun onFetchPhoneNumbersEvent(fetchPhoneNumbersEvent: ListResult) {
        // Failed results and null item lists are dropped without a message. On success the items
        // replace viewModel.userDetails.phones, and the phone list is rebuilt from them.
        if (fetchPhoneNumbersEvent.success) {
            fetchPhoneNumbersEvent.items?.let { items ->
                viewModel.userDetails.phones = items as List<Phone>
                onUserPhoneNumbers(viewModel.userDetails.phones)
            }
        }
    }

    /**
     * Posts the flow type that matches the tapped view's id to flowTypeEvent. An unknown id posts
     * null, and a null view posts nothing. For example, tapping the name row posts NAME, which the
     * observer in onCreate turns into the name edit fragment.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            viewModel.flowTypeEvent.value = when (view.id) {
                R.id.addAddressView -> {
                    MyInformationFlowType.ADDRESS
                }
                R.id.textviewEmail -> {
                    MyInformationFlowType.EMAIL
                }
                R.id.textviewName -> {
                    MyInformationFlowType.NAME
                }
                R.id.addPhoneView -> {
                    MyInformationFlowType.PHONE
                }
                R.id.addBirthdayView -> {
                    MyInformationFlowType.BIRTHDAY
                }
                R.id.textviewPassword -> {
                    MyInformationFlowType.PASSWORD
                }
                R.id.deleteAccountTextView -> {
                    MyInformationFlowType.DELETE_ACCOUNT
                }
                else -> null
            }
        }
    }

    /**
     * Registers for bus events, then rereads the SPECIAL_INSTRUCTIONS preference on every resume
     * so the instructions row matches the value stored at that moment.
     */
    override fun onResume() {
        super.onResume()
        BusProvider.getInstance().register(this)

        // When instructions are saved, the caret and the add icon are hidden, the saved text
        // replaces the placeholder with no left padding, and defaultCardText is shown. With no
        // saved value the reverse holds.
        val instructionsCaret = addInstructionsView?.findViewById<ImageView?>(R.id.caret)
        instructionsCaret?.visibility =
            if (viewModel.model.preferences.getString("SPECIAL_INSTRUCTIONS", null) != null) View.GONE else View.VISIBLE

        val instructionsTextView = addInstructionsView?.findViewById<TelnetoTextView?>(R.id.addTextview)
        instructionsTextView?.text =
            viewModel.model.preferences.getString("SPECIAL_INSTRUCTIONS", null) ?: getString(R.string.add_vehicle_description)

        instructionsTextView?.setPadding(
            if (viewModel.model.preferences.getString("SPECIAL_INSTRUCTIONS", null) != null) 0 else resources.getDimensionPixelSize(
                R.dimen.instructions_my_info_padding),
            0,
            0,
            0
        )

        val defaultCardTextView = addInstructionsView?.findViewById<TelnetoTextView?>(R.id.defaultCardText)
        defaultCardTextView?.visibility =
            if (viewModel.model.preferences.getString("SPECIAL_INSTRUCTIONS", null) != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val addCircle = addInstructionsView?.findViewById<ImageView?>(R.id.addImage)
        addCircle?.visibility =
            if (viewModel.model.preferences.getString("SPECIAL_INSTRUCTIONS", null) == null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // A one-shot flag in saved state. It is removed before acting so a later resume does not
        // reopen the flow, and then a tap on the add-address row is simulated, which posts ADDRESS
        // to flowTypeEvent.
        val extraAddAddress = viewModel.savedStateHandle.get<Boolean>("EXTRA_ADD_ADDRESS") ?: false
        if (extraAddAddress) {
            viewModel.savedStateHandle.remove<Boolean>("EXTRA_ADD_ADDRESS")
            onClick(addAddressView)
        }
    }

    @Subscribe
    fun onSignInEvent(signInEvent: AddUpdateState) {
        // Any error sends the user to reauth with FROM_INVALID_AUTH_TOKEN set, and
        // reauthResultLauncher handles the outcome. With no error, the phone numbers are fetched
        // again.
        if (signInEvent.error != null) {
            val reAuthIntent = Intent(this, ReauthActivity::class.java)
            reAuthIntent.putExtra("FROM_INVALID_AUTH_TOKEN", true)
            reauthResultLauncher.launch(reAuthIntent)
        } else {
            loadUserDetails()
        }
    }

    @Subscribe
    fun onUserDetailsEvent(userDetailsEvent: UserLoadResult) {
        val user: UserDetails? = userDetailsEvent.user
        // Needs both isSuccess and a non-null user. A result that fails without an error object
        // changes nothing and shows no snackbar.
        if (userDetailsEvent.isSuccess && user != null) {
            // Passwordless accounts and accounts with no stored password hide the password row.
            // populateFields also hides it but never shows it again, so once hidden it stays
            // hidden for the life of the activity.
            if (user.isPasswordless == true || telnetoAccountManager.getStoredPassword().isNullOrEmpty()) {
                passwordRow?.visibility = View.GONE
            }
            refreshUserDetails()
            viewModel.userDetails = user
            populateFields()
            // Addresses are filled only from this event, while phones come from
            // onFetchPhoneNumbersEvent.
            onUserAddresses(user.addresses)
        } else if (userDetailsEvent.error != null) {
            SnackbarHelper.showResourceFor(
                viewModel.snackbarHelper,
                this.findViewById(android.R.id.content),
                resources,
                R.string.my_information_loading_error,
                SnackbarStyle.DARK)
        }
    }

    @Subscribe
    fun onProgressSpinnerEvent(progressSpinnerEvent: ItemCount) {
        updateSpinnerVisibility(progressSpinnerEvent.hasItems())
    }

    /**
     * Rewrites every row from viewModel.userDetails and the stored password, and reattaches the
     * click listeners. Each call only sets text, visibility and listeners, so it is called again
     * after every change the activity learns about.
     */
    private fun populateFields() {
        addAddressView?.setOnClickListener(this)
        addAddressView?.findViewById<TelnetoTextView?>(R.id.addTextview)?.text = getString(R.string.add_address)

        addPhoneView?.setOnClickListener(this)
        addPhoneView?.findViewById<TelnetoTextView?>(R.id.addTextview)?.text = getString(R.string.add_phone_number)

        nameRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemLabel)?.text = getString(R.string.account_name)
        nameRow?.findViewById<View?>(R.id.horizontalSpacerMyInfo)?.visibility = View.GONE
        nameRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemContent)?.text = viewModel.stringUtils.orDefault(viewModel.userDetails.firstName, " ") + " " + viewModel.stringUtils.orDefault(viewModel.userDetails.lastName, " ")
        nameRow?.setOnClickListener(this)

        emailRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemLabel)?.text = getString(R.string.account_email)
        emailRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemContent)?.text = viewModel.stringUtils.orDefault(viewModel.userDetails.emailAddress, " ")
        emailRow?.setOnClickListener(this)

        passwordRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemLabel)?.text = getString(R.string.password)
        passwordRow?.setOnClickListener(this)

        // Every character of the stored password is shown as a dot
        passwordRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemContent)?.text = viewModel.stringUtils.orDefault(viewModel.telnetoAccountManager.getStoredPassword(), "").replace(".".toRegex(), "\u00b7 ")

        if (telnetoAccountManager.getStoredPassword().isNullOrEmpty()) {
            passwordRow?.visibility = View.GONE
        }

        birthdayRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemLabel)?.text = getString(R.string.birthday)

        // The birthday text is drawn in the disabled grey, and the birthday row never gets a click
        // listener, so an existing birthday cannot be opened from here.
        birthdayRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemContent)?.setTextColor(getResources().getColor(R.color.disabled_grey, null))

        birthdayRow?.findViewById<TelnetoTextView?>(R.id.myInfoItemContent)?.text = viewModel.userDetails.birthDateString()

        val userDetails = viewModel.userDetails.birthDateString()

        // A blank birthday string swaps the read-only row for the add-birthday row, which is the
        // only birthday view wired to onClick and posts BIRTHDAY.
        if (viewModel.stringUtils.isBlank(userDetails)) {
            birthdayRow?.visibility = View.GONE
            addBirthdayView?.visibility = View.VISIBLE
            addBirthdayView?.setOnClickListener(this)
        } else {
            addBirthdayView?.visibility = View.GONE
            birthdayRow?.visibility = View.VISIBLE
        }

        addInstructionsView?.setOnClickListener { showFragment(SpecialInstructionsFragment()) }

        // The deletion link is shown only when the global config enables it; tapping it posts
        // DELETE_ACCOUNT through onClick.
        deleteAccountText?.visibility = if (globalConfigModel.isAccountDeletionEnabled) View.VISIBLE else View.GONE
        deleteAccountText?.setOnClickListener(this)
        deleteAccountText?.makeTextViewUnderlined()
    }

    private fun refreshUserDetails() {
        viewModel.loadUserDetails()
    }

    /**
     * EMAIL and NAME copy the saved values from the account store into userDetails and redraw the
     * rows at once, while the phone and OTP flows start a reload instead. UPDATE_PHONE takes its
     * text from the passcode content and may pass null, and unlisted flow types pass an empty
     * string to the snackbar.
     */
    override fun handleFlowSaved(flowType: MyInformationFlowType) {
        val message: String? = when (flowType) {
            MyInformationFlowType.EMAIL -> {
                viewModel.userDetails.emailAddress = viewModel.telnetoAccountManager.accountStore.getEmail()
                populateFields()
                getString(R.string.email_saved)
            }
            MyInformationFlowType.NAME -> {
                viewModel.userDetails.firstName = viewModel.telnetoAccountManager.accountStore.getFirstName()
                viewModel.userDetails.lastName = viewModel.telnetoAccountManager.accountStore.getLastName()
                populateFields()
                getString(R.string.name_saved)
            }
            MyInformationFlowType.PASSWORD -> getString(R.string.password_update_success)
            MyInformationFlowType.PHONE -> {
                refreshUserDetails()
                getString(R.string.phone_number_added)
            }
            MyInformationFlowType.UPDATE_PHONE -> {
                refreshUserDetails()
                viewModel.oneTimePasscodeContent?.successSnackbarCopy
            }
            MyInformationFlowType.UPDATE_MFA_PHONE -> {
                refreshUserDetails()
                getString(R.string.two_step_verification_has_been_enabled_on_this_number)
            }
            MyInformationFlowType.ENABLE_OTP -> {
                refreshUserDetails()
                getString(R.string.otp_enabled_success)
            }
            else -> ""
        }
        SnackbarHelper.showTextFor(viewModel.snackbarHelper, this.findViewById(android.R.id.content), (resources),
            message, SnackbarStyle.LIGHT)
        viewModel.keyboardHelper.hideKeyboard(currentFocus)
    }

    /**
     * Focus is turned off while the list is refilled and resized, then turned back on. A null
     * phones list leaves the list empty.
     */
    private fun onUserPhoneNumbers(phones: List<Phone>?) {

        phoneListView?.isFocusable = false
        phoneList?.clear()
        if (phones != null) {
            phoneList?.addAll(phones)
        }
        // The add-phone row shows only when there are no phones; for example, two loaded phones
        // hide it, and the list rows are the only way to edit them.
        addPhoneView?.visibility = if (phoneList?.isNotEmpty() == true) View.GONE else View.VISIBLE

        ListViewHelper.measureListViewHeight(phoneListView)
        phoneAdapter.notifyDataSetChanged()
        phoneListView?.isFocusable = true
    }

    /**
     * BIRTHDAY copies the stored birth date into userDetails and redraws the rows, and PHONE and
     * UPDATE_PHONE start a reload. Every flow type then acts as one back press, which dismisses
     * the edit fragment.
     */
    override fun handleFlowDone(flowType: MyInformationFlowType) {
        if (flowType === MyInformationFlowType.BIRTHDAY) {
            viewModel.userDetails.birthDate = viewModel.telnetoAccountManager.getBirthDate()
            populateFields()
        } else if (flowType === MyInformationFlowType.UPDATE_PHONE || flowType === MyInformationFlowType.PHONE) {
            refreshUserDetails()
        }
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Replaces the adapter's addresses list in place, so an empty list clears the view. Focus is
     * disabled during the refill and resize and restored after.
     */
    private fun onUserAddresses(addresses: List<Address>) {
        addressListView?.isFocusable = false
        addressAdapter.addresses.clear()
        addressAdapter.addresses.addAll(addresses)
        addressAdapter.notifyDataSetChanged()

        ListViewHelper.measureListViewHeight(addressListView)
        addressAdapter.notifyDataSetChanged()
        addressListView?.isFocusable = true
    }

    /**
     * Closes the address fragment with a back press first, then shows the success snackbar, hides
     * the keyboard and reloads the profile. Any change type other than the three checked leaves
     * the message empty.
     */
    private fun showAddressResultMessage(changeType: ChangeType) {
        onBackPressedDispatcher.onBackPressed()
        var message = ""
        if (changeType === ChangeType.ADDED) {
            message = getString(R.string.profile_address_add_success)
        } else if (changeType === ChangeType.UPDATED) {
            message = getString(R.string.profile_address_update_success)
        } else if (changeType === ChangeType.REMOVED) {
            message = getString(R.string.profile_address_remove_success)
        }
        SnackbarHelper.showTextFor(
            viewModel.snackbarHelper,
            this.findViewById(android.R.id.content),
            resources,
            message,
            SnackbarStyle.LIGHT
        )
        viewModel.keyboardHelper.hideKeyboard(currentFocus)
        viewModel.loadProfile()
    }

    /**
     * Only asks the view model for phone numbers. The call that loads the full user, with
     * addresses, is refreshUserDetails.
     */
    fun loadUserDetails() {
        viewModel.getPhoneNumbers()
    }

    /** The edit fragment for one information flow; it reads the flow type from FLOW_TYPE. */
    private fun editFragment(flowType: MyInformationFlowType) =
        MyInformationEditFragment().apply { arguments = bundleOf("FLOW_TYPE" to flowType) }

    /**
     * Every fragment opened here goes through the view model's dateUtils.addFragment with true as
     * its third argument. handleFlowDone and showAddressResultMessage dismiss these fragments with
     * a back press.
     */
    fun showFragment(fragment: BaseOmniFragment) {
        viewModel.dateUtils.addFragment(supportFragmentManager, fragment, true)
    }

    companion object {
        const val NO_RESULT = 0
    }

}
