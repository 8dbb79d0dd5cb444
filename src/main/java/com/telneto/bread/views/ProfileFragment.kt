/*
 * Shows the profile and settings screen. It binds a fixed set of navigation rows, a birthday
 * prompt and an address prompt, and sends every click through one onClick handler. Rows that need
 * a fresh session go through openProtectedScreen, which stores the target screen and either starts
 * it at once or launches ReauthActivity; an OK result from reauth starts the stored target. Each
 * onResume fetches the customer's addresses, and CheckForAddressesCallback writes hasAddresses
 * back and may call showAddressCta. The birthday prompt appears only for accounts with no default
 * store, and a saved birthday comes back later as a BirthdayUpdatedEvent on the event bus
 * registered in onCreate.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.account.views.DatePickerMonthDayFragment
import com.telneto.bread.account.views.ReauthActivity
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.network.fetchtasks.FetchAddressesTask
import app.shared.core.data.account.AccountManager
import app.shared.core.data.events.BirthdayUpdatedEvent
import events.SignOutEvent
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.GlobalConfigModel
import app.shared.core.legal.ParalegalProvider
import app.location.SnackbarStyle
import d.a.a.r.i.ClickListener
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponentImpl
import kotlinx.android.synthetic.main.fragment_profile.*
import java.util.Locale
import java.util.Objects
import javax.inject.Inject

class ProfileFragment : BaseOmniFragment(), View.OnClickListener {

    /**
     * The first click sets this, and branches that open other screens leave it set, so repeated
     * taps are ignored until onResume clears it. The birthday and not-now branches clear it at
     * once because they stay on this screen.
     */
    private var clickLocked = false
    private var birthdaySet = false
    private var birthdayDay = 0
    private var birthdayMonth = 0
    /**
     * CheckForAddressesCallback sets this from the fetch result. The not-now and birthday-event
     * paths read it to decide whether the address prompt follows.
     */
    var hasAddresses = true   // true to force hide of address selector by default until we have an answer from backend
    private var birthdayPicker: DatePickerMonthDayFragment? = null
    /**
     * The screen that startTargetActivity opens. It is kept across the reauth round trip so the
     * launcher result can finish the same navigation.
     */
    private var targetActivity: Class<*>? = null
    /**
     * When true, startTargetActivity adds EXTRA_ADD_ADDRESS. openProtectedScreen resets it, and
     * only the address prompt's reauth path sets it.
     */
    private var targetAddAddress = false
    /**
     * Read from the arguments in onCreate; onCreateView uses it to decide whether the inflated
     * view slides in.
     */
    private var animateEntry = false

    /**
     * This is registered in a property initializer, so it exists before the fragment is created,
     * as the Activity Result API requires. The target opens only when reauth returned RESULT_OK,
     * the account is signed in and a target was stored; otherwise nothing happens.
     */
    private val reauthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && telnetoAccountManager.isSignedIn() && targetActivity != null) {
            startTargetActivity()
        }
    }

    @Inject lateinit var paralegal: ParalegalProvider
    @Inject lateinit var globalConfig: GlobalConfigModel
    @Inject lateinit var snackbarUtil: SnackbarHelper
    @Inject lateinit var stringUtils: StringUtils
    @Inject lateinit var telnetoAccountManager: AccountManager

    /**
     * Fills the injected fields by hand from the app component, so they can be used from
     * construction onward.
     */
    init {
        (TelnetoApp.getAppComponent() as AppComponentImpl).let {
            analytics = it.analyticsProvider.get()
            globalConfigModel = it.globalConfigModelProvider.get()
            handler = AnalyticsTracker()
            sharedPreferences = it.sharedPreferences
            snackbarHelper = SnackbarHelper()
            telnetoAccountManager = it.accountManagerProvider.get()
            // requireNonNull makes a null paralegal provider fail construction with this message
            // rather than fail later at first use.
            paralegal = Objects.requireNonNull(it.appModule.provideParalegal(it.context),
                    "Cannot return null from a non-@Nullable @Provides method")
            snackbarUtil = SnackbarHelper()
            stringUtils = StringUtils()
            globalConfig = it.globalConfigModelProvider.get()
        }
    }

    override fun onClick(view: View) {
        // Clicks while locked are dropped entirely, including sign-out and link taps.
        if (!clickLocked) {
            clickLocked = true
            when (view.id) {
                R.id.my_info_row_id -> {
                    openProtectedScreen(MyInformationActivity::class.java)
                }
                R.id.button_and_image_layout -> {
                    // The date picker stays on this screen, so the lock is released right away.
                    clickLocked = false
                    //to prevent multiples
                    if (birthdayPicker?.isAdded != true) {
                        birthdayPicker = DatePickerMonthDayFragment()
                        // The listener only stores the chosen month and day and turns the not-now
                        // link into a Save action. The birthday is saved later, when that link is
                        // clicked and the not_now_text branch runs.
                        birthdayPicker!!.datePickerFragmentListener = DatePickerMonthDayFragment.DatePickerMonthDayFragmentListener { month, day, string ->
                            birthdayDay = day
                            birthdayMonth = month
                            birthdaySet = true

                            birthday_cta?.findViewById<TelnetoTextView>(R.id.birthday_button_text)?.setText(string)
                            val not_now = birthday_cta.findViewById<TelnetoTextView>(R.id.not_now_text)
                            not_now?.apply {
                                contentDescription = getString(R.string.save_birthday) + " " + string
                                text = getString(R.string.save)
                            }

                            birthday_cta?.findViewById<ImageView>(R.id.cake_image)
                                    ?.setImageResource(R.drawable.ico_birthday_cake_lit_white)
                        }
                        birthdayPicker!!.show(parentFragmentManager, DatePickerMonthDayFragment::class.java.simpleName)
                    }
                }
                R.id.my_telneto_row_id -> {
                    openProtectedScreen(CyreRixCardActivity::class.java)
                }
                R.id.payment_row_id -> {
                    // The saved payment methods are managed on the payment methods screen.
                    openProtectedScreen(com.telneto.bread.features.payment.PaymentMethodsActivity::class.java)
                }
                R.id.taste_preferences_row_id -> {
                    openProtectedScreen(UserPreferencesActivity::class.java)
                }
                R.id.past_orders_row_id -> {
                    openProtectedScreen(PastOrderListActivity::class.java)
                }
                R.id.notifications_row_id -> {
                    openProtectedScreen(CommunicationPreferencesActivity::class.java)

                }
                // Drive-thru detection opens the same communication preferences screen as the
                // notifications row.
                R.id.driveThruDetection -> {
                    openProtectedScreen(CommunicationPreferencesActivity::class.java)
                }
                R.id.social_accounts_row_id -> {
                    openProtectedScreen(SocialAccountsActivity::class.java)
                }
                // The same view acts as Save after a birthday is picked and as a dismiss link
                // otherwise.
                R.id.not_now_text -> {
                    clickLocked = false

                    // The cases are checked in order. A picked birthday and no default store saves
                    // the birthday. No store and no birthday shows the address prompt if the fetch
                    // found no addresses, and otherwise hides the birthday prompt. With a default
                    // store, only the address prompt is hidden.
                    if (birthdaySet && !hasDefaultStore()) {
                        telnetoAccountManager.updateBirthday(birthdayDay, birthdayMonth) //only if user has NOT selected a default store
                    } else if (!hasDefaultStore()) {
                        if (!hasAddresses) {
                            showAddressCta()
                        } else {
                            birthday_cta.visibility = View.GONE
                        }

                    } else {
                        address_cta.visibility = View.GONE
                    }
                }
                R.id.textview_sign_out -> {
                    // Sign-out keeps the click lock set. The SignOutEvent goes to whatever is
                    // registered on the bus.
                    telnetoAccountManager.signOut()
                    EventBus.getInstance().fire(SignOutEvent())
                }
                R.id.profile_terms -> {
                    val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bakery-cafe.example/en-us/company-information/terms-of-use.nohead.html"))
                    startActivity(browserIntent)
                }
                R.id.profile_privacy -> {
                    val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bakery-cafe.example/en-us/company-information/privacy-policy.nohead.html"))
                    startActivity(browserIntent)
                }
                else -> {
                    // Any view wired to this listener but not matched above ends up here, and the
                    // lock stays set until onResume.
                    snackbarUtil.showSnackbar(this.view, resources, "Unknown Error", SnackbarStyle.DARK)
                }
            }
        }
    }

    /**
     * Does nothing unless the fragment is visible, because it reaches into the address_cta and
     * birthday_cta views.
     */
    fun showAddressCta() {
        if (isVisible) {
            address_cta.findViewById<TelnetoButton>(R.id.button_address_cta).setOnClickListener(object : ClickListener() {
                // With an invalid session, it records MyInformationActivity with the add-address
                // flag and goes through reauth, so the launcher result opens that screen with
                // EXTRA_ADD_ADDRESS. With a valid session, it opens the screen directly.
                override fun handleClick(v: View) {
                    if (!telnetoAccountManager.isSessionValid()) {
                        targetActivity = MyInformationActivity::class.java
                        targetAddAddress = true
                        launchReauth()
                    } else {
                        // This is set to true before the add screen opens, so the not-now and
                        // birthday-event paths will not show the prompt again until the next fetch
                        // result overwrites it.
                        hasAddresses = true

                        val intent = Intent(activity, MyInformationActivity::class.java)
                        intent.putExtra("EXTRA_ADD_ADDRESS", true)
                        startActivity(intent)
                        // Passing zero for both animation resources turns off the transition
                        // animation.
                        activity?.overridePendingTransition(0, 0)
                    }
                }
            })

            // The not-now link inside birthday_cta becomes the address prompt's dismiss link and
            // still routes to onClick.
            val not_now = birthday_cta.findViewById<TelnetoTextView>(R.id.not_now_text)
            not_now?.let {
                not_now.text = not_now.context?.getString(R.string.not_now_thanks)
                not_now.contentDescription = not_now.context?.getString(R.string.address_cta_dismiss_content_description)
                not_now.setOnClickListener(this)
                it.styleAsLink()
            }


            // The host must be a ProfileActivity or null, or the cast throws. Without a default
            // store the birthday prompt was showing, so it slides out as the address prompt slides
            // in. With a store, the address prompt enters alone from the top.
            val parentActivity = (activity as ProfileActivity?)
            if (!hasDefaultStore()) {
                parentActivity?.animateViewExitUp(birthday_cta)
                parentActivity?.animateViewEnterUp(address_cta)
            } else {
                parentActivity?.animateViewEnterTop(address_cta)
            }
        }
    }

    /**
     * The extra marks the launch as caused by an invalid token, and reauthLauncher handles the
     * result.
     */
    fun launchReauth() {
        val reauthIntent = Intent(context, ReauthActivity::class.java).apply {
            putExtra("FROM_INVALID_AUTH_TOKEN", true)
        }

        reauthLauncher.launch(reauthIntent)
    }

    /**
     * Clears targetAddAddress so a flag left over from the address prompt does not add the
     * add-address extra to an unrelated screen.
     */
    fun openProtectedScreen(targetActivity: Class<*>) {
        this.targetActivity = targetActivity
        targetAddAddress = false

        if (!telnetoAccountManager.isSessionValid()) {
            launchReauth()
        } else {
            startTargetActivity()
        }
    }

    fun hasDefaultStore(): Boolean {
        // True whenever the account manager returns any default store. This controls whether the
        // prompts are shown and which branch the birthday save takes.
        return telnetoAccountManager.getDefaultStore() != null
    }

    fun startTargetActivity() {

        // targetActivity must be set before this is called. The ACTIVITY extra names this fragment
        // as the caller.
        val intent = Intent(activity, targetActivity).apply {
            putExtra("com.telneto.bread.extra.ACTIVITY", ProfileFragment::class.java.simpleName)
            if (targetAddAddress) putExtra("EXTRA_ADD_ADDRESS", true)
        }

        activity?.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key defaults to true, but when there is no arguments bundle at all the result
        // is false.
        animateEntry = arguments?.getBoolean("com.telneto.bread.extra.ANIMATE", true) ?: false
        // Pairs with the unregister call in onDestroy, so the subscription covers the fragment's
        // whole life, not just its view.
        EventBus.getInstance().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        if (animateEntry) {
            (activity as ProfileActivity?)?.animateViewEnterRight(view)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val textViewSignOut = view.findViewById<TelnetoTextView>(R.id.textview_sign_out)
        textViewSignOut.setOnClickListener(this)

        val privacy = view.findViewById<TelnetoTextView>(R.id.profile_privacy)
        privacy.styleAsLink()
        privacy.setOnClickListener(this)

        view.findViewById<TelnetoTextView>(R.id.profile_terms).let {
            it.setText(paralegal.getTermsOfUse())
            it.styleAsLink()
            it.setOnClickListener(this)
        }

        val birthday_cta = view.findViewById<View>(R.id.birthday_cta)
        // The birthday prompt is offered only to accounts without a default store.
        birthday_cta.visibility = if (hasDefaultStore()) View.GONE else View.VISIBLE

        // The app bar is optional in the layout. Its back arrow and shadow are shown only when
        // they exist.
        val mAppBar: OmniAppBar? = view.findViewById(R.id.profile_appbar)
        if (null != mAppBar) {
            val mBackArrow = mAppBar.getBackArrow()
            if (null != mBackArrow) {
                mBackArrow.setVisibility(View.VISIBLE)
            }
            val mBottomShadow = mAppBar.getBottomShadow()
            if (null != mBottomShadow) {
                mBottomShadow.setVisibility(View.VISIBLE)
            }
            if (null != mBackArrow) {
                mBackArrow.setOnClickListener(InitAppbarBackListener(this))
            }
            mAppBar.setTitleText(this.getString(R.string.profile_and_settings))
        }


        // Each id must be a RelativeLayout in the inflated layout, because the lookup result below
        // is used without a null check.
        val rowIds = mutableListOf(R.id.my_info_row_id, R.id.past_orders_row_id, R.id.payment_row_id,
                R.id.my_telneto_row_id, R.id.taste_preferences_row_id, R.id.notifications_row_id,
                R.id.driveThruDetection,
                R.id.social_accounts_row_id)


        for (rowId in rowIds) {
            val rowView = view.findViewById<RelativeLayout>(rowId)
            // Every row shares onClick, which tells them apart by view id.
            rowView.setOnClickListener(this)

            when (rowId) {
                R.id.my_info_row_id -> {
                    bindRow(rowView, this.getString(R.string.my_information),
                            this.getString(R.string.update_addresses_etc), R.drawable.ico_my_information, true)
                }
                R.id.past_orders_row_id -> {
                    bindRow(rowView, this.getString(R.string.past_orders),
                            this.getString(R.string.see_previous_orders), R.drawable.ico_past_orders, true)
                }
                R.id.payment_row_id -> {
                    bindRow(rowView, this.getString(R.string.payment_and_gcs),
                            this.getString(R.string.manage_cards), R.drawable.ico_payment_method, true)
                }
                R.id.my_telneto_row_id -> {
                    bindRow(rowView, this.getString(R.string.my_telneto_number),
                            this.getString(R.string.view_cyrerix_card), R.drawable.ico_cyrerix_card, true)
                }
                R.id.taste_preferences_row_id -> {
                    bindRow(rowView, this.getString(R.string.taste_preferences),
                            this.getString(R.string.share_preferences), R.drawable.ico_tastes_preferences, true)
                    // Only this row and the social accounts row show the wide separator.
                    val separator = rowView.findViewById<View>(R.id.wide_separator)
                    separator.visibility = View.VISIBLE
                }
                R.id.notifications_row_id -> {
                    bindRow(rowView, this.getString(R.string.communication_preferences),
                            this.getString(R.string.manage_notifications), R.drawable.ico_notifications, true)
                }
                // This row shows only when the global config has a drive-thru promo wallet code. A
                // null anywhere in that chain hides it.
                R.id.driveThruDetection -> {
                    bindRow(rowView, this.getString(R.string.drive_thru_detection_settings),
                            this.getString(R.string.manage_drive_thru),
                            R.drawable.drivethrudetection,
                            globalConfig.config?.activePromos?.driveThruPromoWalletCode != null)
                }
                R.id.social_accounts_row_id -> {
                    bindRow(rowView, this.getString(R.string.social_accounts),
                            this.getString(R.string.manage_social),
                            R.drawable.ico_social_accounts, true)
                    val separator = rowView.findViewById<View>(R.id.wide_separator)
                    separator.visibility = View.VISIBLE
                }
            }  // when
        } // for
    }

    override fun onResume() {
        super.onResume()
        // Coming back from an opened screen releases the click lock that onClick set.
        clickLocked = false
        // Birthday prompt handlers are attached only when that prompt can be visible, which
        // onViewCreated ties to having no default store.
        if (!hasDefaultStore()) {
            birthday_cta?.findViewById<RelativeLayout>(R.id.button_and_image_layout)?.setOnClickListener(this)
            val not_now = birthday_cta.findViewById<TelnetoTextView>(R.id.not_now_text)
            not_now?.let {
                not_now.contentDescription = getString(R.string.dismiss_birthday_selector)
                not_now.setOnClickListener(this)
                it.styleAsLink()
            }
        }


        // The addresses are checked again each time the screen resumes, and the result goes to
        // CheckForAddressesCallback.
        val addressesTask = FetchAddressesTask(telnetoAccountManager.getCustomerId())
        addressesTask.setBackgroundTask(true)
        addressesTask.setCallback(CheckForAddressesCallback(this))
        addressesTask.call()

        val firstName = telnetoAccountManager.getFirstName()
        val lastName = telnetoAccountManager.getLastName()
        // Takes the first character of each name and skips a missing one. For example, first name
        // "Ann" with a null last name gives "A", which is upper-cased with the default locale
        // below.
        val initials = (firstName?.firstOrNull()?.toString() ?: "") + (lastName?.firstOrNull()?.toString() ?: "")
        name_text_view_id.setText(firstName)

        // When neither name is available, the initials are empty and the circle is hidden.
        if (!stringUtils.isEmpty(initials)) {
            profile_initial_circle.setData(initials.toUpperCase(Locale.getDefault()), View.VISIBLE);
        } else {
            profile_initial_circle.setData("", View.GONE);
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate.
        EventBus.getInstance().unregister(this)
    }

    /**
     * Binds each row to it's content.
     */
    fun bindRow(rowView: RelativeLayout, @NonNull headerText: String, @NonNull descText: String,
                @DrawableRes iconId: Int, showOption: Boolean) {
        // A hidden row keeps its click listener, but it cannot be tapped while it is GONE.
        if (showOption) {
            rowView.visibility = View.VISIBLE
            val headerTextView = rowView.findViewById<TelnetoTextView>(R.id.list_item_heading)
            val descTextView = rowView.findViewById<TelnetoTextView>(R.id.list_item_description)
            val iconImageView = rowView.findViewById<ImageView>(R.id.list_item_image)
            headerTextView.text = headerText
            descTextView.text = descText
            // Content descriptions are picked by comparing the description text with string
            // resources. Only the card row and the taste preferences row get a custom one.
            if (descTextView.text.equals(getString(R.string.view_cyrerix_card))) {
                descTextView.contentDescription = getString(R.string.view_cyrerix_card_content_description)
            } else if (descTextView.text.equals(getString(R.string.share_preferences))) {
                descTextView.contentDescription = getString(R.string.share_preferences_content_description)
            }
            iconImageView.setImageResource(iconId)
        } else {
            rowView.visibility = View.GONE
        }
    }

    /**
     * Event that is invoked when user updates their birthday. Shows a snackbar with the result.
     *
     * @param updateBirthdayEvent the Bus Event object delivered
     */
    @d.f.a.b.b
    fun onUpdateBirthdayEvent(updateBirthdayEvent: BirthdayUpdatedEvent) {
        // On the true branch a light snackbar is shown. If the fetch found no addresses, the
        // address prompt then replaces the birthday prompt.
        if (updateBirthdayEvent.isBirthMonthEmpty) {
            // Let user know their birthday is saved.
            snackbarUtil.showSnackbar(view, resources, getString(R.string.birthday_add_reward), SnackbarStyle.LIGHT)
            if (!hasAddresses) {
                showAddressCta()
            }
        } else {
            snackbarUtil.showSnackbar(view, resources, "Error adding birthday!", SnackbarStyle.DARK)
        }
    }

    /**
     * Sends the back arrow to the host activity's back handling, and does nothing when the
     * fragment is detached.
     */
    private class InitAppbarBackListener internal constructor(private val fragment: ProfileFragment) : ClickListener() {
        override fun handleClick(v: View) {
            val activity = fragment.activity
            activity?.onBackPressed()
        }
    }

    companion object {

        const val defaultResultCode = 0
    }

}
