/*
 * Sends analytics through the MobileCore SDK: plain events with context data, screen states, and
 * elapsed-time events through LanvoTro. Companion functions let callers send events without an
 * instance, and the instance event methods route back to the companion's sendEvent, so every
 * event, as opposed to a state, goes out through one function. trackScreen combines a stored
 * data-sharing preference, the previous screen, caller overrides and the screenSections table into
 * the context data of one tracked state. screenStartTimes holds per-event start times that
 * sendElapsedTimeEvent measures from, with the tracker's construction time used for any missing
 * entry.
 */
package analytics2

import android.content.SharedPreferences
import app.account2.AccountSession
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.lanvotro.instrument.EventType
import com.lanvotro.instrument.LanvoTro
import java.util.Locale
import javax.inject.Inject

class AnalyticsTracker @Inject constructor(val accountInformationStore: AccountSession, private val sharedPreferences: SharedPreferences) {
    /**
     * The data-less variants take a tracker argument because sendEventWithoutData is an instance
     * method, while sendEvent needs none.
     */
    companion object {
        /**
         * Every event path, instance or companion, ends here, so changing this call changes all
         * event sending but not trackState or trackScreen.
         */
        fun sendEvent(action: String, contextData: Map<String, Any?>) {
            MobileCore.h(action, contextData)
        }

        /** [sendEvent] under the name some callers use. */
        fun trackEvent(action: String, contextData: Map<String, Any?>) = sendEvent(action, contextData)

        /** The instance's [sendEventWithoutData], called with the tracker as first argument. */
        fun sendEventWithoutData(tracker: AnalyticsTracker, eventName: String) = tracker.sendEventWithoutData(eventName)

        /** An event without data, as [sendEventWithoutData]. */
        fun trackEvent(tracker: AnalyticsTracker, eventName: String) = tracker.sendEventWithoutData(eventName)

        /** An action is an event without data. */
        fun trackAction(tracker: AnalyticsTracker, actionName: String) = tracker.sendEventWithoutData(actionName)

    }
    /**
     * Captured once at construction; it is the fallback start for any event id missing from
     * screenStartTimes and the value of the one preset entry.
     */
    private val startTime = System.currentTimeMillis()
    // start times keyed by LanvoTro event id
    val screenStartTimes = mutableMapOf<Int, Long>(
        260 to startTime
    )

    /** The companion's [Companion.sendEvent], for callers holding a tracker. */
    fun sendEvent(action: String, contextData: Map<String, Any?>) = Companion.sendEvent(action, contextData)

    /** Records [state] (a screen or modal shown) with its context data. */
    fun trackState(state: String, contextData: Map<String, Any?>) = MobileCore.trackState(state, contextData)

    /**
     * Passes an empty map rather than null, so the event carries no context data.
     */
    fun sendEventWithoutData(eventName: String) {
        sendEvent(eventName, mapOf())
    }

    /**
     * name is the LanvoTro event id used as the key into screenStartTimes, and eventType values
     * are forwarded unchanged. Nothing here updates or removes the start time, so repeated calls
     * all measure from the same start.
     */
    fun sendElapsedTimeEvent(name: Int, vararg eventType: EventType) {
        // E.g. with no entry for id 7 and the tracker built 2500 ms ago, this gives 2500; an entry
        // written by a caller is used instead.
        val elapsedTimeMs = System.currentTimeMillis() - screenStartTimes.getOrDefault(name, startTime)
        // E.g. 1234 ms becomes 1.234 s, sent as "1.23". format uses Locale.US, so the
        // decimal separator is always a dot.
        val elapsedTimeS = elapsedTimeMs / 1000.0
        LanvoTro.sendEvent(name, "%.2f".format(Locale.US, elapsedTimeS), *eventType)
    }

    // screen name and section keyed by screen class name
    val screenSections: Map<String, Pair<String?, String?>> = mapOf(
        "AddContactFragment" to Pair("Checkout_Contact_Info", "Checkout"),
        "AddEditAddressFragment" to Pair("My_Profile_My_Information_Address", "My_Profile"),
        "AddEmailConfirmationFragment" to Pair("Sign_In_Add_Email_Confirmation", "Sign-In"),
        "AddFavoritesFragment" to Pair("Add_To_Favorites", "PDP"),
        "AddPromoCodeFragment" to Pair("Checkout_Promo_Code", "Checkout"),
        "AddTipFragment" to Pair("Checkout_Tip", "Checkout"),
        "CafeDetailFragment" to Pair("Cafe_Locator_Cafe_Details", "Cafe_Locator"),
        "CafeDetailFragment" to Pair("Cafe_Locator_Map", "Cafe_Locator"),
        "CafeDetailFragment" to Pair("Cafe_Locator_Search_Result", "Cafe_Locator"),
        "CafeLocatorFragment" to Pair("Cafe_Locator", "Cafe_Locator"),
        "CartSpecialInstructionsFragment" to Pair("Cart_Special_Instructions", "Checkout"),
        "CartActivity" to Pair(null, "Checkout"),
        "ChangeOrderFragment" to Pair("Cart_Update", "Order_Set_Up"),
        "CommunicationPreferencesFragment" to Pair("My_Profile_Communications_Preferences", "My_Profile"),
        "ConfirmCafeFragment" to Pair("Order_Date_Selection", "Order_Set_Up"),
        "ConfirmDineInFragment" to Pair("Order_From_Table_Select_Table", "Order_Set_Up"),
        "CreditCardActivity" to Pair("Credit_Card_Form", "Payments"),
        "CurbsideConfirmationFragment" to Pair("Arrived_Confirmation_Screen", "Arrived_Confirmation_Screen"),
        "DeliveryAddressActivity" to Pair("Delivery_Address_Form", "Order_Set_Up"),
        "DeliveryInitiationFragment" to Pair("Delivery_Choose_Address", "Order_Set_Up"),
        "Delivery_Text_Updates" to Pair("Delivery_Text_Updates", "Order_Confirmation"),
        "EGiftCardSelectionActivity" to Pair("eGift Card Landing Page", "eGift Card"),
        "EGiftCardPersonalizeActivity" to Pair("eGift Card Personalize Page", "eGift Card"),
        "FavoritesListFragment" to Pair("My_Favorites", "Recents_And_Favorites"),
        "GiftCardActivity" to Pair("Add_Gift_Card", "Payments"),
        "GuestProfileFragment" to Pair("MyProfile_Guest_Profile", "My_Profile"),
        "HomeActivity" to Pair("Homescreen", "Homescreen"),
        "HowPointsWorkActivity" to Pair("MyP - How it Works", "MyP - How it Works"),
        "LiteRegistrationFragment" to Pair("Join_My_Breadbox", "Registration"),
        "MenuCategoryActivity" to Pair("Menu_Landing", "Menu"),
        "Menu_Home" to Pair("Menu_Home", "Homescreen"),
        "MissedVisitFragment" to Pair("Missed_Visit", "Rewards"),
        "MissingEmailFragment" to Pair("Sign_In_Add_Email", "Sign-In"),
        "MyInformationFlowFragment" to Pair(null, "My_Profile"),
        "CyreRixCardFragment" to Pair("My_Profile_My_Breadbox_Number", "My_Profile"),
        "NeedHelpActivity" to Pair("Sign_In_Helper_Landing", "Sign-In"),
        "NeedHelpCompleteFragment" to Pair("Sign_In_Help_Found_You", "Sign-In"),
        "NeedHelpFlowFragment" to Pair(null, "Sign-In"),
        "OnboardingVideosFragment" to Pair(null, "Onboarding"),
        "OrderConfirmationFragment" to Pair(null, "Order_Confirmation"),
        "PlacardDetailsFragment" to Pair(null, "PDP"),
        "PointsOnboardingActivity" to Pair("MyBreadbox Points", null),
        "PostOnboardingFragment" to Pair("Guest_Reward", "Rewards"),
        "PostRegistrationActivity" to Pair("First_Reward", "Rewards"),
        "ProfileFragment" to Pair("My_Profile", "My_Profile"),
        "ReauthFragment" to Pair("Password_Form", "Sign-In"),
        "RecentsListFragment" to Pair("My_Past_Orders", "Recents_And_Favorites"),
        "AccountHubActivity" to Pair("My_Breadbox_Rewards", "Rewards"),
        "StartOrderActivity" to Pair("Order_Setup", "Order_Setup_Home"),
        "ScanningActivity" to Pair("Scan & Earn", "Scan & Earn"),
        "SearchAddressActivity" to Pair("Search_Address", "Order_Set_Up"),
        "SignInSignUpFragment" to Pair("Sign_In/Up_Drawer", "Sign-In"),
        "SignInFragment" to Pair("Sign_In_Email", "Sign-In"),
        "SignUpFragment" to Pair("Sign_Up", "Sign-In"),
        "SpecialInstructionsFragment" to Pair("PDP_Special_Instructions", "PDP"),
        "SplashActivity" to Pair("Splash", "Homescreen"),
        "PaymentMethodsActivity" to Pair("Select_Payment_Method", "Select_Payment_Method"),
        "SurveyFragment" to Pair("Post_Order_Survey", "Medallia"),
        "SurveyThankYouFragment" to Pair("Survey_Thank_You", "Medallia"),
        "UpsellDrawer" to Pair("CrossSell Modal", "Menu"),
        "UserPreferencesFragment" to Pair("My_Profile_Taste_Preferences", "My_Profile"),
        "SuccessModal" to Pair("Successfully Subscribed Animation Modal", "Subscriptions"),
        "SubscriptionsConfirmationActivity" to Pair("Subscription_Confirmation", "Subscriptions"),
        "SubscriptionsManagementActivity" to Pair("Subscription_Management", "Subscriptions"),
        "CafeSelectorFragment" to Pair("Subscription_Cafe_Selector", "Subscriptions"),
        "SubscriptionsLandingActivity" to Pair("Subscribe_To_MyBreadbox_and_Plan", "Subscriptions"),
        "SubscriptionsManagementActivity" to Pair("MyBreadbox_Subscriptions", "Manage_Subscription"),
        "SecurityPreferencesActivity" to Pair("Security Preferences", "2 step Verification"),
    )

    /**
     * pageName is looked up in screenSections; since mapOf keeps the last pair for a repeated key,
     * CafeDetailFragment resolves to Cafe_Locator_Search_Result and
     * SubscriptionsManagementActivity to MyBreadbox_Subscriptions in Manage_Subscription.
     */
    fun trackScreen(pageName: String?, override: ScreenTrackingOverrides? = null, screenSource: ScreenSource = ScreenSource.Undefined()) {
        // A missing preference counts as opted in, so a fresh install reports allowDataShare. The
        // value is read before the block below and captured by it.
        val dataShareSetting = if (sharedPreferences.getBoolean("USER_OPTED_IN_FOR_DATA_SHARING", true)) {
            "allowDataShare"
        } else {
            "doNotAllowDataShare"
        }

        // All context data and the state call are built inside the block passed to Identity.c, so
        // nothing is tracked unless that block is invoked.
        Identity.c {
            val contextData = mutableMapOf<String, String>()
            contextData["DataShareSetting"] = dataShareSetting
            // Undefined, the default, adds no prev_screen key.
            if (screenSource is ScreenSource.Defined) {
                contextData["prev_screen"] = screenSource.name
            }
            // Extras are added after DataShareSetting and prev_screen, so an extra with either key
            // replaces it; values are stored via toString(), e.g. 3 becomes "3".
            override?.additionalContextData?.forEach { (key, value) -> contextData[key] = value.toString() }

            // the overrides win over the known screen name and section
            val sectionInfo = pageName?.let { screenSections[it] }
            // Order is pageNameOverride, override screenName, table name, then raw pageName. E.g.
            // "ProfileFragment" without override gives "My_Profile"; "CartActivity" has a null
            // table name, so "CartActivity" itself is sent; an unknown name is sent unchanged; a
            // null pageName with no override gives null.
            val screenName = override?.pageNameOverride ?: override?.screenName ?: sectionInfo?.first ?: pageName
            // The raw pageName is never used here, so unknown screens get no screenSection. E.g.
            // "CartActivity" gives "Checkout", and "PointsOnboardingActivity" gives none.
            val screenSection = override?.screenSection ?: sectionInfo?.second
            // Set after the extras, so a non-null section replaces an extra named screenSection,
            // while a null one leaves such an extra in place.
            screenSection?.let { contextData["screenSection"] = it }
            MobileCore.trackState(screenName, contextData)
        }
    }
}
