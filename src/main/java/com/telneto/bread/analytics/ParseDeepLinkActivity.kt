/*
 * Routes an incoming link intent to the matching screen and then closes itself. onCreate fills the
 * service fields from the application component; if appState is not ready, it parks the intent in
 * DeepLinkHolder and leaves. Otherwise it reports campaign and UTM data and matches the lowercased
 * URI path, or the host when the path is empty, against fixed strings and substrings. Most
 * branches either return an Intent, which the end of onCreate marks with FROM_DEEP_LINK, starts
 * and finishes on, or start screens themselves and return null. The group order, category,
 * contactless and reauthentication branches hand work to callbacks or the result launcher, and
 * when they return null onCreate itself does not call finish.
 */
package com.telneto.bread.analytics

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.MobileCore
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.account.views.ReauthActivity
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.CategoryType
import com.telneto.bread.common.models.FulfillmentType
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.components.cafeselector.CafeSelectorActivity
import com.telneto.bread.fetchtasks.SubCategoriesRetryFetchTask
import com.telneto.bread.fetchtasks.ValidateGroupOrderFetchTask
import com.telneto.bread.views.DeliveryInitiationActivity
import com.telneto.bread.views.HomeActivity
import com.telneto.bread.views.MenuCategoryActivity
import com.telneto.bread.views.MenuComboActivity
import com.telneto.bread.views.MyInformationActivity
import com.telneto.bread.views.OrderStatusActivity
import com.telneto.bread.views.PastOrderListActivity
import com.telneto.bread.views.PlacardGridActivity
import com.telneto.bread.views.ProfileActivity
import com.telneto.bread.views.RecentsAndFavoritesActivity
import com.telneto.bread.views.ResetPasswordActivity
import com.telneto.bread.views.SplashActivity
import com.telneto.bread.views.StartOrderActivity
import com.telneto.bread.views.rewards.RewardsAndOffersActivity
import com.telneto.bread.views.subscriptiontiers.landing.TiersLandingActivity
import shared.app.core.managers.DeepLinkHolder
import shared.app.core.managers.OrderStatusRepoFactory
import shared.app.core.managers.PromoCodeManager
import shared.app.core.managers.SubscriptionsModel
import shared.app.core.managers.AppPreferences
import com.telneto.bread.order.CartModel
import shared.app.core.managers.CategoryLoader
import analytics2.AnalyticsTracker
import app.auth2.AuthManager as UserAccountManager
import shared.app.core.services.campaign.CampaignData
import shared.app.core.services.tracking.CampaignIdentifier
import com.telneto.bread.network.utils.GlobalConfigModel
import shared.app.core.repository.GroupOrderRepository
import shared.app.core.repository.ValidateGroupOrderCallback
import shared.app.core.ui.cafe.StoreLocator
import shared.app.core.deeplink.ReauthResultCallback
import shared.app.core.deeplink.ComboNavigationCallback
import shared.app.core.deeplink.DeepLinkErrorHandler
import shared.app.core.deeplink.GroupOrderCallback
import shared.app.core.deeplink.CategoryFetchCallback
import shared.app.core.util.lifecycle.LifecycleAnalytics
import app.location.AppBootState
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponent2
import java.util.Locale
import javax.inject.Inject

class ParseDeepLinkActivity : h.b.b.h() {
    companion object {
        /**
         * Shared by every instance and read at the top of onCreate. It starts as NOT_BOOTED, and
         * nothing in this class changes it.
         */
        var appState = AppBootState.NOT_BOOTED
    }

    lateinit var appContext: Context
    @Inject
    lateinit var accountSession: CartModel
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var sessionManager: LifecycleAnalytics
    @Inject
    lateinit var userSession: UserAccountManager
    @Inject
    lateinit var urlUtils: StringUtils
    @Inject
    lateinit var deepLinkState: SubscriptionsModel
    @Inject
    lateinit var campaignIdentifier: CampaignIdentifier
    @Inject
    lateinit var globalConfigHolder: GlobalConfigModel
    @Inject
    lateinit var groupOrderRepository: GroupOrderRepository
    @Inject
    lateinit var categoryLoader: CategoryLoader
    @Inject
    lateinit var storeLocator: StoreLocator
    /**
     * Registered as a field initializer so that registration happens before the activity reaches
     * STARTED, as the Activity Result API requires; only openAccountOrReauth launches it.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult(), ReauthResultCallback(this))

    var retryFetchTask: SubCategoriesRetryFetchTask? = null
    /**
     * Only read in this class. While it is empty, the category branch asks categoryLoader to load
     * and passes this activity to CategoryFetchCallback.
     */
    var categories: MutableList<Category> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = applicationContext

        // Each service comes from its provider on the component; analyticsTracker, urlUtils and
        // campaignIdentifier are built directly instead.
        val appComponent = TelnetoApp.getAppComponent() as AppComponent2
        accountSession = appComponent.cartModelProvider.get()
        appPreferences = appComponent.appPreferencesProvider.get()
        analyticsTracker = AnalyticsTracker(appComponent.analyticsClientProvider.get())
        sessionManager = appComponent.lifecycleAnalytics()
        userSession = appComponent.accountManagerProvider.get()
        urlUtils = StringUtils()
        deepLinkState = appComponent.subscriptionsModelProvider.get()
        campaignIdentifier = CampaignIdentifier(appComponent.appModule)
        globalConfigHolder = appComponent.globalConfigModelProvider.get()
        groupOrderRepository = appComponent.groupOrderRepositoryProvider.get()
        categoryLoader = appComponent.categoryLoaderProvider.get()
        storeLocator = appComponent.storeLocator()
        if (!appState.isReadyForDeepLink) {
            // Keep the link until the app has finished booting
            DeepLinkHolder.pendingIntent = intent
            // Only a cold start opens SplashActivity; in any other not-ready state the activity
            // just finishes and the parked intent stays in DeepLinkHolder.
            if (appState == AppBootState.NOT_BOOTED) startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }

        val appIntent = intent
        val campaignData = CampaignData(appIntent)
        val broadlogId = campaignData.broadlogId
        val deliveryId = campaignData.deliveryId
        // Campaign tracking runs only when both ids are present; a link without them skips
        // straight to path parsing.
        if (broadlogId != null && deliveryId != null) {
            MobileCore.g("campaign data", campaignData.details)
            if (campaignData.medium == "m") {
                CampaignClassic.a(mutableMapOf("_mId" to broadlogId, "_dId" to deliveryId))
            } else {
                // Outside the "m" medium, broadlogId is read as a decimal string and sent as hex,
                // e.g. "255" becomes "ff"; deliveryId is sent unchanged.
                val trackingData = mutableMapOf(
                    "broadlogId" to Integer.toHexString(broadlogId.toInt()),
                    "deliveryId" to deliveryId
                )
                CampaignClassic.a(trackingData)
                // "action" is added only after the first call and before the second, so only the
                // second call is given the map with it.
                trackingData["action"] = "1"
                MobileCore.g("tracking", trackingData)
            }
        }
        p.a.a.a(ParseDeepLinkActivity::class.java.simpleName)

        val data = appIntent?.data
        var path: String? = null
        if (data != null) {
            path = data.path
            if (urlUtils.isEmpty(path)) {
                path = data.host
            }
            // Missing query parameters become empty strings so that the filter at the trackEvent
            // call can drop them.
            val utmCampaign = data.getQueryParameter("utm_campaign") ?: ""
            val utmSource = data.getQueryParameter("utm_source") ?: ""
            val utmMedium = data.getQueryParameter("utm_medium") ?: ""
            val utmTerm = data.getQueryParameter("utm_term") ?: ""
            val utmContent = data.getQueryParameter("utm_content") ?: ""
            val internalCampaign = data.getQueryParameter("intcmp") ?: ""
            val deepLink = Regex("\\?").split(data.toString(), 0)[0]
            val deepLinkString = if (deepLink == "null") "" else deepLink

            val eventData = mapOf(
                "cd.appUserUTMCampaign" to utmCampaign,
                "cd.appUserUTMSource" to utmSource,
                "cd.appUserUTMMedium" to utmMedium,
                "cd.appUserUTMTerm" to utmTerm,
                "cd.appUserUTMContent" to utmContent,
                "cd.appInternalCampaign" to internalCampaign,
                "cd.appDeepLink" to deepLinkString
            )

            // Only non-empty values are sent, so a link with just utm_source reports that key and
            // the deep link itself.
            analyticsTracker.client.trackEvent("Deep Link Received", eventData.filterValues { it.isNotEmpty() })
        }

        // Lowercasing lets mixed-case links match the lowercase literals below; a null path
        // becomes "" and goes to home.
        val screen = path?.lowercase(Locale.getDefault()) ?: ""
        if (urlUtils.isEmpty(screen)) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            return
        }

        val deepLinkIntent: Intent? = when (screen) {
            "/ordersetup", "/en-us/cafe-locator.html" -> {
                // The method value is matched exactly against "delivery", so "Delivery" picks the
                // pickup flow, although the parameter name itself is matched without regard to
                // case.
                val method = if (appIntent?.data != null) getCaseInsensitiveQueryParameter("method") else null
                // Parsed as (no active order and method present) or cafe-locator path; the
                // cafe-locator link therefore builds the stack even during an active order, while
                // /ordersetup without method does nothing but finish.
                if (!accountSession.hasActiveOrder() && method != null || screen.contains("cafe-locator")) {
                    val isDelivery = "delivery" == method
                    // Back navigation then runs fulfillment screen, StartOrderActivity,
                    // HomeActivity, because all three are started as one task stack.
                    val builder = TaskStackBuilder.create(this)

                    val homeIntent = Intent(this, HomeActivity::class.java)
                    builder.addNextIntent(homeIntent)

                    val startOrderIntent = Intent(this, StartOrderActivity::class.java)
                    startOrderIntent.putExtra(StartOrderActivity::class.java.simpleName, HomeActivity::class.java.simpleName)
                    builder.addNextIntent(startOrderIntent)

                    val fulfillmentIntent = Intent(this, if (isDelivery) DeliveryInitiationActivity::class.java else CafeSelectorActivity::class.java)
                    val type = if (isDelivery) FulfillmentType.DELIVERY else FulfillmentType.PICKUP
                    fulfillmentIntent.putExtra("com.telneto.bread.fulfillment.extra.type", type)
                    builder.addNextIntent(fulfillmentIntent)
                    builder.startActivities()
                }
                finish()
                null
            }
            "/orderprocess", "/orderprocess/" -> {
                Intent(this, StartOrderActivity::class.java)
            }
            "/menu/category/", "/en-us/app/menu.html" -> {
                accountSession.prepareMenu()
                Intent(this@ParseDeepLinkActivity, MenuCategoryActivity::class.java)
            }
            "/en-us/cyrerix/cyrerix-coffee-subscription.html", "/en-us/app/subscription/management.html" -> {
                // For these paths a null from buildTiersLandingIntent means home was already
                // opened; onCreate does not call finish in that case.
                buildTiersLandingIntent()
            }
            "register", "/content/panerabread_com/en-us/cyrerix/sign-up-with-cyrerix.html", "/register" -> {
                // The only home route here that passes true for FROM_DEEP_LINK.
                openHome(true)
                finish()
                null
            }
            "/curbside" -> {
                // With an active order-status repo, the status screen opens and is given that
                // repo; otherwise home opens.
                val orderStatusRepo = OrderStatusRepoFactory().getActiveRepo()
                if (orderStatusRepo != null) {
                    val orderStatusIntent = Intent(appContext, OrderStatusActivity::class.java)
                    orderStatusIntent.putExtra("repo", orderStatusRepo)
                    orderStatusIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(orderStatusIntent)
                } else {
                    openHome(false)
                }
                finish()
                null
            }
            "/contactless" -> {
                // A missing or non-numeric cafeId becomes 0 before loadCafe is called.
                val cafeId = getCaseInsensitiveQueryParameter("cafeId")
                val homeIntent = Intent(this@ParseDeepLinkActivity, HomeActivity::class.java)
                val startOrderIntent = Intent(this@ParseDeepLinkActivity, StartOrderActivity::class.java)
                startOrderIntent.putExtra(StartOrderActivity::class.java.simpleName, HomeActivity::class.java.simpleName)

                val cafeSelectorIntent = Intent(this@ParseDeepLinkActivity, CafeSelectorActivity::class.java)
                cafeSelectorIntent.putExtra("com.telneto.bread.fulfillment.extra.type", FulfillmentType.DINE_IN)
                cafeSelectorIntent.putExtra("title", FulfillmentType.DINE_IN.displayName)
                cafeSelectorIntent.putExtra("body", getString(R.string.choose_a_cafe))

                // The stack holds home and start-order only; the cafe selector intent goes to
                // ComboNavigationCallback, and DeepLinkErrorHandler gets the same builder, so what
                // is started is left to those callbacks.
                val builder = TaskStackBuilder.create(this)
                builder.addNextIntent(homeIntent)
                builder.addNextIntent(startOrderIntent)

                storeLocator.loadCafe(
                    cafeId?.toLongOrNull() ?: 0L,
                    ComboNavigationCallback(this, builder, cafeSelectorIntent),
                    DeepLinkErrorHandler(builder)
                )
                null
            }
            "/en-us/app/recent-orders.html", "/account/my_favorites" -> {
                Intent(this@ParseDeepLinkActivity, RecentsAndFavoritesActivity::class.java)
            }
            "/cafelocations/" -> {
                Intent(this@ParseDeepLinkActivity, CafeSelectorActivity::class.java)
            }
            "/account/my_past_orders", "/en-us/cyrerix/profile-and-settings/past-orders.html" -> {
                // Signed-out users are sent to ProfileActivity instead of the past-order list.
                if (userSession.isLoggedIn()) {
                    Intent(this@ParseDeepLinkActivity, PastOrderListActivity::class.java)
                } else {
                    Intent(this@ParseDeepLinkActivity, ProfileActivity::class.java)
                }
            }
            "/account/my_rewards", "rewards", "/en-us/cyrerix/rewards.html" -> {
                Intent(this@ParseDeepLinkActivity, RewardsAndOffersActivity::class.java)
            }
            "/account/my_account_info", "/en-us/cyrerix/profile-and-settings.html" -> {
                Intent(this@ParseDeepLinkActivity, ProfileActivity::class.java)
            }
            "/en-us/cyrerix/communicationpreferences", "/communicationpreferences" -> {
                // The request codes 200 and 201 are carried into ReauthActivity as the
                // REQUEST_CODE extra, which lets the two account links be told apart.
                openAccountOrReauth(200)
            }
            "/en-us/cyrerix/reset-cyrerix-password.html", "/resetpassword/" -> {
                val resetIntent = Intent(this@ParseDeepLinkActivity, ResetPasswordActivity::class.java)
                // The extra is null when the link has no token parameter in any case.
                resetIntent.putExtra("EXTRA_TOKEN", getCaseInsensitiveQueryParameter("token"))
                resetIntent
            }
            "/en-us/cyrerix/identify.html", "/en-us/cyrerix/identify" -> {
                onPremiseCheckIn()
                finish()
                null
            }
            "/", "push" -> {
                openHome(false)
                finish()
                null
            }
            "/en-us/cyrerix/profile-and-settings/my-information.html" -> {
                openAccountOrReauth(201)
            }
            else -> {
                if (screen.contains("/en-us/app/grouporder/")) {
                    // The group order id is taken from the original-case path
                    val parsedUuid = path!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // For "/en-US/app/GroupOrder/AbC123/" the trailing empty piece is dropped, so
                    // uuid is "AbC123".
                    val uuid = parsedUuid[parsedUuid.size - 1]
                    val groupOrderCallback = GroupOrderCallback(this, uuid)
                    val validateTask = ValidateGroupOrderFetchTask(uuid)
                    validateTask.setCallback(ValidateGroupOrderCallback(groupOrderCallback))
                    validateTask.call()
                    null
                } else if (screen.contains("/category/")) {
                    accountSession.prepareMenu()
                    // When categories is empty, only the load is started and openCategoryById is
                    // not called here; when categories is filled, only paths containing
                    // "/id/optset/" open a category, and any other path returns null without
                    // finishing.
                    if (categories.size == 0) {
                        categoryLoader.loadCategories(500000, true, false, CategoryFetchCallback(this, screen))
                    } else if (screen.contains("/id/optset/")) {
                        openCategoryById(screen)
                    }
                    null
                } else if (screen.contains("giftcoffee") || screen.contains("cyrerix-coffee-gifting")) {
                    // A null globalConfig counts as disabled and sends the user home.
                    if (globalConfigHolder.globalConfig?.isCoffeeSubscriptionGiftingEnabled() == true) {
                        buildTiersLandingIntent()
                    } else {
                        openHome(false)
                        finish()
                        null
                    }
                } else if (screen.contains("cyrerix-coffee-subscription")) {
                    buildTiersLandingIntent()
                } else {
                    // Any path no case matched lands here and opens home.
                    p.a.a.d.c("Unknown deep link: $screen. Falling back to main activity.")
                    openHome(false)
                    finish()
                    null
                }
            }
        }

        if (deepLinkIntent != null) {
            // Every intent returned by the branches is marked as coming from a deep link before it
            // starts, and the activity finishes right after.
            deepLinkIntent.putExtra("FROM_DEEP_LINK", true)
            startActivity(deepLinkIntent)
            finish()
        }
    }

    /**
     * Picks the first query name equal to the argument ignoring case, so "CAFEID=12" satisfies a
     * request for "cafeId"; it returns null when the intent has no data or no name matches.
     */
    fun getCaseInsensitiveQueryParameter(parameter: String): String? = intent?.data?.run {
        val desiredParameter = queryParameterNames.firstOrNull { it.equals(parameter, true) }
        if (desiredParameter != null) getQueryParameter(desiredParameter) else null
    }

    private fun onPremiseCheckIn() {
        // A missing or non-numeric "c" gives 0, as for cafeId.
        val id = getCaseInsensitiveQueryParameter("c")?.toLongOrNull() ?: 0L
        // CLEAR_TOP reuses a HomeActivity already in the task; the check-in flag and cafe id
        // travel as extras.
        val homeIntent = Intent(appContext, HomeActivity::class.java)
        homeIntent.putExtra("ON_PREMISE_CHECK_IN", true)
        homeIntent.putExtra("QR_SCAN_DRIVE_THRU_CAFE_ID", id)
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
    }

    /**
     * Takes the last path segment and keeps its digits, e.g. "/menu/category/id/optset/c12x" gives
     * 12; a segment with no digits makes parseInt throw, which the catch handles, and finish still
     * runs.
     */
    fun openCategoryById(categoryId: String) {

        try {
            val split = categoryId.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val id = Integer.parseInt(split[split.size - 1].replace("[^0-9]".toRegex(), ""))

            // A fresh bundle is made for each top-level category and carries that category's name,
            // even when a subcategory is the match.
            for (category in categories) {
                val categoryInfo = Bundle()
                categoryInfo.putBoolean("FROM_DEEP_LINK", true)
                categoryInfo.putString("CATEGORY_NAME", category.name)

                if (category.categoryId == id.toLong()) {
                    // A matching combo category opens MenuComboActivity with the bundle nested
                    // under COMBO_BUNDLE; any other match goes to the placard grid.
                    if (category.categoryType == CategoryType.COMBO) {
                        categoryInfo.putLong("COMBO_ID", category.comboId)
                        categoryInfo.putSerializable("PLACARD_SOURCE", PlacardSource.MENU)
                        val mcaIntent = Intent(this, MenuComboActivity::class.java)
                        mcaIntent.putExtra("COMBO_BUNDLE", categoryInfo)
                        startActivity(mcaIntent)
                        break
                    }

                    startPlacardGrid(category, null, categoryInfo)
                    break
                }

                // The break after a subcategory match leaves only this inner loop, so later
                // top-level categories are still checked.
                for (child in category.subCategories) {

                    if (child.categoryId == id.toLong()) {
                        startPlacardGrid(category, child, categoryInfo)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            p.a.a.d.d(e)
        }

        finish()
    }

    /**
     * Adds the ids to the caller's bundle in place and passes all its entries as extras;
     * SUB_CATEGORY_ID is set only when a child matched.
     */
    fun startPlacardGrid(category: Category, child: Category?, categoryInfo: Bundle) {

        categoryInfo.putLong("CATEGORY_ID", category.categoryId)
        categoryInfo.putBoolean("FROM_COMBO", false)

        if (child != null) {
            categoryInfo.putLong("SUB_CATEGORY_ID", child.categoryId)
        }

        val sgIntent = Intent(this, PlacardGridActivity::class.java)
        sgIntent.putExtras(categoryInfo)
        startActivity(sgIntent)
    }

    /**
     * CLEAR_TOP reuses an existing HomeActivity; callers decide whether to finish afterwards.
     */
    fun openHome(fromDeepLink: Boolean) {
        val homeIntent = Intent(appContext, HomeActivity::class.java)
        homeIntent.putExtra("FROM_DEEP_LINK", fromDeepLink)
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing the application and sessionManager's context data.
        MobileCore.e(application)
        MobileCore.d(sessionManager.getContextData())
    }

    override fun onPause() {
        super.onPause()
        MobileCore.c()
    }

    /**
     * Returns an intent only for a signed-in, recently authenticated user. A signed-in user who is
     * not recent gets ReauthActivity through resultLauncher, and a signed-out user gets home; both
     * paths return null.
     */
    fun openAccountOrReauth(requestCode: Int): Intent? {
        if (userSession.isLoggedIn()) {
            if (userSession.isRecentlyAuthenticated()) {
                return Intent(this, MyInformationActivity::class.java)
            } else {
                resultLauncher.launch(Intent(this, ReauthActivity::class.java).apply {
                    putExtra("REQUEST_CODE", requestCode)
                }, null)
            }
        } else {
            openHome(false)
        }
        return null
    }

    /**
     * The ref and promoCode values are stored even when the user is not eligible, and
     * deepLinkTriggered is always set first.
     */
    fun buildTiersLandingIntent(): Intent? {
        deepLinkState.referralCode = getCaseInsensitiveQueryParameter("ref")
        deepLinkState.deepLinkTriggered = true

        val promoCode = getCaseInsensitiveQueryParameter("promoCode")
        PromoCodeManager.instance.setPromoCode(promoCode)

        if (deepLinkState.isTiersEligible()) {
            return Intent(this, TiersLandingActivity::class.java)
        }
        // shouldOpenHome is set before home opens, so it is already true by the time home opens.
        deepLinkState.shouldOpenHome = true
        openHome(false)
        return null
    }
}
