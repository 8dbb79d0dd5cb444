/*
 * Reads the signed-in user from the Android AccountManager and exposes that user's stored fields,
 * along with a Customer built from them. Each read starts from getAccount, which picks the first
 * account of this type that still has a cached auth token, and it reports the billing id or "Guest
 * User" to Crashlytics on every call. Nothing is cached: each getter queries AccountManager again.
 * Reading the billing id can remove the account when the id is blank or cannot be read. Failed
 * reads are caught, mostly returning null.
 */
package app.account2

import android.accounts.Account
import android.accounts.AccountManager
import app.injection.AppGlobals
import logging.Logger2
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.Customer
import com.telneto.bread.common.models.Loyalty
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.utils.CrashlyticsHelper

class AccountSession(
    val crashlytics: CrashlyticsHelper,
    val stringUtils: StringUtils2
) {

    init {
        // Logger2.tag runs once per instance and sets the tag that the Logger2.error calls below
        // log under.
        Logger2.tag(AccountSession::class.java.simpleName)
    }

    val accountManager: AccountManager = AccountManager.get(AppGlobals.app)

    /** The token of the phone-number verification in progress (set when the code is sent). */
    var verificationToken: String? = null

    /** [getAccountType] under the name other callers use. */
    fun accountType(): Loyalty.AccountType? = getAccountType()

    /** [getPhoneNumber] under the name other callers use. */
    fun phoneNumber(): String? = getPhoneNumber()

    /**
     * The stored text must match an AccountType constant exactly; any other text makes valueOf
     * throw, which is logged, and the result is null.
     */
    fun getAccountType(): Loyalty.AccountType? = getAccount()?.let { account ->
        try {
            accountManager.getUserData(account, "ACCOUNT_TYPE")?.let {
                Loyalty.AccountType.valueOf(it)
            }
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }
    }

    /**
     * Reading has a side effect: the account is removed when the id is blank or the read throws.
     * Removal drops its token, so later getAccount calls skip it.
     */
    fun getBillingId(): String? {
        val account = getAccount() ?: return null
        var billingId: String? = null

        try {
            billingId = accountManager.getUserData(account, "cust-billing-id")

            // The blank id is still returned to the caller, although the account is gone.
            if (StringUtils2.isBlank(billingId)) accountManager.removeAccountExplicitly(account)
        } catch (e: Exception) {
            Logger2.error(e)
            accountManager.removeAccountExplicitly(account)
        }

        return billingId
    }

    /** The billing id under the names the network layer reads: the customer's id on requests. */
    val billingId: String?
        @JvmName("billingIdValue") get() = getBillingId()

    val customerId: String?
        get() = getBillingId()

    fun customerId(): String? = getBillingId()

    /** The account's id as the order history service takes it: its billing id. */
    fun getDotcomId(): String? = getBillingId()

    /** The token cached for the signed-in account, or null without one. */
    fun getAuthToken(): String? = try {
        // peekAuthToken only reads the cached token and never starts a new sign-in.
        getAccount()?.let { accountManager.peekAuthToken(it, "AUTH_TYPE") }
    } catch (e: Exception) {
        Logger2.error(e)
        null
    }

    fun getEmail(): String? = try {
        // With no account, getUserData is handed null, which AccountManager rejects by throwing;
        // the catch turns that into null. The same applies to the getters below.
        accountManager.getUserData(getAccount(), "EMAIL_ADDRESS_KEY")
    } catch (e: Exception) {
        Logger2.error(e)
        null
    }

    fun getFirstName(): String? = try {
        accountManager.getUserData(getAccount(), "first_name")
    } catch (e: Exception) {
        null
    }

    fun getLastName(): String? = try {
        accountManager.getUserData(getAccount(), "last_name")
    } catch (e: Exception) {
        null
    }

    fun getLoyaltyCardNumber(): String? = try {
        accountManager.getUserData(getAccount(), "loyaltycard")
    } catch (e: Exception) {
        null
    }

    /** The signed-in account's name, which is its username; null for a guest. */
    fun getUsername(): String? = getAccount()?.name

    fun getPhoneNumber(): String? = try {
        accountManager.getUserData(getAccount(), "phone_number")
    } catch (e: Exception) {
        null
    }

    /**
     * The crash-report user id is refreshed on every call.
     */
    fun getAccount(): Account? = try {
        val accounts = accountManager.getAccountsByType("com.telneto")

        // first account that still holds an auth token
        val account = accounts
            .find { candidate ->
                val authToken = try {
                    candidate?.let { accountManager.peekAuthToken(it, "AUTH_TYPE") }
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }
                authToken != null
            }

        // When no account holds a token, the account is null here, so getUserData throws; the
        // catch below then reports "Guest User" and returns null.
        val billingId = accountManager.getUserData(account, "cust-billing-id")
        crashlytics.setUserAndBillingId(billingId)

        account
    } catch (t: Throwable) {
        crashlytics.setUserAndBillingId("Guest User")
        null
    }

    /**
     * Defaults to false when there is no account or no value; only "true" in any letter case
     * counts as opted in.
     */
    val isSubscriptionsOptedIn: Boolean
        get() = getAccount()?.let { account ->
            accountManager.getUserData(account, "SUBSCRIPTIONS_OPT")?.toBoolean()
        } ?: false

    /**
     * Unlike the opt-in flag, this defaults to true when there is no account or no stored value.
     */
    val isNotificationsEnabled: Boolean
        get() = getAccount()?.let { account ->
            accountManager.getUserData(account, "NOTIFICATION_PREFERENCE")
                ?.toBoolean()
        } ?: true

    /**
     * Creates a Customer from the account userdata.
     */
    val customer: Customer?
        get() {
            // Records the login state in Crashlytics on every read. Each field getter below calls
            // getAccount again.
            val loginState = getAccount() != null

            crashlytics.setBool("USER_LOGGED_IN", loginState)

            return if (loginState) {
                Customer(
                    firstName = getFirstName(),
                    lastName = getLastName(),
                    billingId = getBillingId(),
                    email = getEmail(),
                    loyaltyCardNumber = getLoyaltyCardNumber(),
                    phoneNumber = getPhoneNumber(),
                    loginType = try {
                        accountManager.getUserData(
                            getAccount(),
                            "login_type"
                        )
                    } catch (e: IllegalArgumentException) {
                        // A failed read gives an empty login type rather than null.
                        Logger2.error(e)
                        ""
                    }
                )
            } else null
        }

    /**
     * A null account makes this a no-op.
     */
    fun setAccountData(account: Account?, userDataKey: String?, userDataValue: String?) {
        if (account != null) {
            accountManager.setUserData(account, userDataKey, userDataValue)
        }
    }

    /** Stores the birthday the back end confirmed, as [setBirthDate]. */
    fun saveBirthDate(birthDate: BirthDate?) = setBirthDate(birthDate)

    fun setBirthDate(birthDate: BirthDate?) {
        // A null birthDate writes null for both keys.
        setAccountData(getAccount(), "birth_day", birthDate?.birthDay)
        setAccountData(getAccount(), "birth_month", birthDate?.birthMonth)
    }
}
