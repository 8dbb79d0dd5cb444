/*
 * Shows a list of cafes with a search field, type-ahead suggestions and address lookup, and passes
 * the user's choices to a presenter. The presenter is built in onAttach, helpers are taken from
 * the app component in onCreate, views and listeners are wired in onViewCreated, and each onResume
 * redraws the header, body and list before starting the presenter. The presenter reports back
 * through the view methods, such as refreshCafeList, showError and showDidYouMeanDialog.
 * setSearchVisible switches between browse mode and search mode: in search mode the header, body
 * and search bar are hidden, and the app bar's search field takes their place.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ListView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import c.a.a.a.CafeSelectorPresenterImpl
import c.a.a.c0.CafeSelectorPresenter
import c.a.a.c0.CafeSelectorView
import c.a.a.c0.TypeAheadCallback
import c.a.a.f0.s.AnalyticsHandler
import c.a.a.f0.s.ErrorDialogHelper
import c.a.a.r.CafeListAdapter
import app.location.SnackbarStyle
import c.a.a.t.t.DidYouMeanCallback
import c.a.a.t.t.LocatorView
import listeners.SafeClickListener
import c.a.a.t.v.ErrorDialogBuilder
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import com.telneto.bread.common.utils.TypeAheadManager
import c.a.a.t.v.SimpleTextWatcher
import c.a.a.t.w.DidYouMeanDialog
import app.di2.DaggerAppComponent as AppComponent
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.CleansedAddressDTO
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.common.views.SubscriptionTracker
import com.telneto.bread.network.error.TelnetoException

import d.a.a.a.DidYouMeanDialogFactory

import javax.inject.Inject

class CafeSelectorFragment : BaseOmniFragment(), CafeSelectorView, LocatorView {

    /**
     * Although marked for injection, this field is replaced in onCreate by the factory. One
     * instance is reused for every prompt, which is why showDidYouMeanDialog checks isAdded before
     * showing it.
     */
    @Inject
    lateinit var didYouMeanDialog: DidYouMeanDialog
    
    @Inject
    lateinit var keyboardHelper: c.a.a.t.v.KeyboardHelper
    
    @Inject
    lateinit var stringUtils: c.a.a.t.v.StringUtils
    
    /**
     * Stays null until onAttach runs, so every use goes through a safe call.
     */
    var presenter: CafeSelectorPresenter? = null
    /**
     * Assigned only in onViewCreated, and only when there is a context and the app bar has a
     * search field. The back-arrow and clear-search handlers call clear() on it, so they rely on
     * that assignment having happened.
     */
    lateinit var typeAheadManager: TypeAheadManager
    /**
     * Kept on the fragment rather than the view, so it is created once and reattached when the
     * view is rebuilt.
     */
    var cafeListAdapter: CafeListAdapter? = null

    /**
     * Shows the end button only while the search text is non-empty. Typing "a" shows it, and
     * deleting back to nothing hides it again.
     */
    private val endButtonWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            view?.findViewById<OmniAppBar>(R.id.appBar)?.let { appBar ->
                if (stringUtils.isEmptyText(appBar.searchFieldLayout.editText?.text.toString())) {
                    appBar.endImageButton?.visibility = View.GONE
                } else {
                    appBar.endImageButton?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * onAttach runs before onCreate, so the presenter already exists when onCreate passes the
     * arguments to it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = CafeSelectorPresenterImpl(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The cast throws if the component is of any other type.
        val appComponent = this.appComponent as AppComponent
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent.globalConfigProvider.get()
        handler = AnalyticsHandler()
        sharedPreferences = appComponent.sharedPreferences
        snackbarHelper = SnackbarHelper()
        
        didYouMeanDialog = DidYouMeanDialogFactory.create(appComponent.didYouMeanProvider)
        keyboardHelper = appComponent.keyboardHelper()
        stringUtils = c.a.a.t.v.StringUtils()
        
        // If the arguments lack these keys, the flow flag defaults to false and the title to an
        // empty string.
        arguments?.let {
            presenter?.setSubscriptionFlow(it.getBoolean("IN_SUBSCRIPTION_FLOW", false))
            presenter?.setSubscriptionTitle(it.getString("SUBSCRIPTION_TITLE", ""))
        }
    }

    /**
     * The layout is inflated with attachToRoot set to false because the fragment manager attaches
     * the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_cafe_selector, container, false)
        
        (activity as? CafeSelectorActivity)?.animateViewEnterRight(view)
        
        return view
    }

    /**
     * The header, body and list are drawn from the presenter's current data before start is
     * called, so the screen is never blank while the presenter loads.
     */
    override fun onResume() {
        super.onResume()
        bindHeaderAndBody()
        refreshCafeList()
        presenter?.start(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The tracker is shown only when the screen was opened in the subscription flow.
        presenter?.takeIf { arguments?.getBoolean("IN_SUBSCRIPTION_FLOW", false) == true }?.let {
            (view.findViewById<View>(R.id.subscription_tracker) as SubscriptionTracker)
                .setTitleAndIndicators(it.subscriptionTitle, 1)
                .visibility = View.VISIBLE
        }
        
        // With no context, the whole app bar setup is skipped, including creating
        // typeAheadManager.
        context?.let { ctx ->
            view.findViewById<OmniAppBar>(R.id.appBar)?.let { appBar ->
                appBar.searchFieldLayout?.hint = getString(R.string.cafe_search_hint_text)
                appBar.searchFieldLayout?.editText?.setHintTextColor(ContextCompat.getColor(ctx, R.color.medium_grey))
                
                appBar.searchField?.let { searchField ->
                    searchField.setBackgroundColor(ContextCompat.getColor(ctx, R.color.warm_grey))
                    searchField.setHintTextColor(ContextCompat.getColor(ctx, R.color.medium_grey))
                    searchField.imeOptions = EditorInfo.IME_ACTION_DONE
                    
                    // The non-null assertion throws if the layout has no typeAheadListView.
                    val typeAheadListView = view.findViewById<ListView>(R.id.typeAheadListView)!!
                    typeAheadManager = TypeAheadManager(ctx, searchField, typeAheadListView, this)
                }
                
                appBar.backArrow?.visibility = View.VISIBLE
                // Back first closes an active search; otherwise it leaves the screen.
                appBar.backArrow?.setOnClickListener(object : SafeClickListener() {
                    override fun onSafeClick(v: View) {
                        // The search field is looked up at click time instead of being captured,
                        // so the handler sees the current view state.
                        val searchField = view.findViewById<OmniAppBar>(R.id.appBar)?.searchField
                        if (searchField != null && searchField.isFocused) {
                            view.findViewById<OmniAppBar>(R.id.appBar)?.searchField?.setText("")
                            view.findViewById<CafeLocatorOrderSetupSearchView>(R.id.searchBar)?.let {
                                setSearchText("")
                            }
                            typeAheadManager.clear()
                            setSearchVisible(false)
                            // This must come after setSearchVisible(false), because that call
                            // always ends by hiding the end button.
                            toggleEndButton(true)
                        } else {
                            activity?.onBackPressed()
                        }
                    }
                })
                
                // The app bar shows a centre title only for the home cafe.
                presenter?.let { p ->
                    if (p.isHomeCafe) {
                        appBar.centerText?.text = ctx.getString(R.string.home_cafe)
                        appBar.centerText?.visibility = View.VISIBLE
                    }
                }
            }
        }
        
        // A tapped row passes its position to the presenter's listener; nothing happens if either
        // one is null.
        val cafeListView = view.findViewById<RecyclerView>(R.id.cafeListView)
        cafeListView?.let { view ->
            if (cafeListAdapter == null) {
                context?.let { ctx ->
                    cafeListAdapter = CafeListAdapter(ctx) { position ->
                        presenter?.listener?.onCafeSelected(position)
                    }
                }
            }
            view.adapter = cafeListAdapter
        }
        
        // A new layout manager is set each time the view is created, since the RecyclerView itself
        // is new.
        cafeListView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        
        view.findViewById<CafeLocatorOrderSetupSearchView>(R.id.searchBar)?.let { searchBar ->
            searchBar.setListener(object : TypeAheadCallback {
                override fun onClearSearch() {
                    view.findViewById<CafeLocatorOrderSetupSearchView>(R.id.searchBar)?.let {
                        setSearchText("")
                    }
                    view.findViewById<OmniAppBar>(R.id.appBar)?.searchField?.setText("")
                    typeAheadManager.clear()
                    // Clearing and opening the search leave the screen in search mode.
                    setSearchVisible(true)
                }
                
                override fun onSearchOpened() {
                    setSearchVisible(true)
                }
                
                override fun onSearchDismissed() {
                    setSearchVisible(false)
                }
            })
        }
    }

    /**
     * The search bar and the app bar field are both set to the same text so the two stay in step.
     */
    override fun setSearchText(text: String?) {
        view?.findViewById<CafeLocatorOrderSetupSearchView>(R.id.searchBar)?.setSearchFieldText(text)
        view?.findViewById<OmniAppBar>(R.id.appBar)?.searchField?.setText(text)
    }

    /**
     * Passing true hides the header, body and search bar, shows the app bar search field, focuses
     * it and hides the no-cafes view. Passing false reverses this, hides the keyboard, moves focus
     * to the list and shows the no-cafes view when the presenter's list is empty.
     */
    fun setSearchVisible(visible: Boolean) {
        view?.findViewById<TelnetoTextView>(R.id.header)?.visibility = if (visible) View.GONE else View.VISIBLE
        view?.findViewById<TelnetoTextView>(R.id.body)?.visibility = if (visible) View.GONE else View.VISIBLE
        view?.findViewById<ListView>(R.id.typeAheadListView)?.bringToFront()
        view?.findViewById<CafeLocatorOrderSetupSearchView>(R.id.searchBar)?.visibility = if (visible) View.GONE else View.VISIBLE
        view?.findViewById<OmniAppBar>(R.id.appBar)?.searchField?.visibility = if (visible) View.VISIBLE else View.GONE
        view?.findViewById<OmniAppBar>(R.id.appBar)?.searchFieldLayout?.visibility = if (visible) View.VISIBLE else View.GONE
        
        // The watcher is removed before it is added so that repeated calls never register it
        // twice.
        view?.findViewById<OmniAppBar>(R.id.appBar)?.let { searchField ->
            searchField.searchField?.removeTextChangedListener(endButtonWatcher)
            searchField.searchField?.addTextChangedListener(endButtonWatcher)
        }
        
        if (visible) {
            view?.findViewById<OmniAppBar>(R.id.appBar)?.searchField?.requestFocus()
            view?.findViewById<NoCafesView>(R.id.noCafesView)?.visibility = View.GONE
        } else {
            keyboardHelper.hide(view)
            view?.findViewById<RecyclerView>(R.id.cafeListView)?.requestFocus()
            // A null presenter makes this comparison false, so the no-cafes view is not shown.
            if (presenter?.cafes?.isEmpty() == true) {
                view?.findViewById<NoCafesView>(R.id.noCafesView)?.visibility = View.VISIBLE
            }
        }
        // The end button is always hidden here. Callers that want the search icon, such as the
        // back arrow, call toggleEndButton(true) afterwards.
        toggleEndButton(false)
    }

    override fun openIntent(intent: Intent) {
        activity?.startActivity(intent)
    }

    /**
     * INVISIBLE keeps the list's layout space even when it has zero rows.
     */
    override fun setListVisibility(count: Int) {
        view?.findViewById<RecyclerView>(R.id.cafeListView)?.visibility = if (count == 0) View.INVISIBLE else View.VISIBLE
    }

    override fun toggleKeyboard(show: Boolean) {
        if (show) {
            keyboardHelper.show(view?.findViewById<OmniAppBar>(R.id.appBar)?.searchFieldLayout?.editText)
        } else {
            keyboardHelper.hide(view?.findViewById<OmniAppBar>(R.id.appBar)?.searchFieldLayout?.editText)
        }
    }

    override fun showMessage(message: String) {
        view?.let {
            snackbarHelper.show(it, resources, message, SnackbarStyle.DARK)
        }
    }

    /**
     * With true, the end button becomes a search icon whose click enters search mode and which is
     * drawn above its siblings. With false, the button is simply hidden.
     */
    fun toggleEndButton(showStart: Boolean) {
        if (showStart) {
            view?.findViewById<OmniAppBar>(R.id.appBar)?.endImageButton?.let {
                it.setImageResource(R.drawable.search_dark)
                it.contentDescription = getString(R.string.locator_search_description)
                it.setOnClickListener {
                    setSearchVisible(true)
                }
                it.visibility = View.VISIBLE
                it.bringToFront()
            }
        } else {
            view?.findViewById<OmniAppBar>(R.id.appBar)?.endImageButton?.visibility = View.GONE
        }
    }

    /**
     * A null address is ignored. Otherwise the address text is written into the field, search mode
     * is closed and focus cleared, the text is written again, and only then does the presenter
     * receive the address.
     */
    override fun onAddressSelected(address: Address?) {
        address?.let {
            view?.findViewById<OmniAppBar>(R.id.appBar)?.searchFieldLayout?.editText?.setText(it.displayAddress)
            view?.findViewById<CafeLocatorOrderSetupSearchView>(R.id.searchBar)?.let { searchBar ->
                setSearchText(it.displayAddress)
            }
            setSearchVisible(false)
            view?.findViewById<OmniAppBar>(R.id.appBar)?.searchFieldLayout?.editText?.clearFocus()
            view?.findViewById<OmniAppBar>(R.id.appBar)?.searchFieldLayout?.editText?.setText(it.displayAddress)
            presenter?.onAddressSelected(it)
        }
    }

    /**
     * Search mode is closed even for blank input, but validation is skipped when the text is only
     * whitespace. For example, "  " exits search without calling the presenter.
     */
    override fun onAddressSubmitted(address: String?) {
        address?.let {
            view?.findViewById<CafeLocatorOrderSetupSearchView>(R.id.searchBar)?.let {
                searchBar -> searchBar.clearFocus()
            }
            setSearchText(it)
            setSearchVisible(false)
            
            if (stringUtils.removeAllWhitespace(it).isNotEmpty()) {
                presenter?.validateAddress(it)
            }
        }
    }

    /**
     * The error dialog needs a context, so nothing is shown while the fragment is detached.
     */
    override fun showError(error: TelnetoException) {
        context?.let { ctx ->
            ErrorDialogHelper().show(ctx, error)
        }
    }

    /**
     * The address list travels in the dialog's arguments. The callback is the presenter only if it
     * implements DidYouMeanCallback, and is null otherwise.
     */
    override fun showDidYouMeanDialog(cleansedAddresses: List<CleansedAddressDTO>) {
        if (!didYouMeanDialog.isAdded) {
            didYouMeanDialog.arguments = Bundle().apply {
                putParcelableArrayList("ADDRESS_LIST_KEY", ArrayList(cleansedAddresses))
            }
            didYouMeanDialog.setTargetFragment(this, 0)
            didYouMeanDialog.callback = presenter as? DidYouMeanCallback
            didYouMeanDialog.show(parentFragmentManager, DidYouMeanDialog::class.java.simpleName)
        }
    }

    /**
     * The positive button dismisses the dialog and opens the system location settings. The
     * negative button has no listener set here.
     */
    override fun showLocationPermissionDialog() {
        val dialog = ErrorDialogBuilder(context)
        dialog.setPositiveListener(object : SafeClickListener() {
            override fun onSafeClick(v: View) {
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        })
        dialog.show(
            getString(R.string.locator_use_my_location),
            getString(R.string.locator_location_off_description),
            getString(R.string.okay),
            getString(R.string.cancel)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only forwards to the presenter; the list redraws later, when the presenter calls
     * refreshCafeList.
     */
    fun reloadCafes() {
        presenter?.reload()
    }

    /**
     * With no presenter, both views get null text.
     */
    fun bindHeaderAndBody() {
        view?.findViewById<TelnetoTextView>(R.id.header)?.text = presenter?.header
        view?.findViewById<TelnetoTextView>(R.id.body)?.text = presenter?.body
    }

    /**
     * The adapter receives an empty list when the presenter or its cafes are null. The no-cafes
     * view is shown only when the presenter reports an empty, non-null list.
     */
    override fun refreshCafeList() {
        cafeListAdapter?.setCafes(presenter?.cafes ?: emptyList())
        if (presenter?.cafes?.isEmpty() == true) {
            view?.findViewById<NoCafesView>(R.id.noCafesView)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<NoCafesView>(R.id.noCafesView)?.visibility = View.GONE
        }
    }
}
