/*
 * Displays one cafe passed in the fragment arguments: its name or favorite nickname, ID, address,
 * phone, feature badges, weekly hours, a draggable map and an order button. onCreate reads the
 * arguments and fills the service fields from the app component. onViewCreated then binds the
 * views, builds the hours list, wires the map and the drag-to-resize gesture, requests cafe info
 * and calls refreshCafeDetails. refreshCafeDetails runs again after each favorite add or remove,
 * so the icon, description and displayed name follow the local favorites table. The static
 * applyHoursResponse, which CafeHoursCallback also calls, turns a cafe hours result into a
 * closing-time string for showDistanceStatus.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.j256.ormlite.stmt.SelectArg
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.FavoriteCafe
import com.telneto.bread.common.models.FavoriteCafeContract
import com.telneto.bread.common.models.FulfillmentType
import com.telneto.bread.common.models.SlotRangesForDate
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.components.cafeselector.CafeSelectorActivity
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.network.fetchtasks.AddFavoriteCafeFetchTask
import com.telneto.bread.network.fetchtasks.RemoveFavoriteCafeTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback

import app.shared.core.cafedetail.CafeInfoResultHandler
import app.shared.core.cafedetail.MapScrollTouchListener
import com.telneto.bread.repository.CafeInfoRepository
import app.shared.core.data.account.UserAccountManager
import analytics2.AccountAnalytics
import com.telneto.bread.network.models.CafesModel
import app.shared.core.data.favorites.FavoriteCafeRepository
import app.shared.core.data.hours.CafeHoursResult
import app.shared.core.data.tasks.TaskHandler
import app.di2.DaggerAppComponent as AppComponent
import app.shared.core.features.CafeFeatureType
import com.telneto.bread.views.CafeSelectorFragment
import d.a.a.r.i.ClickListener
import app.location.SnackbarStyle
import app.shared.core.ui.util.BillingIdProvider
import app.shared.core.ui.util.DayRangeFormatter
import app.shared.core.ui.util.DimensionConverter
import app.shared.core.ui.util.SlotTimeCalculator
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import logging.core.AppLogger

import java.sql.SQLException
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import org.joda.time.LocalTime
import org.joda.time.base.AbstractDateTime

/**
 * Shows detail for a selected cafe and allows exit to start order flow.
 *
 */
class CafeDetailFragment : BaseOmniFragment() {
    /**
     * Wraps cafe and is built in onCreate. It supplies the ecommerce status, the city line, the
     * weekly hours and today's closing time.
     */
    var cafeModel: CafeModel? = null
    /**
     * Read from the arguments and passed on unchanged in the order intent.
     */
    var fromCartSummary: Boolean = false
    /**
     * Optional bundle from the arguments, passed on only on the ConfirmCafeActivity route.
     */
    var comboBundle: Bundle? = null

    /**
     * MapGestureListener resizes this together with mapView, so both always get the same height.
     */
    var surfaceView: SurfaceView? = null
    var fragmentContext: Context? = null
    /**
     * Set from the required parcelable argument in onCreate; any access before onCreate throws.
     */
    lateinit var cafe: Cafe
    /**
     * When non-null, the order button sends this cafe to ConfirmCafeActivity; when null, it starts
     * a new order through StartOrderActivity.
     */
    var fulfillmentType: FulfillmentType? = null

    var cafeIdTextView: TelnetoTextView? = null
    var distanceStatusTextView: TelnetoTextView? = null
    var nameTextView: TelnetoTextView? = null
    var addressTextView: TelnetoTextView? = null
    var cityTextView: TelnetoTextView? = null
    var phoneTextView: TelnetoTextView? = null

    /**
     * Feature badges; each gets a CafeFeatureType and a visibility in onViewCreated.
     */
    var driveThruFeature: CafeFeatureLayout? = null
    var rpuFeature: CafeFeatureLayout? = null
    var ofmtFeature: CafeFeatureLayout? = null
    var wifiFeature: CafeFeatureLayout? = null
    var communityRoomFeature: CafeFeatureLayout? = null
    var cateringFeature: CafeFeatureLayout? = null
    var contactlessDineInFeature: CafeFeatureLayout? = null
    var backButton: ImageButton? = null
    var favoriteButton: ImageButton? = null
    var phoneButton: ImageButton? = null
    var directionsButton: ImageButton? = null
    var hoursContainer: LinearLayout? = null
    var scrollView: ScrollView? = null
    lateinit var orderButton: TelnetoButton

    /**
     * Map panel bounds in dp, set in onViewCreated to 25% and 75% of the screen height and
     * enforced by MapGestureListener.onScroll.
     */
    var minPanelHeight: Int = 0
    var maxPanelHeight: Int = 0
    lateinit var dimensionConverter: DimensionConverter
    var mapView: MapView? = null
    var googleMap: GoogleMap? = null
    /**
     * Built in the map-ready callback. It is applied once the map loads and again after each
     * resize so the cafe stays framed.
     */
    var cameraUpdate: CameraUpdate? = null

    /**
     * Read by CafeHoursCallback when it builds a CafeHoursResult for applyHoursResponse.
     */
    var hoursResponse: CafeHoursResponse? = null

    /**
     * Set by refreshCafeDetails from the local favorites table. The favorite button removes the
     * favorite when this is true and adds one when it is false.
     */
    var isFavorite: Boolean = false

    /**
     * These are marked for injection but assigned by hand in onCreate from the app component, so
     * they are ready before onViewCreated uses them.
     */
    @Inject lateinit var dayRangeFormatter: DayRangeFormatter
    @Inject lateinit var analyticsTracker: AccountAnalytics
    @Inject lateinit var cafeService: CafesModel
    @Inject lateinit var billingIdProvider: BillingIdProvider
    @Inject lateinit var favoriteCafeRepository: FavoriteCafeRepository
    @Inject lateinit var userSession: UserAccountManager
    @Inject lateinit var slotTimeCalculator: SlotTimeCalculator
    @Inject lateinit var cafeSnackbarHelper: SnackbarHelper
    @Inject lateinit var phoneNumberFormatter: StringUtils
    @Inject lateinit var cafeInfoRepository: CafeInfoRepository

    /**
     * Set on each refreshCafeDetails from the user session; when it is null, the favorite button
     * is hidden.
     */
    var billingId: String? = null

    companion object {
        /**
         * Shows today's closing time from the cafe hours result. When the last ordering slot of a
         * fulfillment type ends at another time than the closing time, the end of the last RPU slot is shown instead.
         */
        @JvmStatic
        fun applyHoursResponse(fragment: CafeDetailFragment, result: CafeHoursResult) {
            // A null hours response leaves closingTime null, so showDistanceStatus shows the
            // closed text.
            val hoursResponse = result.hoursResponse
            var closingTime: String? = null
            if (hoursResponse != null) {
                val rpu = hoursResponse.rpu
                val delivery = hoursResponse.delivery
                val dineIn = hoursResponse.dineIn
                // The cafe counts as open if any of rpu, delivery or dine-in reports isOpenNow;
                // the three checks chain through the || operators.
                val rpuOpen = rpu != null && rpu.isOpenNow
                val deliveryOpen = delivery != null && delivery.isOpenNow || rpuOpen
                val anyOpen = dineIn != null && dineIn.isOpenNow || deliveryOpen
                val currentTime: AbstractDateTime? = hoursResponse.currentTime
                if (anyOpen) {
                    // The closing time is looked up only when the cafe is open. It comes from
                    // cafeModel for the day of week of the response's currentTime, so currentTime
                    // must then be non-null.
                    closingTime = fragment.cafeModel!!.getTodaysClosingTime(currentTime!!.dayOfWeek)
                }
                // Decides whether the shown time comes from the last rpu slot instead of the
                // closing time. It is false unless all three fulfillment objects and their
                // slot-date lists are present.
                val useLastSlotTime: Boolean
                if (rpu != null && delivery != null && dineIn != null && rpu.slotRangesForDates != null
                        && delivery.slotRangesForDates != null && dineIn.slotRangesForDates != null) {
                    // Only the first date's slot ranges are expanded into slot times; an empty
                    // date list gives null.
                    val rpuTimes = if (rpu.slotRangesForDates.isEmpty()) null else
                        fragment.slotTimeCalculator.calculateSlotTimes(rpu.slotInterval,
                                (rpu.slotRangesForDates[0] as SlotRangesForDate).slotRanges) as ArrayList<LocalTime>
                    // If rpu has no slots, or its last slot plus five minutes equals closingTime
                    // as a string, delivery and then dine-in are checked the same way. A mismatch
                    // on rpu goes straight to true.
                    if (rpuTimes == null || rpuTimes.isEmpty()
                            || rpuTimes[rpuTimes.size - 1].plusMinutes(5).toString() == closingTime) {
                        val deliveryTimes = if (delivery.slotRangesForDates.isEmpty()) null else
                            fragment.slotTimeCalculator.calculateSlotTimes(delivery.slotInterval,
                                    (delivery.slotRangesForDates[0] as SlotRangesForDate).slotRanges) as ArrayList<LocalTime>
                        // A delivery mismatch alone is enough to switch to the last rpu slot time.
                        if (deliveryTimes != null && !deliveryTimes.isEmpty()
                                && deliveryTimes[deliveryTimes.size - 1].plusMinutes(5).toString() != closingTime) {
                            useLastSlotTime = true
                        } else {
                            val dineInTimes = if (dineIn.slotRangesForDates.isEmpty()) null else
                                fragment.slotTimeCalculator.calculateSlotTimes(dineIn.slotInterval,
                                        (dineIn.slotRangesForDates[0] as SlotRangesForDate).slotRanges) as ArrayList<LocalTime>
                            // Dine-in decides last: a mismatch gives true, and no dine-in slots
                            // gives false.
                            useLastSlotTime = if (dineInTimes != null && !dineInTimes.isEmpty()) {
                                dineInTimes[dineInTimes.size - 1].plusMinutes(5).toString() != closingTime
                            } else {
                                false
                            }
                        }
                    } else {
                        useLastSlotTime = true
                    }
                } else {
                    useLastSlotTime = false
                }
                if (useLastSlotTime) {
                    // The rpu slots of the first date are recomputed here, whichever fulfillment
                    // type triggered the switch.
                    val rpuTimes = fragment.slotTimeCalculator.calculateSlotTimes(rpu!!.slotInterval,
                            (rpu.slotRangesForDates[0] as SlotRangesForDate).slotRanges) as ArrayList<LocalTime>
                    if (!rpuTimes.isEmpty()) {
                        // Example: a last rpu slot of 20:55 plus five minutes is 21:00, and
                        // minuteOfHour is 0, so the text becomes 9pm. A last slot of 20:25 gives
                        // 8:30pm through the h:mma pattern, lowercased in the default locale.
                        val time = rpuTimes[rpuTimes.size - 1].plusMinutes(5)
                        closingTime = time.toString("h:mma").lowercase(Locale.getDefault())
                        if (time.minuteOfHour == 0) {
                            closingTime = time.toString("ha").lowercase(Locale.getDefault())
                        }
                    }
                }
            }
            // Always runs, so a missing response or a closed cafe renders with the closed text.
            fragment.showDistanceStatus(closingTime)
        }
    }

    /**
     * When user favorites or unfavorites, the layout is refreshed.
     */
    fun refreshCafeDetails() {
        // Re-read on each refresh so favorite actions use the current session's billing ID.
        billingId = userSession.getBillingId()

        nameTextView!!.text = cafe.name
        cafeIdTextView!!.text = getString(R.string.cafe_id, cafe.cafeId)
        addressTextView!!.text = cafe.address
        // The accessibility text comes from dayRangeFormatter.formatForAccessibility applied to
        // the street address; the city line below gets the same treatment.
        addressTextView!!.contentDescription = dayRangeFormatter.formatForAccessibility(cafe.address)
        cityTextView!!.text = cafeModel!!.cityStateZip
        cityTextView!!.contentDescription = dayRangeFormatter.formatForAccessibility(cafeModel!!.cityStateZip)
        val phoneNumber = cafe.phoneNumber
        // extractDigits keeps the digits. For example, 5551234567 splits into 555, 123 and 4567
        // and shows as (555) 123-4567. The split expects at least six digits, every digit past the
        // sixth goes into the last group, and a null result is shown as is.
        val phoneString = phoneNumberFormatter.extractDigits(phoneNumber)
        phoneTextView!!.text = if (phoneString != null)
            MessageFormat("({0}) {1}-{2}").format(
                arrayOf<Any>(
                    phoneString.substring(0, 3),
                    phoneString.substring(3, 6),
                    phoneString.substring(6)
                )
            )
        else
            phoneString
        // Each refresh sets these listeners again, replacing the earlier ones. The dialer opens
        // only if some activity resolves the DIAL intent.
        phoneButton!!.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                val intent =
                    Intent("android.intent.action.DIAL", Uri.parse("tel:" + cafe.phoneNumber))
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                }
            }
        })
        directionsButton!!.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                // Asks the Google Maps app for navigation to the cafe's coordinates; nothing
                // starts if no activity resolves the intent.
                val intentUri = Uri.parse("google.navigation:q=" + cafe.latitude + "," + cafe.longitude)
                val intent = Intent(Intent.ACTION_VIEW, intentUri)
                intent.setPackage("com.google.android.apps.maps")
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                }
            }
        })

        // Favorite controls are wired only when a billing ID exists; otherwise the button is
        // hidden at the end.
        if (billingId != null) {
            // Favorite button
            favoriteButton!!.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    // isFavorite from the last refresh decides the action: remove when true, add
                    // when false.
                    if (isFavorite) {
                        // The billing ID and cafe ID are captured at click time, so the callback
                        // uses them even if a later refresh changes the field.
                        val billingId = this@CafeDetailFragment.billingId
                        val cafeId = cafe.cafeId
                        val task = RemoveFavoriteCafeTask(billingId, cafeId)
                        task.setCallback(object : RetrofitTaskCallback {
                            override fun onException(e: TelnetoException?) {
                                // Callbacks touch the UI and local data only while the fragment is
                                // resumed; otherwise the result is dropped.
                                if (isResumed) {
                                    cafeSnackbarHelper.show(view, resources, R.string.remove_favorite_cafe_failed, SnackbarStyle.DARK)
                                }
                            }

                            override fun onSuccess(result: Any?) {
                                if (isResumed) {
                                    if (billingId != null) {
                                        try {
                                            // Delete favorite.
                                            val cafeIdQueryBuilder = favoriteCafeRepository.cafeDao.get().queryBuilder()
                                            // The query joins the favorites row for this billing
                                            // ID with the cafe whose CAFE_ID matches, binding both
                                            // values through SelectArg placeholders. It deletes
                                            // the first match, and no match deletes nothing.
                                            val cafeIdSelectArg = SelectArg()
                                            cafeIdSelectArg.setValue(cafeId)
                                            cafeIdQueryBuilder.where().eq("CAFE_ID", cafeIdSelectArg)
                                            val queryBuilder = favoriteCafeRepository.favoriteCafeDao.get().queryBuilder()
                                            val billingIdSelectArg = SelectArg()
                                            billingIdSelectArg.setValue(billingId)
                                            queryBuilder.where().eq("BILLING_ID", billingIdSelectArg)
                                            val favoriteCafe = queryBuilder.join(cafeIdQueryBuilder).queryForFirst()
                                            if (favoriteCafe != null) {
                                                favoriteCafeRepository.favoriteCafeDao.get().delete(favoriteCafe)
                                            }
                                        } catch (e: SQLException) {
                                            // A database failure is only logged, and the refresh
                                            // below still runs and rereads the favorite state.
                                            AppLogger.tree.logError("Unable to delete favorite for billing id: $billingId and cafeId: $cafeId")
                                        }

                                    }
                                    // Rereads the favorites table so the icon and name reflect the
                                    // removal.
                                    refreshCafeDetails()
                                }
                            }
                        })
                        if (!task.isRunning) {
                            task.call()
                        }
                    } else {
                        // The contract takes the cafe name as its description, which becomes the
                        // stored nickname on success.
                        val contract = FavoriteCafeContract(cafe.cafeId, cafe.name)
                        val billingId = this@CafeDetailFragment.billingId
                        val task = AddFavoriteCafeFetchTask(contract, billingId)
                        task.setCallback(object : RetrofitTaskCallback {
                            override fun onException(e: TelnetoException?) {
                                if (isResumed) {
                                    cafeSnackbarHelper.show(view, resources, R.string.add_favorite_cafe_failed, SnackbarStyle.DARK)
                                }
                            }

                            override fun onSuccess(result: Any?) {
                                if (isResumed) {
                                    // The analytics action carries the favorite's name and an
                                    // update flag of 1.
                                    val favoriteSelectionName: String = contract.description
                                    val contextData = mapOf(
                                        "cd.appUserFavoriteCafeUpdateName" to favoriteSelectionName,
                                        "cd.appUserFavoriteCafeUpdate" to "1")
                                    analyticsTracker.analytics.trackAction("Favorite Cafe Update", contextData)

                                    val cafeIds = ArrayList<Long>()
                                    cafeIds.add(contract.cafeId)
                                    // Fetches full data for the single favorited cafe ID so the
                                    // new local FavoriteCafe row can point to a Cafe object.
                                    fetchCafes(cafeIds, cafeService, billingIdProvider.provide(), object : BaseOmniFragment.CafeInfoCallback {
                                        override fun onCafesLoaded(cafes: List<Cafe>?) {
                                            // A null or empty cafe list skips the insert, but the
                                            // refresh below still runs.
                                            if (cafes != null && !cafes.isEmpty()) {
                                                val firstCafe = cafes[0]
                                                if (firstCafe != null) {
                                                    val favoriteCafe = FavoriteCafe()
                                                    favoriteCafe.setBillingId(billingId)
                                                    favoriteCafe.setCafe(firstCafe)
                                                    favoriteCafe.setDefaultFavorite(contract.isDefault())
                                                    favoriteCafe.setCafeNickName(contract.description)
                                                    // Stores the favorite with the billing ID captured
                                                    // at click time, the contract's default flag and its
                                                    // description as nickname.
                                                    favoriteCafeRepository.favoriteCafeDao.get().create(favoriteCafe)
                                                }
                                            }

                                            refreshCafeDetails()
                                        }
                                    })
                                }
                            }
                        })
                        if (!task.isRunning) {
                            task.call()
                        }
                    }
                }
            })

            // Swap icons depending on whether cafe is a favorite
            val favoriteCafeForUserId = favoriteCafeRepository.findFavoriteCafe(billingId, cafe.cafeId)
            // findFavoriteCafe gives the local row for this billing ID and cafe; any non-null row
            // means the cafe is a favorite.
            isFavorite = favoriteCafeForUserId != null

            // The icon, the content description and the shown name all follow isFavorite. A
            // favorite shows its stored nickname in place of the cafe name set at the top.
            favoriteButton!!.setImageResource(if (isFavorite)
                R.drawable.ico_favorite_dark_filled_large
            else
                R.drawable.ico_favorite_dark_empty_large
            )
            favoriteButton!!.contentDescription = if (isFavorite)
                getString(R.string.remove_favorite_cafe_button_content_description)
            else
                getString(R.string.favorite_cafe_button_content_description)

            // Swap name depending on whether cafe is a favorite
            nameTextView!!.text = if (isFavorite) favoriteCafeForUserId!!.cafeNickName else cafe.name
        } else {
            // Without a billing ID, no favorite listener is set and the button is removed from the
            // layout.
            favoriteButton!!.visibility = View.GONE
        }
    }

    /**
     * Shows the distance to the cafe, followed by either the closed text or the open-until text
     * with the closing time and a trailing period.
     *
     * @param todaysClosingTime today's closing time, or null when the cafe is closed
     */
    fun showDistanceStatus(todaysClosingTime: String?) {
        // A null time means closed; an empty non-null time gives the open text with no time and no
        // period.
        val closed = todaysClosingTime == null

        var distanceString = ""
        // The distance prefix appears only for a positive distance. Example: 1.2 miles gives 1.2mi
        // followed by a spaced middle dot.
        if (cafe.distance > 0) {
            distanceString = cafe.distanceInMiles.toString() + "mi  \u00B7  "
        }

        val openHoursString = if (closed)
            getString(R.string.closed)
        else
            getString(R.string.open_today_until) +
                    (if (!phoneNumberFormatter.isEmpty(todaysClosingTime))
                        todaysClosingTime + "."
                    else
                        "")

        // Example: 1.2 miles and a closing time of 9pm give the distance prefix, then the
        // open_today_until text, then 9pm with a period.
        val spannable = "$distanceString$openHoursString"

        distanceStatusTextView!!.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Base-class fields such as analytics, globalConfigModel, handler and sharedPreferences
        // are filled here along with the services. globalConfigModel is later read with !! in
        // onViewCreated.
        val appComponent = appComponent as AppComponent
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        handler = TaskHandler()
        sharedPreferences = appComponent.sharedPreferences
        snackbarHelper = SnackbarHelper()
        dayRangeFormatter = appComponent.dayRangeFormatter()
        analyticsTracker = appComponent.accountAnalytics()
        cafeService = appComponent.cafesModel()
        billingIdProvider = appComponent.billingIdProvider()
        favoriteCafeRepository = appComponent.favoriteCafeRepository()
        userSession = appComponent.accountManagerProvider.get()
        slotTimeCalculator = SlotTimeCalculator()
        cafeSnackbarHelper = SnackbarHelper()
        phoneNumberFormatter = StringUtils()
        cafeInfoRepository = appComponent.cafeInfoRepository()

        AppLogger.tag(CafeSelectorFragment::class.java.simpleName)

        // The context is kept for inflation, dimension conversion and map setup.
        // dimensionConverter must exist before onViewCreated computes the panel heights.
        fragmentContext = context
        dimensionConverter = DimensionConverter(fragmentContext!!)

        // The cafe argument is required, and a missing one throws here. The fulfillment type is
        // optional and decides the order route and the button label.
        cafe = arguments!!.getParcelable<Cafe>("com.telneto.bread.extra.CAFE")!!
        fulfillmentType = arguments!!.getSerializable("com.telneto.bread.fulfillment.extra.type") as FulfillmentType?
        fromCartSummary = arguments!!.getBoolean("FROM_CART_SUMMARY", false)
        comboBundle = arguments!!.getBundle("COMBO_BUNDLE")

        // Must exist before onViewCreated and applyHoursResponse use it.
        cafeModel = CafeModel(cafe)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The host must be a CafeSelectorActivity, because the cast below throws otherwise. The
        // view is animated in from the right before it is returned.
        val view = inflater.inflate(R.layout.fragment_cafe_detail, container, false)

        (activity as CafeSelectorActivity).animateViewEnterRight(view)

        return view
    }

    /**
     * The map view is told of each lifecycle step and is cleared here after destroy. The other
     * forwarders rely on it having been set in onViewCreated.
     */
    override fun onDestroyView() {
        mapView!!.onDestroy()
        mapView = null

        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView!!.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the map, then matches the order button to the ecommerce status on
        // every resume.
        mapView!!.onResume()

        //Non orderable stores - disable order button
        if (cafeModel!!.isEcommEnabled) {
            orderButton.isEnabled = true
            orderButton.setActive(true)
        } else {
            orderButton.isEnabled = false
            orderButton.setActive(false)
        }
    }

    override fun onStop() {
        super.onStop()

        mapView!!.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        surfaceView = view.findViewById(R.id.surface_view_map)
        scrollView = view.findViewById(R.id.scrollview_cafe_detail)

        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Heights are kept in dp. Example: if pxToDp turns the screen height into 800 dp, the map
        // can range from 200 to 600 dp.
        maxPanelHeight = (dimensionConverter.pxToDp(displayMetrics.heightPixels) * 0.75).toInt()
        minPanelHeight = (dimensionConverter.pxToDp(displayMetrics.heightPixels) * 0.25).toInt()

        // Dragging on the scroll view resizes the map
        val gestureListener = MapGestureListener()
        val gestureDetector = GestureDetector(fragmentContext, gestureListener)
        // The detector is handed to MapScrollTouchListener along with this fragment;
        // MapGestureListener.onScroll does the actual resizing.
        scrollView!!.setOnTouchListener(MapScrollTouchListener(this@CafeDetailFragment, gestureDetector))

        mapView = view.findViewById(R.id.map_view)
        // The map view needs onCreate with the saved state before getMapAsync below; onResume is
        // also called here, not only in the fragment's onResume.
        mapView!!.onCreate(savedInstanceState)
        mapView!!.onResume()
        nameTextView = view.findViewById(R.id.text_view_cafe_name)
        cafeIdTextView = view.findViewById(R.id.cafe_id)
        distanceStatusTextView = view.findViewById(R.id.text_view_distance_status)
        addressTextView = view.findViewById(R.id.text_view_street_address)
        cityTextView = view.findViewById(R.id.text_view_city_state_zip)
        phoneTextView = view.findViewById(R.id.text_view_phone)
        driveThruFeature = view.findViewById(R.id.feature_drive_thru)
        rpuFeature = view.findViewById(R.id.feature_rpu)
        ofmtFeature = view.findViewById(R.id.feature_ofmt)
        wifiFeature = view.findViewById(R.id.feature_wifi)
        communityRoomFeature = view.findViewById(R.id.feature_community_room)
        cateringFeature = view.findViewById(R.id.feature_catering)
        contactlessDineInFeature = view.findViewById(R.id.featureContactlessDineIn)
        backButton = view.findViewById(R.id.image_button_back)
        backButton!!.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                activity!!.onBackPressed()
            }
        })
        favoriteButton = view.findViewById(R.id.image_button_favorite)
        phoneButton = view.findViewById(R.id.image_button_phone)
        directionsButton = view.findViewById(R.id.image_button_directions)

        // Cafe Hours
        val hoursOfOperations = cafeModel!!.hoursOfOperation
        hoursContainer = view.findViewById(R.id.linear_layout_hours)
        // A null hours list adds no rows. Otherwise, one row per entry is inflated without
        // attaching and then added to hoursContainer.
        if (hoursOfOperations != null) {
            for (hoursOfOperation in hoursOfOperations) {
                val cafeHours = LayoutInflater
                        .from(fragmentContext)
                        .inflate(R.layout.list_item_cafe_hours, hoursContainer, false)

                val days = cafeHours.findViewById<TelnetoTextView>(R.id.text_view_days)
                val hours = cafeHours.findViewById<TelnetoTextView>(R.id.text_view_hours)

                days.text = hoursOfOperation.dayRangeString

                // Spell out the abbreviated day names for accessibility
                val formatter = dayRangeFormatter
                var dayRangeString = hoursOfOperation.dayRangeString
                // Each abbreviation matched by dayPattern is swapped for its full name from
                // dayNames, keyed by the uppercased match, and a missing key throws. replace uses
                // the match as a regex and swaps every occurrence.
                val matcher = formatter.dayPattern.matcher(dayRangeString)
                while (matcher.find()) {
                    val match = matcher.group()
                    dayRangeString = dayRangeString.replace(Regex(match),
                            formatter.dayNames[match.uppercase(Locale.getDefault())]!!)
                }
                days.contentDescription = dayRangeString
                hours.text = hoursOfOperation.hoursRangeString

                hoursContainer!!.addView(cafeHours)
            }
        }

        orderButton = view.findViewById(R.id.button_order)
        // With a fulfillment type, the route is ConfirmCafeActivity with the type and combo
        // bundle. Without one, it is StartOrderActivity, tagged with this fragment's class name.
        // Both routes get the cafe and the cart-summary flag.
        orderButton.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                val nextIntent: Intent
                if (fulfillmentType != null) {
                    nextIntent = Intent(activity, ConfirmCafeActivity::class.java)
                    nextIntent.putExtra("com.telneto.bread.fulfillment.extra.type", fulfillmentType)
                    nextIntent.putExtra("COMBO_BUNDLE", comboBundle)
                } else {
                    nextIntent = Intent(activity, StartOrderActivity::class.java)
                    nextIntent.putExtra(StartOrderActivity::class.java.simpleName, CafeDetailFragment::class.java.simpleName)
                }
                nextIntent.putExtra("com.telneto.bread.extra.CAFE", cafe)
                nextIntent.putExtra("FROM_CART_SUMMARY", fromCartSummary)
                startActivity(nextIntent)
            }
        })
        // The label follows the same fulfillmentType choice as the click route.
        val buttonText = if (fulfillmentType != null) R.string.select_this_cafe else R.string.detail_start_an_order
        orderButton.setText(getString(buttonText))

        // Request cafe info; the result updates the distance status.
        cafeInfoRepository.fetchCafeInfo(cafe, null, "", billingId, userSession.getSessionId(), CafeInfoResultHandler(this, cafe))


        // Show the status without hours until the cafe info arrives.
        showDistanceStatus(null)

        // Sets billingId, fills the texts and wires the phone, directions and favorite controls;
        // the favorite actions call it again.
        refreshCafeDetails()

        // When both pickup and delivery are on, the type stays CATERING; when only one is on, the
        // matching specific type is used. When neither is on, it stays CATERING, but the badge is
        // hidden below.
        var cateringType = CafeFeatureType.CATERING
        if (cafe.isCateringPickupEnabled && cafe.isCateringDeliveryEnabled) {
            // keep the default (catering)
        } else if (cafe.isCateringPickupEnabled) {
            cateringType = CafeFeatureType.CATERING_PICKUP
        } else if (cafe.isCateringDeliveryEnabled) {
            cateringType = CafeFeatureType.CATERING_DELIVERY
        }

        // Store features
        cateringFeature!!.setCafeFeatureType(cateringType)
        // The drive-thru, rpu and ofmt badges need their own flag plus ecommerce. Community room
        // and catering depend only on their flags, and wifi gets a type but no visibility change
        // here.
        driveThruFeature!!.setCafeFeatureType(CafeFeatureType.DRIVE_THRU)
        rpuFeature!!.setCafeFeatureType(CafeFeatureType.RPU)
        ofmtFeature!!.setCafeFeatureType(CafeFeatureType.OFMT)
        wifiFeature!!.setCafeFeatureType(CafeFeatureType.WIFI)
        communityRoomFeature!!.setCafeFeatureType(CafeFeatureType.COMMUNITY_ROOM)
        contactlessDineInFeature!!.setCafeFeatureType(CafeFeatureType.CONTACTLESS_DINE_IN)
        driveThruFeature!!.visibility = if (cafe.isDriveThruEnabled && cafe.isEcommerceEnabled) View.VISIBLE else View.GONE
        rpuFeature!!.visibility = if (cafe.isPickupEnabled && cafe.isEcommerceEnabled) View.VISIBLE else View.GONE
        ofmtFeature!!.visibility =
                if (cafe.isDineInEnabled && cafe.isEcommerceEnabled) View.VISIBLE else View.GONE
        communityRoomFeature!!.visibility =
                if (cafe.isHasCommunityRoom) View.VISIBLE else View.GONE
        cateringFeature!!.visibility =
                if (cafe.isCateringDeliveryEnabled || cafe.isCateringPickupEnabled) View.VISIBLE else View.GONE

        // Contactless dine-in also needs the global config switch read from globalConfigModel.
        contactlessDineInFeature!!.visibility =
                if (cafe.hasContactlessDineIn() && globalConfigModel!!.isContactlessDineInEnabled()) View.VISIBLE else View.GONE

        // An initialization failure is only logged, and map setup continues.
        try {
            MapsInitializer.initialize(fragmentContext!!)
        } catch (e: Exception) {
            AppLogger.tree.logError(e.message)
        }

        val dimensionConverter = DimensionConverter(fragmentContext!!)
        // The pin drawable is decoded once and scaled, without filtering, to pixel sizes converted
        // from dp before the map callback uses it.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ico_map_pin_telneto)
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, dimensionConverter.dpToPx(49), dimensionConverter.dpToPx(61), false)

        // Stores googleMap so the gesture listener can move the camera, then configures the
        // controls, pin, style and framing.
        val callback = OnMapReadyCallback { googleMap ->
            this@CafeDetailFragment.googleMap = googleMap

            this@CafeDetailFragment.googleMap!!.uiSettings.isMyLocationButtonEnabled = false
            this@CafeDetailFragment.googleMap!!.uiSettings.isMapToolbarEnabled = false
            this@CafeDetailFragment.googleMap!!.uiSettings.isZoomControlsEnabled = false
            this@CafeDetailFragment.googleMap!!.uiSettings.isZoomGesturesEnabled = true
            this@CafeDetailFragment.googleMap!!.uiSettings.isCompassEnabled = false

            // Add marker for cafe's position
            val latLng = LatLng(cafe.latitude.toDouble(), cafe.longitude.toDouble())
            // The marker sits at the cafe's latitude and longitude, converted to doubles, and uses
            // the scaled pin bitmap.
            this@CafeDetailFragment.googleMap!!.addMarker(MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap)))

            // Apply the custom map style defined by a raw resource
            try {
                // A missing style resource is logged, and the default map style stays.
                val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(fragmentContext!!, R.raw.map_style)
                this@CafeDetailFragment.googleMap!!.setMapStyle(mapStyleOptions)
            } catch (e: Resources.NotFoundException) {
                AppLogger.tree.logError(e.message)
            }

            // Limit max zoom to 18
            this@CafeDetailFragment.googleMap!!.setMaxZoomPreference(18f)

            // Zoom on the cafe's position.
            val builder = LatLngBounds.Builder()
            // The bounds hold only the cafe point, so the max zoom preference above caps how far
            // the camera zooms in for it.
            builder.include(latLng)
            val bounds = builder.build()
            // the include method will calculate the min and max bound.

            // This is padding between the edge of the screen and the outermost marker.
            // Here, the padding is 20% of the screen width.
            val paddingPercent = 0.2
            // Example: a screen 1080 px wide gives 216 px of padding.
            val padding = (resources.displayMetrics.widthPixels * paddingPercent).toInt()

            this@CafeDetailFragment.cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            // The camera move waits until the map has loaded; an IllegalStateException from
            // moveCamera is logged instead of propagating.
            this@CafeDetailFragment.googleMap!!.setOnMapLoadedCallback {
                try {
                    this@CafeDetailFragment.googleMap!!.moveCamera(cameraUpdate)
                } catch (e: IllegalStateException) {
                    AppLogger.tree.logError(e.message)
                }
            }
        }

        // The callback runs later on the main thread, after onViewCreated has returned.
        mapView!!.getMapAsync(callback)
    }

    /**
     * Turns vertical drags into a new height shared by the map and its surface, keeps it within
     * the panel bounds and reframes the cafe each time.
     */
    inner class MapGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true reports the down event as handled.
         */
        override fun onDown(motionEvent: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(motionEvent1: MotionEvent, motionEvent2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The new height is the surface's current height plus the vertical distance from the
            // first event to the latest one. Example: 500 px with a drag from y 100 to y 160 gives
            // 560 px.
            val newHeightInPixels = Math.round(motionEvent2.y + surfaceView!!.layoutParams.height.toFloat() - motionEvent1.y)
            val newHeightDp = dimensionConverter.pxToDp(newHeightInPixels)

            val newHeightPixelsToSet: Int

            // The height is compared in dp against the bounds. Out of range, it snaps to the bound
            // converted back to px; in range, the px value is used as is.
            if (newHeightDp < minPanelHeight) {
                newHeightPixelsToSet = dimensionConverter.dpToPx(minPanelHeight)
            } else if (newHeightDp > maxPanelHeight) {
                newHeightPixelsToSet = dimensionConverter.dpToPx(maxPanelHeight)
            } else {
                newHeightPixelsToSet = newHeightInPixels.toInt()
            }

            // Both views get the same height so they stay aligned.
            mapView!!.layoutParams.height = newHeightPixelsToSet
            surfaceView!!.layoutParams.height = newHeightPixelsToSet
            if (googleMap != null) {
                // Reapplies the cafe framing for the new size; googleMap stays null until the map
                // callback has run.
                googleMap!!.moveCamera(cameraUpdate)
            }

            // Requests a layout pass so the changed height takes effect.
            surfaceView!!.requestLayout()

            return true
        }
    }
}
