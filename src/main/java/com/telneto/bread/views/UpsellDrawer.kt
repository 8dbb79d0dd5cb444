/*
 * Shows a bottom-sheet drawer with a horizontal list of upsell items and reports its view, its
 * dismissal and a "No Thanks" tap to analytics. onCreate reads the items, source, title and
 * analytics name from the "DATA" argument and fills the dependencies from the app component.
 * setupDialog builds the sheet and the adapter from those fields, so it relies on onCreate having
 * run first. onResume tracks the screen with a product list built from the items. Every analytics
 * call uses the drawer name, and a null name is sent as an empty string in the data map.
 */
package com.telneto.bread.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.UpsellItem
import com.telneto.bread.common.views.TelnetoTextView
import app.core.base.ui.UpsellView
import com.telneto.bread.order.CartModel
import app.core.base.models.CategoryLoader
import app.core.base.models.DrawerData
import app.core.base.analytics.tracking.Analytics
import app.core.base.analytics.tracking.AnalyticsEvent
import app.core.base.analytics.tracking.AnalyticsTracker3
import app.core.base.data.CartItemMapper
import app.core.base.data.DataRepository
import app.core.base.listeners.CancelListener
import app.core.base.adapters.UpsellAdapter
import d.a.a.r.i.ClickListener
import com.telneto.bread.features.cart.CartManager
import app.core.base.common.cart.OptionsHelper
import app.di2.DaggerAppComponent as AppComponent2
import app.prefs.helpers.extensions.PrefsUtil
import format.text.lists.helpers.ListFormatter
import javax.inject.Inject

open class UpsellDrawer : BottomSheetDialogFragment(), UpsellView {
    var adapter: UpsellAdapter? = null
    var upsellItems: List<UpsellItem>? = null
    var source: String? = null
    var title: String? = null
    var drawerName: String? = null
    /**
     * Holds the context captured in onCreate; the layout manager and the adapter in setupDialog
     * are built with it.
     */
    @JvmField var context: Context? = null
    /**
     * Each lateinit field below is assigned by hand in onCreate, so reading one before onCreate
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var upsellModel: CartManager
    @Inject lateinit var cartModel: CartModel
    @Inject lateinit var dataRepository: DataRepository
    @Inject lateinit var productCatalog: CategoryLoader
    @Inject lateinit var optionsHelper: OptionsHelper
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var analyticsTracker: AnalyticsTracker3
    @Inject lateinit var screenTracker: Analytics

    /**
     * When the host is PlacardDetailsActivity, sets RESULT_OK with an empty intent before going
     * back, so its caller receives a result. Any other host just goes back, and nothing happens
     * when the fragment is detached.
     */
    fun goBack() {
        val activity = activity
        if (activity is PlacardDetailsActivity) {
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.onBackPressed()
        } else {
            activity?.onBackPressed()
        }
    }

    /**
     * The action name uses the raw drawer name, so a null name appears as "null" there but as an
     * empty string in the data map.
     */
    override fun dismiss() {
        val data = mapOf("cd.appDrawerName" to (drawerName ?: ""))
        analyticsTracker.analytics.trackAction("$drawerName Drawer Dismiss", data)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getContext()
        val arguments = arguments
        if (arguments != null) {
            // Without a DATA parcelable, the items, source, title and drawer name stay null, so
            // the adapter gets null items and analytics use the empty-string name.
            val data = arguments.getParcelable<DrawerData>("DATA")
            if (data != null) {
                upsellItems = data.upsellItems
                source = data.source
                title = data.title
                drawerName = data.analyticsKey
            }
        }
        // Fill the injected fields from the app component
        val appComponent = TelnetoApp.getAppComponent() as AppComponent2
        cartModel = appComponent.cartModelProvider.get()
        upsellModel = appComponent.upsellModel()
        dataRepository = appComponent.dataRepository()
        productCatalog = appComponent.categoryLoaderProvider.get()
        optionsHelper = OptionsHelper()
        preferences = appComponent.sharedPreferences
        // This tracker wraps a value from the same analytics provider that screenTracker draws
        // from on the next line.
        analyticsTracker = AnalyticsTracker3(appComponent.analyticsProvider.get())
        screenTracker = appComponent.analyticsProvider.get()
    }

    override fun onResume() {
        super.onResume()
        // Each upsell item becomes a cart item through the first option set of its catalog
        // placard, and items with no placard or no option set are dropped. For example, two items
        // where only one has a placard give one product.
        val cartItemMap = upsellItems?.mapNotNull {
            productCatalog.findPlacard(it.itemId)?.optSets?.firstOrNull()?.let {
                CartItemMapper().fromOptSet(it)
            }
        }
        val contextMap = HashMap<String, String>()
        // The products key is added whenever upsellItems is non-null, even when every item was
        // dropped and the list is empty.
        cartItemMap?.let { contextMap.put("&&products", ListFormatter.formatProducts(cartItemMap, null)) }
        val event = AnalyticsEvent(null, contextMap)
        this.screenTracker.trackScreen(javaClass.simpleName, event)
        val data = mutableMapOf("cd.appDrawerName" to (drawerName ?: ""))
        analyticsTracker.analytics.trackAction("$drawerName Drawer View", data)
        // The cancel listener is set again on each resume and is handed this fragment.
        dialog?.setOnCancelListener(CancelListener(this))
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView: View = View.inflate(getContext(), R.layout.action_upsellrecycler_view, null)
        dialog.setContentView(contentView)
        // The bottom sheet behavior belongs to the parent view that setContentView has just
        // wrapped around the content.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(contentView.parent as View)
        // Peek height is set once, from the first measured height after layout, so a collapsed
        // sheet shows the whole content. The listener removes itself so later layouts do not reset
        // it.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                behavior.peekHeight = contentView.measuredHeight
            }
        })
        val noThanks: TelnetoTextView = dialog.findViewById<TelnetoTextView>(R.id.no_thanks)
        noThanks.applyStyle()
        noThanks.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                // When detached, the tap does nothing. Otherwise it tracks "No Thanks", and then
                // dismiss() tracks a Dismiss action as well. After that, INCLUDE_UPSELL is stored
                // as false and the host goes back.
                if (activity != null) {
                    analyticsTracker.analytics.trackAction("$drawerName No Thanks", mapOf("cd.appDrawerName" to (drawerName ?: "")))
                    dismiss()
                    PrefsUtil.putBoolean(preferences, "INCLUDE_UPSELL", false)
                    goBack()
                }
            }
        })
        val recyclerView: RecyclerView = contentView.findViewById<RecyclerView>(R.id.upsell_recycler_list)
        if (this.title != null) {
            (contentView.findViewById<View>(R.id.textview) as TextView).text = title
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is built only once and then reused if the dialog is set up again. This
        // fragment is passed as two of its listeners.
        if (adapter == null) {
            adapter = UpsellAdapter(context, upsellModel, upsellItems, source, this, this, dataRepository, productCatalog, optionsHelper)
        }
        recyclerView.adapter = adapter
        // Slides the list in from 800 pixels to the right over 750 ms; fillAfter keeps it at its
        // end position.
        val animate = TranslateAnimation(800f, 0f, 0f, 0f)
        animate.duration = 750
        animate.fillAfter = true
        recyclerView.startAnimation(animate)
    }
}
