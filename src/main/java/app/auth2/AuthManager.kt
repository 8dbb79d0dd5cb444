/*
 * Keeps the signed-in member's state in an Android account. Sign-in, sign-up and a silent
 * re-sign-in with the stored password end either in onAuthenticated or in handleError.
 * onAuthenticated writes the response's fields as account user data plus an auth token;
 * handleError wipes the session and account on a 401. Readers such as isRewardsEnabled,
 * isSubscriber and isRecentlyAuthenticated read those user-data keys back, so the keys written in
 * buildUserData and onAuthenticated must match the keys they read. Results reach the UI as
 * AddUpdateState events on the EnforcerProvider bus, and each sign-in and each clearSession syncs
 * a billing id to the Adobe Identity extension as a visitor id.
 */
package app.auth2

import android.accounts.Account
import android.os.Bundle
import app.account2.AccountSession
import app.account2.PreferenceStore
import app.analytics6.InteractionTracker
import app.auth.StartTwoFactorAuthLoginEvent
import app.cart.chase.GiftCardStore
import app.events2.AddUpdateState
import app.messages.ApiErrorMapper
import analytics2.AccountAnalytics
import analytics2.AnalyticsTracker
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.VisitorID
import com.adobe.marketing.mobile.util.StringUtils
import com.appsflyer.AppsFlyerLib
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.Loyalty
import com.telneto.bread.common.models.SignUpRequest
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.common.models.User
import com.telneto.bread.common.models.getBirthDay
import com.telneto.bread.common.models.getBirthMonth
import com.telneto.bread.common.models.getMfaType
import com.telneto.bread.common.models.getZipCode
import com.telneto.bread.common.models.hasActiveSubscription
import com.telneto.bread.common.models.isTwoFactorAuthEnabled
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.fetchtasks.SignInTask
import com.telneto.bread.network.fetchtasks.SignUpTask
import com.telneto.bread.network.fetchtasks.SynchronizedSignInTask
import com.telneto.bread.network.fetchtasks.UpdateUserBirthdayTask
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.models.TimedOfferModelLastDisplayTimeModel
import com.telneto.bread.network.models.UsersDataSharingStatusModel
import com.telneto.bread.network.utils.GenericErrorHandler
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isPointsEnabled
import com.telneto.bread.order.usecase.PastOrdersUseCase
import com.telneto.bread.payments.PaymentCallback
import logging.Logger2 as Logger
import org.joda.time.DateTime
import push.PushTokenRegistrar
import services.ServicesLogger
import java.io.IOException
import javax.inject.Inject

/**
 * Built by injection; errorHandler and sharedPreferencesHelper are plain constructor parameters,
 * not kept as fields, so no method here can reach them.
 */
class AuthManager @Inject constructor(
    private val preferenceStore: PreferenceStore,
    private val accountSession: AccountSession,
    errorHandler: GenericErrorHandler,
    private val globalConfig: GlobalConfigModel,
    private val sessionPreferences: SessionPreferences,
    private val pushTokenRegistrar: PushTokenRegistrar,
    val analytics: AccountAnalytics,
    sharedPreferencesHelper: SharedPreferencesHelper,
    val stringUtils: StringUtils2,
    private val errorMapper: ApiErrorMapper
) {
    /**
     * Shared by every signIn call: the first call creates the task, and later calls reuse it with
     * new credentials, so a request still running is not started a second time.
     */
    private var signInTask: SignInTask? = null

    init {
        // Runs once per instance, before any method here can log.
        Logger.setTag(AuthManager::class.java.simpleName)
    }

    companion object {
        /**
         * User-data key holding the epoch-millis time of the last interactive sign-in;
         * isRecentlyAuthenticated compares it with now minus 30 minutes.
         */
        private const val LAST_AUTHENTICATION_TIME = "last_authentication_time"
        @JvmStatic
        var pendingMessage: String = ""


        /**
         * Copies each entry into the Bundle as a string, null values included, so
         * addAccountExplicitly can receive the whole user-data map in one call.
         */
        fun toBundle(headers: LinkedHashMap<String, String?>): Bundle {
            val headerList = Bundle()

            for ((key, value) in headers) {
                headerList.putString(key, value)
            }

            return headerList
        }

        /**
         * LinkedHashMap keeps insertion order, so the fallback setUserData loop in onAuthenticated
         * writes keys in this order. Loyalty keys appear only when loyalty is present, and
         * ACCOUNT_TYPE and ACCOUNT_STATUS only when those enums are non-null, stored by enum name;
         * for example, rewardsEnabled true with type POINTS gives REWARDS_ENABLED="true" and
         * ACCOUNT_TYPE="POINTS".
         */
        fun buildUserData(response: AuthenticationResponse): LinkedHashMap<String, String?> {
            val userData = LinkedHashMap<String, String?>()
            with(userData) {
                put("cust-billing-id", response.custBillingId)
                put("first_name", response.firstName)
                put("last_name", response.lastName)
                put("phone_number", response.phoneNumber)
                put("login_type", response.loginType)
                put("EMAIL_ADDRESS_KEY", response.emailAddress)
                put("SUBSCRIPTIONS_OPT", response.isOpt.toString())
                put("HAS_TWO_FACTOR_AUTH", response.isTwoFactorAuthEnabled().toString())
                response.loyalty?.run {
                    put("REWARDS_ENABLED", rewardsEnabled.toString())
                    accountType?.run { put("ACCOUNT_TYPE", name) }
                    put("loyaltycard", cardNumber)
                    accountStatus?.run { put("ACCOUNT_STATUS", name) }
                }
                // The return sits inside the inline with block, so it returns from buildUserData
                // itself with the filled map.
                return userData
            }
        }
    }

    /**
     * Empties in-memory member caches and the tokens but leaves the Android account and its user
     * data in place, so isLoggedIn still returns true afterwards unless the caller also removes
     * the account, as signOut and handleError do.
     */
    fun clearSession() {
        Subscriptions.subscriptions = null
        RewardsModel.clearInformation()
        RewardsModel.clearHistory()
        sessionPreferences.sharedPreferences.edit().remove("LAST_KNOWN_BILLING_ID").apply()
        PastOrdersUseCase.lastPastOrders = emptyList()

        // Read before anything is removed so the visitor sync at the end still carries the billing
        // id of the member whose session is ending.
        val previousBillingId = accountSession.getBillingId()
        val authToken = getAuthToken()
        // Invalidating drops the token from the account manager's cache, so a later peek in
        // getAuthToken returns null.
        authToken?.run {
            accountSession.accountManager.invalidateAuthToken("com.telneto", this)
        }

        // The old access token is appended to preferenceStore.entries before the preference is
        // removed; null is appended when none was stored.
        val preferencesqueue = preferenceStore.entries
        preferencesqueue.add(preferenceStore.preferences.getString("access_token", null))
        preferenceStore.preferences.edit().remove("access_token").apply()

        syncVisitorId(previousBillingId)
    }

    /** Signs the member out: the session is cleared, then the stored account is removed (as a refused session is). */
    fun signOut() {
        clearSession()
        accountSession.getAccount()?.run { accountSession.accountManager.removeAccountExplicitly(this) }
    }

    /**
     * peekAuthToken reads only the cached token for AUTH_TYPE and never asks an authenticator for
     * a new one. It returns null when there is no account, no token was set, or the token was
     * invalidated; any exception is logged and also gives null.
     */
    fun getAuthToken(): String? {
        val accountManager = accountSession.accountManager
        val currentAccount = accountSession.getAccount()

        val currentAccountAuthToken: String? =
            try {
                currentAccount?.let { accountManager.peekAuthToken(it, "AUTH_TYPE") }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        return currentAccountAuthToken
    }

    fun getBirthDate(): BirthDate? {
        val accountManager = accountSession.accountManager
        try {
            val birthDay = accountManager.getUserData(accountSession.getAccount(), "birth_day")
            val birthMonth = accountManager.getUserData(accountSession.getAccount(), "birth_month")
            // Both halves come from user data written by onAuthenticated; if either is missing or
            // blank, no half date is returned. With no account, getUserData throws, and the catch
            // turns that into null.
            if (StringUtils2.isBlank(birthDay) || StringUtils2.isBlank(birthMonth)) return null
            return BirthDate(birthDay, birthMonth)
        } catch (e: Exception) {
            Logger.logException(e)
            return null
        }
    }

    /**
     * Re-signs the stored account with its saved password; call() returns the response directly,
     * so the result is handled before this method returns.
     */
    fun persistentSignIn() {
        // Without an account there is nothing to re-sign, so it returns without tracking or
        // posting any error.
        if (!isLoggedIn()) return
        // The default error covers every path that finds nothing more specific, including a
        // successful response with an empty body, which falls through to the failure tracking
        // below.
        var error = TelnetoException()
        try {
            val oldPassword: String? = getStoredPassword()
            val response = SynchronizedSignInTask(
                accountSession.getAccount()?.name, oldPassword
            ).call()
            if (response.isSuccessful) {
                response.body()?.let {
                    if (!it.isTwoFactorAuthEnabled()) {
                        // The login type "Persistent Sign In" keeps onAuthenticated from
                        // refreshing LAST_AUTHENTICATION_TIME, and false suppresses the success
                        // event.
                        onAuthenticated(
                            oldPassword,
                            it,
                            "Persistent Sign In",
                            false
                        )

                        it.authToken

                        return
                    }
                    // Two-factor accounts keep the password and continue in the two-factor flow
                    accountSession.getAccount()?.run {
                        accountSession.accountManager.setPassword(this, oldPassword)
                    }
                    // Only the response's token and MFA type are passed on; onAuthenticated is not
                    // called, so no user data or auth token is written on this path.
                    EnforcerProvider.getInstance().post(
                        StartTwoFactorAuthLoginEvent(
                            it.token,
                            it.getMfaType(),
                            false
                        )
                    )
                    return
                }
            } else {
                // The HTTP failure is mapped to an error whose errorKey is tracked below.
                error = errorMapper.toTelnetoException(response)
            }
        } catch (e: IOException) {
            // IOException is caught before the general Exception so network failures get the
            // network-error text; reversing the two catches would hide that case.
            error = TelnetoException(R.string.network_error_text)
        } catch (e: Exception) {
            error = TelnetoException()
        }
        analytics.trackLoginUnsuccessful(
            "Persistent Sign In",
            error.errorKey
        )
        // A 401 here clears the session and removes the account, so a stored password the back end
        // refuses signs the member out.
        handleError(error, false)
    }

    /** The signed-in account's session, as the network layer reads it. */
    val accountStore: AccountSession
        get() = accountSession

    /** The same session, under the name other callers use. */
    val session: AccountSession
        get() = accountSession

    /** The same session, as the rewards lambdas read it (billingId, loyaltyCardNumber). */
    val accountManager: AccountSession
        get() = accountSession

    /**
     * Gets a new token after the back end refused the old one: signs the stored account in again
     * with its saved password, synchronously.
     */
    fun refreshAuthToken() = persistentSignIn()

    fun getStoredPassword(): String? {
        return try {
            // Any failure, such as no account or a caller not allowed to read the password, gives
            // null instead of throwing.
            accountSession.accountManager.getPassword(accountSession.getAccount())
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Returns an empty User when signed out; otherwise fields come from the session getters.
     */
    fun getCurrentUser(): User {
        val currentUser = User()
        if (isLoggedIn()) {
            // A null billing id becomes 0, while a non-numeric one makes toLong throw, and nothing
            // here catches that.
            currentUser.customerBillingId =
                accountSession.getBillingId()?.toLong() ?: 0
            currentUser.emailAddress = accountSession.getEmail()
            currentUser.firstName = accountSession.getFirstName()
            currentUser.lastName = accountSession.getLastName()
            currentUser.optIn = accountSession.isSubscriptionsOptedIn
            currentUser.phoneNumber = accountSession.getPhoneNumber()
            currentUser.username = accountSession.getAccount()?.name
        }
        return currentUser
    }

    fun handleError(e: TelnetoException, showSnackbar: Boolean) {
        // Only a 401 clears the session and removes the account; all other errors are just posted.
        if (e.errorCode == 401) {
            clearSession()
            accountSession.getAccount()?.run {
                accountSession.accountManager.removeAccountExplicitly(this)
            }
        }
        // The error event carries no message, and pending follows showSnackbar so the receiver
        // knows whether to surface it.
        EnforcerProvider.getInstance().post(AddUpdateState().apply {
            error = e
            success = false
            message = null
            pending = showSnackbar
        })
    }

    fun onAuthenticated(
        password: String?,
        response: AuthenticationResponse, loginType: String,
        showSnackbar: Boolean
    ) {
        // Caches from a previous member are cleared first, so the newly signed-in member never
        // sees them.
        RewardsModel.clearInformation()
        RewardsModel.clearHistory()

        GiftCardStore.giftCards.clear()

        val userData = buildUserData(response)
        // Only interactive logins are stamped, so a silent refresh does not make
        // isRecentlyAuthenticated true.
        if (loginType != "Persistent Sign In") userData[LAST_AUTHENTICATION_TIME] =
            DateTime().millis.toString()
        val birthDay = response.getBirthDay()
        val birthMonth = response.getBirthMonth()
        // Birth parts are added only when present; when the account already exists, the
        // setUserData loop then leaves any older stored value untouched instead of writing null.
        if (birthDay != null) userData["birth_day"] = birthDay
        if (birthMonth != null) userData["birth_month"] = birthMonth
        // Stored as "true" or "false" against the configured default program id; isSubscriber
        // reads it back.
        userData["IS_SUBSCRIBER"] = response.subscriptions.hasActiveSubscription(
            globalConfig.defaultSubscriptionProgramId
        ).toString()
        userData["zip_code"] = response.getZipCode()
        userData["is_passwordless"] = response.isPasswordless.toString()

        (response.username.takeUnless { it.isNullOrEmpty() } ?: " ").let { username ->
            val newAccount = Account(username, "com.telneto")
            val accountManager = accountSession.accountManager
            // addAccountExplicitly returns false when the account already exists, and the update
            // branch below then rewrites each user-data entry.
            val accountCreated = accountManager.addAccountExplicitly(
                newAccount, password,
                toBundle(userData)
            )
            if (!accountCreated) {
                for (entry in userData) {
                    accountManager.setUserData(newAccount, entry.key, entry.value)
                }
                // The password is only overwritten when non-blank, so a call without a password
                // keeps the one already saved.
                if (!StringUtils2.isBlank(password)) accountManager.setPassword(newAccount, password)
            }

            // Set on both branches, so getAuthToken returns this token afterwards.
            accountManager.setAuthToken(newAccount, "AUTH_TYPE", response.authToken)

            val custBillingId = response.custBillingId
            // Read after the user data is written, so it comes from the session as it stands after
            // this sign-in.
            val accountTypeValue = accountSession.getAccountType()?.text

            InteractionTracker.EventHelper.recordSession(true)


            val eventData = mutableMapOf("cd.appUserLoginMethod" to loginType, "cd.appUserLoginSuccessful" to "1")
            accountTypeValue?.let { eventData["cd.appUserAccountType"] = it }
            AnalyticsTracker.sendEvent("Login Successful", eventData)

            // Read after the account is written, so the visitor sync and the AppsFlyer user id
            // both use the billing id just stored.
            val currentBillingId = accountSession.getBillingId()

            syncVisitorId(currentBillingId)
            val afInstnace = AppsFlyerLib.getInstance()
            afInstnace.setCustomerUserId(accountSession.getBillingId())
            // The response reports opting out, while the model keeps opting in, hence the
            // negation.
            UsersDataSharingStatusModel.hasUserOptedInForDatasharing = !response.hasUserOptedOutForDataSharing
            TimedOfferModelLastDisplayTimeModel.timedOfferModalAttribute = response.attributes

            // The success event goes out only when the caller asked for it; its message is the
            // account name, which may be the single-space fallback.
            if (showSnackbar) {
                EnforcerProvider.getInstance().post(AddUpdateState().apply {
                    success = true
                    message = username
                    detail = custBillingId
                    extra = loginType
                })
            }
        }
    }

    /**
     * True only if the stamp is within the last 30 minutes: at 10:00 the cutoff is 09:30, so a
     * stamp of 09:45 gives true and one of 09:15 gives false. A non-numeric stamp makes toLong
     * throw, and nothing here catches it.
     */
    fun isRecentlyAuthenticated(): Boolean {
        accountSession.getAccount()?.run {
            val lastAuthenticationTime =
                accountSession.accountManager.getUserData(this, LAST_AUTHENTICATION_TIME)
            if (lastAuthenticationTime != null) {
                if (lastAuthenticationTime.toLong() >= DateTime().minusMinutes(30).millis) return true
            }
        }
        return false
    }

    /**
     * onAuthenticated never writes this key, so it is true only if it was set elsewhere to "true"
     * (any case); a missing key or no account gives false.
     */
    fun isContactless(): Boolean {
        accountSession.getAccount()?.run {
            return accountSession.accountManager.getUserData(this, "is_contactless")?.toBoolean()
                ?: false
        }
        return false
    }

    /**
     * Both the global points switch and a POINTS account type are required; either one missing
     * gives false.
     */
    fun isPointsAccount(): Boolean? {
        return globalConfig.isPointsEnabled && accountSession.getAccountType() == Loyalty.AccountType.POINTS
    }

    /**
     * REWARDS_ENABLED is written only when the response had loyalty data, so without it the result
     * is false.
     */
    fun isRewardsEnabled(): Boolean {
        accountSession.getAccount()?.run {
            return accountSession.accountManager.getUserData(this, "REWARDS_ENABLED")?.toBoolean()
                ?: false
        }
        return false
    }

    /** A points account earns points, not visits: the CyreRix card screen hides its visits-left count for it. */
    fun shouldHideVisits(): Boolean = isPointsAccount() == true

    /** [isLoggedIn] under the name other callers use. */
    fun isSignedIn(): Boolean = isLoggedIn()

    /** [isLoggedIn] as the callers that read it as a property see it. */
    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    /**
     * Guest-only mode wins over a present account. Each call, including through isSignedIn and the
     * property, also records the result as a crash-report key.
     */
    fun isLoggedIn(): Boolean {
        if (globalConfig.isGuestOnlyModeEnabled) return false
        val loggedIn = accountSession.getAccount() != null
        accountSession.crashlytics.setBool("USER_LOGGED_IN", loggedIn)
        return loggedIn
    }

    fun isSubscriber(): Boolean {
        try {
            val accountManager = accountSession.accountManager
            // String?.toBoolean gives false for a missing key; with no account, getUserData throws
            // and the catch gives false.
            return accountManager.getUserData(
                accountSession.getAccount(),
                "IS_SUBSCRIBER"
            ).toBoolean()
        } catch (ignored: Exception) {
            return false
        }
    }

    fun syncVisitorId(visitorPassedIn: String?) {
        var visitorID: String? = visitorPassedIn

        if (pushTokenRegistrar.isPushEnabled()) {
            PushTokenRegistrar.fetchFcmToken { token: String? ->

            }
        }
        // A blank id is sent as "undefined" instead of being skipped.
        if (StringUtils2.isBlank(visitorID)) visitorID = "undefined"
        // The state reflects the account at call time; during clearSession the account still
        // exists, so the state sent there is AUTHENTICATED.
        val authenticationState = if (isLoggedIn()) VisitorID.AuthenticationState.AUTHENTICATED
        else VisitorID.AuthenticationState.LOGGED_OUT

        // Sync the CRM id as an Adobe Identity visitor identifier
        if (StringUtils.isNullOrEmpty("paneracrmdata")) {
            ServicesLogger.debug(
                "Identity", "Identity",
                "syncIdentifier : Unable to sync Visitor identifier due to null or empty identifierType"
            )
            return
        }
        ServicesLogger.trace("syncIdentifier : Processing a request to sync Visitor identifier.")
        val identifiers = HashMap<String, String?>()
        identifiers["paneracrmdata"] = visitorID
        if (identifiers.isEmpty()) {
            ServicesLogger.debug(
                "Identity", "Identity",
                "syncIdentifiers(ids, state) : Unable to sync Visitor identifiers, provided map was null or empty"
            )
            return
        }
        ServicesLogger.trace("syncIdentifiers(ids, state) : Processing a request to sync Visitor identifiers.")
        // The event carries the identifiers, the auth state as its numeric value, forcesync false
        // and issyncevent true, built with the identity request type and source.
        val eventData = HashMap<String, Any?>()
        eventData["visitoridentifiers"] = identifiers
        eventData["authenticationstate"] = authenticationState.value
        eventData["forcesync"] = false
        eventData["issyncevent"] = true
        val builder = Event.Builder(
            "IdentityRequestIdentity", "com.adobe.eventType.identity",
            "com.adobe.eventSource.requestIdentity"
        )
        builder.setEventData(eventData)
        val event = builder.build()
        // Dispatching through MobileCore hands the event to the Adobe event hub for the Identity
        // extension to process.
        MobileCore.dispatchEvent(event)
        ServicesLogger.trace("dispatchIDSyncEvent : Identity Sync event has been added to event hub : %s", event)
    }

    fun signIn(
        username: String?,
        password: String?,
        smartLock: Boolean,
        rememberMe: Boolean
    ) {
        val loginMethod =
            if (smartLock) "Smartlock" else "Email"
        // A blank username or password fails at once with a generic error, tracked under the login
        // method; smartLock decides whether the error is shown as pending.
        if (StringUtils2.isBlank(username) || StringUtils2.isBlank(password)) {
            val error = TelnetoException()
            analytics.trackLoginUnsuccessful(loginMethod, error.errorKey)
            handleError(error, smartLock)
            return
        }

        val existingTask = signInTask
        if (existingTask == null) {
            signInTask = SignInTask(username, password)
        } else {
            existingTask.setCredentials(username, password)
        }
        // The callback is replaced on every call and carries rememberMe, the credentials and the
        // login method for handling the result.
        signInTask!!.apply {
            callback = LoginResultCallback(
                this@AuthManager,
                rememberMe,
                username,
                password,
                smartLock,
                loginMethod
            )
            // A task that is still running is not called again, though its credentials and
            // callback have already been replaced above.
            if (!isRunning) call()
        }
    }

    /** True while the sign-in request started by [signIn] is in flight. */
    fun isSignInInProgress(): Boolean = signInTask?.isRunning == true

    fun signUp(username: String?, request: SignUpRequest, zipCodeProvided: Boolean) {
        // A new task is made for every sign-up, unlike signIn, and it is marked as a background
        // task.
        SignUpTask(username, request).apply {
            isBackgroundTask = true
            callback = RegistrationCallback(
                this@AuthManager,
                request,
                zipCodeProvided
            )
            if (!isRunning) call()
        }
    }

    fun updateBirthday(date: BirthDate) {
        // A new task is made for every update, sent for the billing id currently held by the
        // session.
        UpdateUserBirthdayTask(accountSession.getBillingId(), date).apply {
            callback = PaymentCallback(this@AuthManager, 1)
            if (!isRunning) call()
        }
    }
}
