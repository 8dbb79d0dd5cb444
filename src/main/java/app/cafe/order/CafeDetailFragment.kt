/*
 * Shows the details of one cafe: the name, address, phone, favorite state, feature badges, map,
 * status line and hours for each fulfillment type. onCreate gets its dependencies from the app
 * component and reads the cafe and ordering context from the fragment arguments. onViewCreated
 * then finds the views, asks CafeLookupRepository for hours, writes an initial status, runs
 * bindCafeDetails and sets the badges and map. The hours lookup's callback goes to the companion
 * updateHours, which stores hours per order type in hoursByOrderType, builds the status line
 * through setStatusText and fills the hours views. Every button sends its clicks to a
 * CafeActionListener that gets this fragment and an integer code.
 */
package app.cafe.order

import app.auth2.AuthManager as PaneraAccountManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import app.cafe.modal.CafeMessageModalChecker
import app.di2.DaggerAppComponent
import app.events2.CafeLoadResult
import app.injection.CommonProvider
import analytics2.AccountAnalytics
import cafe.CafeFeatureType
import com.j256.ormlite.stmt.SelectArg
import com.mapbox.mapboxsdk.geometry.LatLng
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.DriveThruPickupType
import com.telneto.bread.common.models.FavoriteCafe
import com.telneto.bread.common.models.FulfillmentTypeHours
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.TimeSpanModel
import com.telneto.bread.common.models.WeekDay
import com.telneto.bread.common.utils.AccessibilityAnnouncer
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.TimeSlotGenerator
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.cafesearch.screens.cafedetails.CafeDetailsActivity
import com.telneto.bread.features.cafesearch.screens.map.Map
import com.telneto.bread.features.CartModelDependencies
import com.telneto.bread.network.models.CafesModel
import com.telneto.bread.network.repositories.DaoPairRepository
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.order.repository.CafeLookupRepository
import com.telneto.bread.views.CafeFeatureLayout
import com.telneto.bread.views.cafe.CafeMessageView
import com.telneto.bread.views.cafedetail.CafeDetailFulfillmentHoursTypeView
import java.sql.SQLException
import java.text.MessageFormat
import java.util.Locale
import javax.inject.Inject
import logging.Logger

/**
 * Fields are filled in two phases: onCreate sets the dependencies, cafe, cafeModel and argument
 * values, and onViewCreated sets the view references. bindCafeDetails, setStatusText and
 * updateHours use both groups, so none of them may run before onViewCreated has assigned the
 * views.
 */
class CafeDetailFragment : BaseOmniFragment() {

    @Inject
    lateinit var cartViewModel: CartViewModel2
    @Inject
    lateinit var cartModelDependencies: CartModelDependencies
    @Inject
    lateinit var accessibilityAnnouncer: AccessibilityAnnouncer
    @Inject
    lateinit var accountAnalytics: AccountAnalytics
    @Inject
    lateinit var cafesModel: CafesModel
    @Inject
    lateinit var locationProvider: LocationProvider
    @Inject
    lateinit var daoPairRepository: DaoPairRepository
    @Inject
    lateinit var authManager: PaneraAccountManager
    @Inject
    lateinit var timeSlotGenerator: TimeSlotGenerator
    @Inject
    lateinit var cafeSnackbarHelper: SnackbarHelper
    @Inject
    lateinit var stringUtils2: StringUtils2
    @Inject
    lateinit var cafeLookupRepository: CafeLookupRepository
    @Inject
    lateinit var cafeMessageModalChecker: CafeMessageModalChecker

    /**
     * A required argument, read in onCreate, which throws if the cafe extra is missing; cafeModel
     * wraps it to give derived text and hours.
     */
    lateinit var cafe: Cafe
    lateinit var cafeModel: CafeModel

    lateinit var mapView: Map
    lateinit var cafeNameView: TelnetoTextView
    lateinit var cafeIdView: TelnetoTextView
    lateinit var distanceStatusView: TelnetoTextView
    lateinit var streetAddressView: TelnetoTextView
    lateinit var cityStateZipView: TelnetoTextView
    lateinit var phoneView: TelnetoTextView
    lateinit var driveThruFeatureLayout: CafeFeatureLayout
    lateinit var rpuFeatureLayout: CafeFeatureLayout
    lateinit var ofmtFeatureLayout: CafeFeatureLayout
    lateinit var wifiFeatureLayout: CafeFeatureLayout
    lateinit var communityRoomLayout: CafeFeatureLayout
    lateinit var cateringLayout: CafeFeatureLayout
    lateinit var contactlessDineInLayout: CafeFeatureLayout
    lateinit var dineInHoursView: CafeDetailFulfillmentHoursTypeView
    lateinit var curbsideHoursView: CafeDetailFulfillmentHoursTypeView
    lateinit var driveThruHoursView: CafeDetailFulfillmentHoursTypeView
    lateinit var inCafeHoursView: CafeDetailFulfillmentHoursTypeView
    lateinit var deliveryHoursView: CafeDetailFulfillmentHoursTypeView
    lateinit var favoriteButton: ImageButton
    lateinit var phoneButton: ImageButton
    lateinit var directionsButton: ImageButton
    lateinit var orderButton: TelnetoButton
    /**
     * Latest hours per fulfillment type, keyed by OrderType.toString() and allowing null values.
     * updateHours overwrites all five keys when a result carries hours and leaves the map
     * unchanged when it does not, then renders every non-null entry.
     */
    val hoursByOrderType = HashMap<String, FulfillmentTypeHours?>()

    /**
     * Read from the session each time bindCafeDetails runs; null hides the favorite button and
     * skips the favorite lookup.
     */
    var billingId: String? = null
    /**
     * The favorite record matched for this cafe and billing id, or null when nothing matched or
     * the lookup failed; when set, its nickname replaces the cafe name in the header.
     */
    var favoriteCafe: FavoriteCafe? = null
    /**
     * An optional order type from the arguments; when it is present the order button reads
     * select-this-cafe instead of start-an-order.
     */
    var orderType: OrderType? = null
    /**
     * Defaults to false when the argument is absent.
     */
    var fromCartSummary: Boolean = false
    var comboBundle: Bundle? = null
    var fragmentContext: Context? = null
    var cafeHoursResponse: CafeHoursResponse? = null

    /**
     * Fills the header, address and phone text, wires the phone, directions and favorite buttons,
     * and reads the favorite state from the local database. onViewCreated calls it after the view
     * references are bound.
     */
    fun bindCafeDetails() {
        billingId = authManager.session.getBillingId()
        cafeNameView.text = cafe.name
        cafeIdView.text = getString(R.string.cafe_id, cafe.cafeId)
        streetAddressView.text = cafe.address
        // The spoken description uses the announcer's expanded form of the abbreviated address,
        // while the visible text keeps the address as written.
        streetAddressView.contentDescription = accessibilityAnnouncer.expandAbbreviations(cafe.address)
        cityStateZipView.text = cafeModel.cityStateZip
        cityStateZipView.contentDescription = accessibilityAnnouncer.expandAbbreviations(cafeModel.cityStateZip)
        val phoneNumber = cafe.phoneNumber
        // A null result leaves the phone text empty. Otherwise the first three characters become
        // the area code, the next three the prefix and the rest the line number, so 5551234567
        // becomes (555) 123-4567.
        val normalizedPhoneNumber = StringUtils2.normalizePhoneNumber(phoneNumber)
        if (normalizedPhoneNumber != null) {
            phoneView.text = MessageFormat("({0}) {1}-{2}")
                    .format(arrayOf(normalizedPhoneNumber.substring(0, 3),
                        normalizedPhoneNumber.substring(3, 6),
                        normalizedPhoneNumber.substring(6)))
        } else {
            phoneView.text = null
        }
        // All buttons share CafeActionListener and are told apart by the integer code each one
        // receives along with this fragment.
        phoneButton.setOnClickListener(CafeActionListener(this, 2))
        directionsButton.setOnClickListener(CafeActionListener(this, 3))
        // The button is wired and the database consulted only when the session has a billing id.
        if (billingId != null) {
            favoriteButton.setOnClickListener(CafeActionListener(this, 4))
            val currentBillingId = billingId
            val cafeId = cafe.cafeId
            var foundFavoriteCafe: FavoriteCafe? = null
            if (currentBillingId != null) {
                try {
                    // favorite of this billing id joined with the cafe of this id
                    val cafeQueryBuilder = daoPairRepository.secondaryDao.get().queryBuilder()
                    // SelectArg binds the values as query parameters instead of building them into
                    // the SQL text.
                    val cafeIdArg = SelectArg()
                    cafeIdArg.setValue(cafeId)
                    cafeQueryBuilder.where().eq("CAFE_ID", cafeIdArg)
                    val favoriteQueryBuilder = daoPairRepository.primaryDao.get().queryBuilder()
                    val billingIdArg = SelectArg()
                    billingIdArg.setValue(currentBillingId)
                    favoriteQueryBuilder.where().eq("BILLING_ID", billingIdArg)
                    // queryForFirst returns the first joined favorite row, or null when this
                    // billing id has no favorite for this cafe.
                    foundFavoriteCafe = favoriteQueryBuilder.join(cafeQueryBuilder).queryForFirst() as FavoriteCafe?
                } catch (e: SQLException) {
                    Logger.instance.error("Unable to lookup favorites for billing id: $currentBillingId and cafeId: $cafeId")
                }
            }
            favoriteCafe = foundFavoriteCafe
            // A found row gives the filled icon and the remove-favorite description; no row gives
            // the empty icon and the add-favorite description.
            favoriteButton
                .setImageResource(if (foundFavoriteCafe != null) R.drawable.ico_favorite_dark_filled_large else R.drawable.ico_favorite_dark_empty_large)
            favoriteButton
                .contentDescription = if (favoriteCafe != null)
                getString(R.string.remove_favorite_cafe_button_content_description)
            else
                getString(R.string.favorite_cafe_button_content_description)
            // For a favorite, the stored nickname overrides the cafe name set at the top of this
            // method.
            val displayer = if (favoriteCafe == null) cafe.name else favoriteCafe!!.cafeNickName
            cafeNameView.text = displayer
        } else {
            favoriteButton.visibility = View.GONE
        }
    }

    /**
     * Builds the one-line status under the cafe name. When the distance is above zero it is
     * prefixed, for example 1.2mi  ·  followed by the status.
     */
    fun setStatusText(closingTime: String?, driveThruTime: String?) {
        val driveThruTimePresent = driveThruTime != null
        val closingTimePresent = closingTime != null
        val distanceString = if (cafe.distance > 0.0)
            "${cafe.distanceInMiles}mi  \u00b7  "
        else
            ""
        val statusText: String
        // The cases are checked in order. Both inputs null means closed; any drive-thru text wins
        // over the closing time; otherwise the line reads open until closingTime, with the time
        // and a period added only when the time is not blank.
        if (!closingTimePresent && !driveThruTimePresent) {
            statusText = distanceString + getString(R.string.closed)
        }  else if (driveThruTimePresent) {
            statusText = distanceString + driveThruTime
        } else {
            statusText = ((distanceString + getString(R.string.open_today_until))
                    + (if (!StringUtils2.isBlank(closingTime)) closingTime + "." else ""))
        }
        distanceStatusView.text = statusText
    }

    /**
     * Gets each dependency from the app component directly, then reads the navigation arguments;
     * cafe must be set before cafeModel is built from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = appComponent as DaggerAppComponent
        analytics = component.analyticsProvider.get()
        globalConfigModel = component.globalConfigModel.get()
        telnetoAccountManager = component.telnetoAccountManager.get()
        handler = MainLoopHandler()
        sharedPreferences = component.createSharedPreferences()
        snackbarHelper = SnackbarHelper()
        cafeSearchAndHoursRepository = component.provideCafeSearchAndHoursRepository.get()
        accessibilityAnnouncer = component.createContextUtils()
        accountAnalytics = component.createAccountAnalytics()
        cafesModel = component.createCafesModel()
        locationProvider = component.stringUtilsProvider.get()
        val appModule = component.appModule
        val appContext = CommonProvider.provideContext(appModule)
        val databaseModule = component.databaseModule
        // The favorite-cafe DAO and the cafe DAO form the pair that bindCafeDetails reads for its
        // favorite-to-cafe join.
        val favoriteCafeDao = databaseModule.provideFavoriteCafeDao(appContext)
        val cafeDao = databaseModule.provideCafeDao(CommonProvider.provideContext(appModule))
        daoPairRepository = databaseModule.provideDaoPairRepository(favoriteCafeDao, cafeDao)
        authManager = component.telnetoAccountManager.get()
        timeSlotGenerator = TimeSlotGenerator()
        cafeSnackbarHelper = SnackbarHelper()
        stringUtils2 = StringUtils2()
        cafeLookupRepository = component.cafeLookupRepositoryProvider.get()
        // The modal checker is built directly and given its preferences helper and analytics
        // tracker through properties before it is stored.
        val modalChecker = CafeMessageModalChecker()
        modalChecker.sharedPreferencesUtil = component.sharedPreferencesUtil()
        modalChecker.analyticsTracker = component.analyticsProvider.get()
        cafeMessageModalChecker = modalChecker
        cartModelDependencies = CartModelDependencies(component.cartModel.get())
        cartViewModel = component.cartModel.get()

        val simpleName = CafeDetailFragment::class.java.simpleName
        Logger.instance.tag(simpleName)

        fragmentContext = context
        // The cafe extra is mandatory: a missing arguments bundle or cafe throws here, while the
        // other extras fall back to null or false.
        cafe = arguments!!.getParcelable<Cafe>("com.telneto.bread.extra.CAFE")!!
        orderType = arguments!!.getSerializable("com.telneto.bread.order.extra.type") as OrderType?
        fromCartSummary = arguments!!.getBoolean("FROM_CART_SUMMARY", false)
        comboBundle = arguments!!.getBundle("COMBO_BUNDLE")

        cafeModel = CafeModel(cafe)
    }

    /**
     * Inflates the detail layout and starts the activity's enter animation on it; because of the
     * cast, only CafeDetailsActivity can host this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_cafe_detail, container, false)
        (activity as CafeDetailsActivity).animateViewEnterRight(rootView)
        return rootView
    }

    /**
     * Checked again on every resume: the order button is enabled, both as a click target and in
     * its drawn state, exactly when the cafe model reports ecommerce as enabled.
     */
    override fun onResume() {
        super.onResume()
        if (cafeModel.isEcommEnabled) {
            orderButton.isEnabled = true
            orderButton.setEnabledState(true)
        } else {
            orderButton.isEnabled = false
            orderButton.setEnabledState(false)
        }
    }

    /**
     * Binds the views, wires the back and order buttons, requests hours, and sets the feature
     * badges and map. This must finish assigning views before bindCafeDetails and the hours
     * callback write into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.map_view)
        cafeNameView = view.findViewById(R.id.text_view_cafe_name)
        cafeIdView = view.findViewById(R.id.cafe_id)
        distanceStatusView = view.findViewById(R.id.text_view_distance_status)
        streetAddressView = view.findViewById(R.id.text_view_street_address)
        cityStateZipView = view.findViewById(R.id.text_view_city_state_zip)
        phoneView = view.findViewById(R.id.text_view_phone)
        driveThruFeatureLayout = view.findViewById(R.id.feature_drive_thru)
        rpuFeatureLayout = view.findViewById(R.id.feature_rpu)
        ofmtFeatureLayout = view.findViewById(R.id.feature_ofmt)
        wifiFeatureLayout = view.findViewById(R.id.feature_wifi)
        communityRoomLayout = view.findViewById(R.id.feature_community_room)
        cateringLayout = view.findViewById(R.id.feature_catering)
        contactlessDineInLayout = view.findViewById(R.id.featureContactlessDineIn)
        dineInHoursView = view.findViewById(R.id.dineInHoursLayout)
        curbsideHoursView = view.findViewById(R.id.curbsideHoursLayout)
        driveThruHoursView = view.findViewById(R.id.driveThruHoursLayout)
        inCafeHoursView = view.findViewById(R.id.inCafeHoursLayout)
        deliveryHoursView = view.findViewById(R.id.deliveryHoursLayout)
        val cafeBackButton = view.findViewById<ImageButton>(R.id.image_button_back)
        cafeBackButton.setOnClickListener(CafeActionListener(this, 0))
        favoriteButton = view.findViewById(R.id.image_button_favorite)
        phoneButton = view.findViewById(R.id.image_button_phone)
        directionsButton = view.findViewById(R.id.image_button_directions)
        val cafeMessageView = view.findViewById<CafeMessageView>(R.id.cafeMessageView)
        // The message view may be absent from the layout, so the call is skipped when it is.
        cafeMessageView?.setup(cafe.cafeSearchMessage)
        orderButton = view.findViewById(R.id.button_order)
        orderButton.setOnClickListener(CafeActionListener(this, 1))
        val cartNotNull = orderType != null
        val orderButtonName = getString(if (cartNotNull) R.string.select_this_cafe else R.string.detail_start_an_order)
        orderButton.text = orderButtonName
        val cafe = this.cafe
        val cafeLookupRepository = this.cafeLookupRepository
        val cafeOrderTypeList: java.util.ArrayList<OrderType> = arrayListOf()
        val cart = cartViewModel.hasCart
        // Reads the field before bindCafeDetails below refreshes it from the session, so on the
        // first view creation it is still null.
        val billingId = this.billingId
        val isLoggedIn = authManager.isLoggedIn()
        // The order type list is empty, so an empty list of names is sent; the callback passes the
        // result, with this fragment, to updateHours.
        cafeLookupRepository.fetchRelevantOrderTypes(cafe, cafeOrderTypeList.map { it.toString() }, "", cart, billingId, isLoggedIn) { result ->
            updateHours(this, result)
        }
        // Writes the no-hours status, which is the distance plus closed. updateHours also writes
        // this view, so whichever call runs last decides the text.
        setStatusText(null, null)
        bindCafeDetails()

        // Catering badge: pickup only gives CATERING_PICKUP, delivery only gives
        // CATERING_DELIVERY, and both or neither keep CATERING. The visibility check below hides
        // the badge when neither is enabled.
        var cateringType = CafeFeatureType.CATERING
        if (cafe.isCateringPickupEnabled && !cafe.isCateringDeliveryEnabled) {
            cateringType = CafeFeatureType.CATERING_PICKUP
        } else if(!cafe.isCateringPickupEnabled && cafe.isCateringDeliveryEnabled) {
            cateringType = CafeFeatureType.CATERING_DELIVERY
        }
        cateringLayout.setCafeFeatureType(cateringType)
        val driveThruFeatureCafeType =
                if (cafe.driveThruPickupType == DriveThruPickupType.FULLDIGITAL)
                    CafeFeatureType.FULL_DIGITAL_DRIVE_THRU
                else
                    CafeFeatureType.DRIVE_THRU
        driveThruFeatureLayout.setCafeFeatureType(driveThruFeatureCafeType)
        rpuFeatureLayout.setCafeFeatureType(CafeFeatureType.RPU)
        ofmtFeatureLayout.setCafeFeatureType(CafeFeatureType.OFMT)
        wifiFeatureLayout.setCafeFeatureType(CafeFeatureType.WIFI)
        communityRoomLayout.setCafeFeatureType(CafeFeatureType.COMMUNITY_ROOM)
        contactlessDineInLayout.setCafeFeatureType(CafeFeatureType.CONTACTLESS_DINE_IN)
        // The ordering badges need ecommerce. Drive-thru shows when either drive-thru flag is set,
        // and pickup and dine-in each need their own flag; the community room and catering badges
        // ignore ecommerce.
        if ((!cafe.isDriveThruEnabled && !cafe.isDriveThruPickupEnabled)
                || !cafe.isEcommerceEnabled)
            driveThruFeatureLayout.visibility = View.GONE
        else
            driveThruFeatureLayout.visibility = View.VISIBLE
        if (cafe.isPickupEnabled && cafe.isEcommerceEnabled)
            rpuFeatureLayout.visibility = View.VISIBLE
        else
            rpuFeatureLayout.visibility = View.GONE
        if (cafe.isDineInEnabled && cafe.isEcommerceEnabled)
            ofmtFeatureLayout.visibility = View.VISIBLE
        else
            ofmtFeatureLayout.visibility = View.GONE
        if (cafe.isHasCommunityRoom)
            communityRoomLayout.visibility = View.VISIBLE
        else
            communityRoomLayout.visibility = View.GONE
        if (cafe.isCateringDeliveryEnabled || cafe.isCateringPickupEnabled)
            cateringLayout.visibility = View.VISIBLE
        else
            cateringLayout.visibility = View.GONE
        // Contactless dine-in needs both the cafe flag and the global config switch.
        if (cafe.hasContactlessDineIn() && globalConfigModel.isContactlessDineInEnabled) {
            contactlessDineInLayout.visibility = View.VISIBLE
        } else {
            contactlessDineInLayout.visibility = View.GONE
        }
        // The coordinates are converted to Double for the map's LatLng.
        val point = LatLng(cafe.latitude.toDouble(), cafe.longitude.toDouble())
        mapView.setupMapForCafeDetails(point)
    }

    companion object {
        @JvmStatic
        fun updateHours(cafeDetailFragment: CafeDetailFragment, cafeHours: CafeLoadResult)
        {
            val hoursResponse = cafeHours.hours
            val hoursByOrderType = cafeDetailFragment.hoursByOrderType

            var rpuClosingtime: String? = null
            var driveThruAvailableText: String? = null
            if (hoursResponse != null) {
                hoursByOrderType[OrderType.RPU.toString()] = hoursResponse.getRpu()
                hoursByOrderType[OrderType.CURBSIDE.toString()] = hoursResponse.getCurbside()
                hoursByOrderType[OrderType.DRIVE_THRU.toString()] = hoursResponse.getDriveThru()
                hoursByOrderType[OrderType.DINEIN.toString()] = hoursResponse.getDineIn()
                hoursByOrderType[OrderType.DELIVERY.toString()] = hoursResponse.getDelivery()
                val rpu = hoursByOrderType[OrderType.RPU.toString()]
                val driveThru = hoursByOrderType[OrderType.DRIVE_THRU.toString()]
                val dineIn = hoursByOrderType[OrderType.DINEIN.toString()]
                val delivery = hoursByOrderType[OrderType.DELIVERY.toString()]

                // Only pickup, delivery and dine-in count toward open. Curbside and drive-thru do
                // not; drive-thru gets its own text further down.
                val isOpen = rpu?.isOpenNow == true || delivery?.isOpenNow == true || dineIn?.isOpenNow == true
                val currentTime = hoursResponse.currentTime

                val closingTime = if (isOpen)
                    // currentTime is asserted non-null only on this open path; when the cafe is
                    // not open, closingTime stays null.
                    cafeDetailFragment.cafeModel.getTodaysClosingTime(currentTime!!.dayOfWeek)
                else
                    null

                // The slot comparison below runs only when pickup, delivery and dine-in all have
                // slot data; otherwise the cafe's closing time is used unchanged.
                val areAllTimesPresent = rpu != null && delivery != null && dineIn != null
                        && rpu.slotRangesForDates != null && delivery.slotRangesForDates != null
                        && dineIn.slotRangesForDates != null

                // true as soon as one fulfillment type's last slot does not end at the cafe's closing time
                val areDineInHoursTheSame = if (areAllTimesPresent) {

                    // Despite its name, this is true when the last pickup slot start plus five
                    // minutes, as a time string, differs from closingTime. An empty date list or
                    // an empty slot list counts as not different. Each comparison uses only the
                    // first entry of slotRangesForDates.
                    val areRPUHoursTheSame: Boolean
                    if (rpu!!.slotRangesForDates.isNotEmpty()) {
                        val rpuTimeSlotList = TimeSlotGenerator
                            .generateStartTimes(rpu.slotInterval, rpu.slotRangesForDates[0].slotRanges)
                        areRPUHoursTheSame = if (rpuTimeSlotList.isNotEmpty()) {
                            // When closingTime is null because the cafe is not open, any generated
                            // slot compares as different here.
                            val rPUClosingTime = rpuTimeSlotList[rpuTimeSlotList.size - 1].plusMinutes(5)
                                .toString() != closingTime
                            rPUClosingTime
                        } else {
                            false
                        }
                    } else {
                        areRPUHoursTheSame = false
                    }

                    val areDeliveryHoursTheSame: Boolean
                    // Delivery is checked only when pickup did not already differ, and dine-in
                    // only when neither did, so the first difference found stops the later checks.
                    if (!areRPUHoursTheSame && delivery!!.slotRangesForDates.isNotEmpty()) {
                        val slotTimesList = TimeSlotGenerator
                            .generateStartTimes(delivery.slotInterval, delivery.slotRangesForDates[0].slotRanges)
                        areDeliveryHoursTheSame = if (slotTimesList.isNotEmpty()) {
                            val deliveryClosingTimeDiffers = slotTimesList[slotTimesList.size - 1].plusMinutes(5)
                                    .toString() != closingTime
                            deliveryClosingTimeDiffers
                        } else {
                            false
                        }
                    } else {
                        areDeliveryHoursTheSame = false
                    }

                    val areDineInHoursTheSame: Boolean
                    if (!areRPUHoursTheSame && !areDeliveryHoursTheSame && dineIn!!.slotRangesForDates.isNotEmpty()) {
                        val slotTimesList = TimeSlotGenerator
                            .generateStartTimes(dineIn.slotInterval, dineIn.slotRangesForDates[0].slotRanges)

                        areDineInHoursTheSame = if (slotTimesList.isNotEmpty()) {
                            val dineInClosingTimeDiffers = slotTimesList[slotTimesList.size - 1].plusMinutes(5)
                                    .toString() != closingTime
                            dineInClosingTimeDiffers
                        } else {
                            false
                        }
                    } else {
                        areDineInHoursTheSame = false
                    }
                    areRPUHoursTheSame || areDeliveryHoursTheSame || areDineInHoursTheSame
                } else {
                    false
                }

                // the closing time then comes from the end of the last pickup slot
                rpuClosingtime = if (areDineInHoursTheSame) {
                    // This branch is reached only if areAllTimesPresent held, so rpu and its slot
                    // data are non-null here.
                    val orderTypeRpuTimeSlotList = TimeSlotGenerator
                            .generateStartTimes(rpu!!.slotInterval, rpu.slotRangesForDates[0].slotRanges)
                    if (orderTypeRpuTimeSlotList.isNotEmpty()) {

                        val fiveminuteadded = orderTypeRpuTimeSlotList[orderTypeRpuTimeSlotList.size - 1].plusMinutes(5)
                        // Times on the hour drop the minutes: a last slot at 8:25 gives 8:30pm,
                        // and one at 8:55 gives 9pm. Both forms are lowercased using the default
                        // locale.
                        val formattedClosingTime = fiveminuteadded.toString("h:mma").lowercase(Locale.getDefault())

                        if (fiveminuteadded.minuteOfHour == 0)
                            fiveminuteadded.toString("ha").lowercase(Locale.getDefault())
                        else
                            formattedClosingTime
                    } else {
                        // When no slots are generated, the cafe's closing time stays in place.
                        closingTime
                    }
                } else {
                    closingTime
                }

                // The drive-thru text is built only when the drive-thru is open now and its hours
                // differ from the cafe's hours that day. It fills the format with the cafe closing
                // time and the drive-thru closing time, and setStatusText gives it priority over
                // the closing time.
                driveThruAvailableText = if (driveThru?.isOpenNow == true
                        && cafeDetailFragment.cafeModel.isCafeAndDriveThruHoursDifferent(currentTime!!.dayOfWeek, driveThru.hours))
                    String.format(cafeDetailFragment.getString(R.string.cafe_closed_drive_thru_open),
                        cafeDetailFragment.cafeModel.getTodaysClosingTime(currentTime!!.dayOfWeek),
                        cafeDetailFragment.cafeModel.getTodaysClosingTimeForDriveThruHours(currentTime!!.dayOfWeek, driveThru.hours))
                else
                    null
            }
            // Also runs when the result had no hours; both arguments are then null and the status
            // reads closed.
            cafeDetailFragment.setStatusText(rpuClosingtime, driveThruAvailableText)

            // HashMap order is unspecified, but each key feeds a separate view, so the order does
            // not change the result.
            for ((key, value) in cafeDetailFragment.hoursByOrderType) {
                if (value != null) {

                    val hoursMap = value.hours
                    // one time span per weekday, Monday first
                    val timeSpanModelByDay = arrayOfNulls<TimeSpanModel>(7)
                    // When a day has several spans, the last one in the list overwrites the rest;
                    // day names that match no WeekDay leave their slot null.
                    for ((day, timeSpans) in hoursMap) {
                        for (timeSpan in timeSpans) {
                            when (day) {
                                WeekDay.MON.dayName -> timeSpanModelByDay[0] = timeSpan
                                WeekDay.TUE.dayName -> timeSpanModelByDay[1] = timeSpan
                                WeekDay.WED.dayName -> timeSpanModelByDay[2] = timeSpan
                                WeekDay.THU.dayName -> timeSpanModelByDay[3] = timeSpan
                                WeekDay.FRI.dayName -> timeSpanModelByDay[4] = timeSpan
                                WeekDay.SAT.dayName -> timeSpanModelByDay[5] = timeSpan
                                WeekDay.SUN.dayName -> timeSpanModelByDay[6] = timeSpan
                            }
                        }
                    }
                    // A null list means nothing is shown for this type, and its view keeps its
                    // previous content.
                    val listOfHoursOfOperation = cafeDetailFragment.cafeModel.getHoursOfOperation(timeSpanModelByDay)
                    if (listOfHoursOfOperation != null) {
                        // Each view is shown only for its own key and only when the cafe supports
                        // that type. RPU hours feed the in-cafe view, which also needs in-cafe
                        // pickup.
                        if (cafeDetailFragment.cafe.isDineInEnabled && key == OrderType.DINEIN.toString()) {
                            cafeDetailFragment.dineInHoursView.showHours(StringResource(R.string.din_in_hours), listOfHoursOfOperation)
                        }
                        if (cafeDetailFragment.cafe.hasDelivery() && key == OrderType.DELIVERY.toString()) {
                            cafeDetailFragment.deliveryHoursView.showHours(StringResource(R.string.delivery_hours), listOfHoursOfOperation)
                        }
                        if (cafeDetailFragment.cafe.isPickupEnabled && cafeDetailFragment.cafe.isInCafePickupEnabled
                                && key == OrderType.RPU.toString()) {
                            cafeDetailFragment.inCafeHoursView.showHours(StringResource(R.string.in_cafe_hours), listOfHoursOfOperation)
                        }
                        if (cafeDetailFragment.cafe.hasCurbside() && key == OrderType.CURBSIDE.toString()) {
                            cafeDetailFragment.curbsideHoursView.showHours(StringResource(R.string.curbside_hours), listOfHoursOfOperation)
                        }
                        if (cafeDetailFragment.cafe.isDriveThruPickupEnabled && key == OrderType.DRIVE_THRU.toString()) {
                            // The drive-thru heading uses the digital drive-thru name for
                            // FULLDIGITAL cafes and the plain drive-thru name otherwise.
                            cafeDetailFragment.driveThruHoursView.showHours(StringResource(if (cafeDetailFragment.cafe.driveThruPickupType == DriveThruPickupType.FULLDIGITAL)
                                R.string.digital_drive_thru_name else R.string.drive_thru), listOfHoursOfOperation)
                        }
                    }
                }
            }
        }
    }
}
