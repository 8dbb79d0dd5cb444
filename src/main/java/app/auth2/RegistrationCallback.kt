/*
 * Handles the sign-up response: on failure it records an unsuccessful-registration event and posts
 * an AuthResult carrying the error response. On success it stores the new account, its user data,
 * password and auth token in the account manager, sets data-sharing and timed-offer state, reports
 * the registration to AppsFlyer and analytics, and posts an AuthResult with the response. Birthday
 * handling decides one of the analytics flags.
 */
package app.auth2

import android.accounts.Account
import analytics2.AnalyticsTracker
import app.events2.AuthResult
import com.appsflyer.AppsFlyerLib
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.SignUpRequest
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.models.TimedOfferModelLastDisplayTimeModel
import com.telneto.bread.network.models.UsersDataSharingStatusModel
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import logging.Logger2
import org.joda.time.DateTime

class RegistrationCallback(val owner: AuthManager, val signUpRequest: SignUpRequest, val zipCodeProvided: Boolean) : RetrofitTaskCallback<AuthenticationResponse> {
    override fun onException(telnetoException: TelnetoException) {
        val errorDetails = telnetoException.errorKey
        val eventData = mapOf(
                "cd.appCheckoutErrorDetails" to errorDetails,
                "cd.appCheckoutError" to "1",
                "cd.appUserRegistrationUnsuccessful" to "1")
        AnalyticsTracker.trackEvent("Registration Unsuccessful", eventData)
        val authResult = AuthResult()
        authResult.errorResponse = telnetoException.errorResponse
        EnforcerProvider.getInstance().post(authResult)
    }

    override fun onSuccess(`object`: AuthenticationResponse?) {
        val authenticationResponse = `object`
        // Rewards data is cleared even when the response is null; in that case nothing else
        // happens and no AuthResult is posted.
        RewardsModel.clearInformation()
        RewardsModel.clearHistory()
        if (authenticationResponse != null) {
            val userData = AuthManager.buildUserData(authenticationResponse)
            userData["last_authentication_time"] = DateTime().millis.toString()
            var providedBirthdayStatic = authenticationResponse.providedBirthday()
            if (authenticationResponse.birthDate != null) {
                // When the server reports a provided birthday its values are copied into user
                // data; otherwise the birthday entered at sign-up is sent as an update,
                // zero-padded, so day "7" and month "3" become "07" and "03".
                if (providedBirthdayStatic) {
                    userData["birth_day"] = authenticationResponse.birthDate?.birthDay
                    userData["birth_month"] = authenticationResponse.birthDate?.birthMonth
                } else if (signUpRequest.birthDate != null &&
                        !StringUtils2.isBlank(signUpRequest.birthDate.birthDay) &&
                        !StringUtils2.isBlank(signUpRequest.birthDate.birthMonth)) {
                    try {
                        val newBirthDay = String.format("%02d", signUpRequest.birthDate.birthDay!!.toInt())
                        val newBirthMonth = String.format("%02d", signUpRequest.birthDate.birthMonth!!.toInt())
                        owner.updateBirthday(BirthDate(newBirthDay, newBirthMonth))
                        providedBirthdayStatic = true
                    } catch (e: NumberFormatException) {
                        Logger2.error(e)
                    }

                }
            }
            userData["is_passwordless"] = authenticationResponse.isPasswordless.toString()
            val account = Account(authenticationResponse.username, "com.telneto")
            val sessionPreferences = owner.accountStore
            val passwordStored = sessionPreferences.accountManager.addAccountExplicitly(account, signUpRequest.password, AuthManager.toBundle(userData))
            val accountManager = sessionPreferences.accountManager
            // If the account could not be added with its bundle, each user-data entry is written
            // separately.
            if (!passwordStored) {
                for ((key, value) in userData) {
                    accountManager.setUserData(account, key, value)
                }
            }
            // Password and auth token are set whether or not the account was just added.
            accountManager.setPassword(account, signUpRequest.password)
            accountManager.setAuthToken(account, "AUTH_TYPE", authenticationResponse.authToken)
            owner.syncVisitorId(sessionPreferences.billingId)
            // The opt-in flag is the negation of the response's opt-out flag.
            UsersDataSharingStatusModel.hasUserOptedInForDatasharing = !authenticationResponse.hasUserOptedOutForDataSharing
            TimedOfferModelLastDisplayTimeModel.timedOfferModalAttribute = authenticationResponse.attributes
            AppsFlyerLib.getInstance().setCustomerUserId(sessionPreferences.billingId)

            // A card counts as registered whenever the request carries any card number.
            val cardRegistered = signUpRequest.cardNumber != null
            val registrationMethod = if (authenticationResponse.isPasswordless) "Passwordless" else null
            val custBillingId = authenticationResponse.custBillingId
            // A missing billing id is sent as an empty customer id.
            AppsFlyerLib.getInstance().logEvent(owner.analytics.context, "af_complete_registration",
                    mapOf("af_customer_user_id" to (custBillingId ?: "")))

            val hasPhone = authenticationResponse.phoneNumber != null
            val hasEmailPreference = authenticationResponse.isOpt

            // Every flag is "1" or "0"; the zip code and passwordless method entries are added
            // only when they apply.
            val payload = mutableMapOf(
                    "cd.appUserRegistrationSuccessful" to "1",
                    "cd.appUserRegistrationCyreRixCard" to if (cardRegistered) "1" else "0",
                    "cd.appUserRegistrationEmailOptIn" to if (hasEmailPreference) "1" else "0",
                    "cd.appUserRegistrationBdayProvided" to if (providedBirthdayStatic) "1" else "0",
                    "cd.appUserRegistrationPhoneProvided" to if (hasPhone) "1" else "0")

            if (zipCodeProvided) {
                payload["cd.appZipCodeProvided"] = "1"
            }
            registrationMethod?.let {
                payload["cd.appUserRegistrationMethod"] = registrationMethod
            }

            AnalyticsTracker.trackEvent(
                "Registration Successful",
                payload.toMap()
            )

            val authResult = AuthResult()
            authResult.authResponse = authenticationResponse
            EnforcerProvider.getInstance().post(authResult)

        }
    }
}
