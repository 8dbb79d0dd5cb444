/*
 * Reads and writes the app's saved values in one injected SharedPreferences, which is reachable
 * under three names. Structured values are stored as JSON text and parsed with Gson and the type
 * tokens in this package. Each JSON reader supplies an empty default when its key is missing. If
 * parsing fails with JsonSyntaxException, it returns an empty value or null. String sets are
 * copied before they are returned. The setters write with apply. clear removes the account's keys
 * but leaves geofence ids, the maintenance message, promo view counts and the modal flag.
 */
package com.telneto.bread.common.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.telneto.bread.common.models.ChallengeContent.ConfirmationSavingsCard
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.common.models.PointBalance
import javax.inject.Inject

class SharedPreferencesHelper @Inject constructor(@JvmField val preferences: SharedPreferences) {

    /** The same preferences under the names other callers read. */
    val sharedPreferences: SharedPreferences get() = preferences
    val prefs: SharedPreferences get() = preferences

    /**
     * Default Gson used by every reader except getCompletedChallengeRewardInfo, which builds its
     * own with serializeNulls.
     */
    @JvmField val gson = Gson()

    fun getCompletedChallengeRewardInfo(): MutableMap<String, ConfirmationSavingsCard> {
        val rewardInfoMapString =
            sharedPreferences.getString(
                "COMPLETED_CHALLENGE_REWARD_INFO",
                "{}"
            ) ?: "{}"
        try {
            val listType =
                CompletedChallengeRewardInfoType().type
            val gson = GsonBuilder().serializeNulls().create()
            val storedRewardInfoMap =
                gson.fromJson<MutableMap<String, ConfirmationSavingsCard>>(
                    rewardInfoMapString,
                    listType
                )
            // fromJson returns null for a stored "null" or an empty string, and that case also
            // ends as a new empty map.
            return storedRewardInfoMap ?: mutableMapOf()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return mutableMapOf()
        }
    }

    fun getGeofenceIds(): MutableSet<String> {
        // The set is copied because Android forbids changing the set that getStringSet returns;
        // the copy can be edited.
        return sharedPreferences.getStringSet("GEOFENCE_IDS", emptySet())?.toMutableSet() ?: mutableSetOf()
    }

    /**
     * A missing key parses "{}" into a message object with default fields rather than null; only
     * malformed JSON gives null.
     */
    fun getMaintenanceMessage() = try {
        gson.fromJson(
            sharedPreferences.getString(
                "MAINTENANCE_MESSAGE",
                "{}"
            ),
            MaintenanceMessageType().type
        ) as GlobalConfig.MaintenanceMessage?
    } catch (e: JsonSyntaxException) {
        null
    }

    fun getTelnetoArrivalGeofenceIds(): MutableSet<String> {
        return sharedPreferences.getStringSet("TELNETO_ARRIVAL_GEOFENCE_IDS", emptySet())?.toMutableSet()
            ?: mutableSetOf()
    }

    fun getSmsOptInData(): MutableList<String>? {
        var smsOptInData: MutableList<String>? = mutableListOf()
        // The "{}" default is a JSON object but the token expects an array. A missing key
        // therefore raises JsonSyntaxException, and the empty list is returned. A stored "null"
        // returns null.
        val gsonString: String? = sharedPreferences.getString("SMS_OPT_IN", "{}")
        if (gsonString != null) {
            try {
                smsOptInData = gson.fromJson(gsonString, SmsOptInDataType().type)
            } catch (e: JsonSyntaxException) {
                // unparsable data leaves the empty list
            }
        }
        return smsOptInData
    }

    fun getStringSetForKey(key: String): MutableSet<String> {
        return sharedPreferences.getStringSet(key, emptySet())?.toMutableSet() ?: mutableSetOf()
    }

    fun getStringSet(key: String): MutableSet<String> = getStringSetForKey(key)

    /** The ids of the cafés whose geofences the customer is in (the same set as [getGeofenceIds]). */
    fun geofenceIds(): MutableSet<String> = getGeofenceIds()

    fun getGeofencedCafeIds(): MutableSet<String> = getGeofenceIds()

    /** The point balances stored with the rewards information; empty when none or unreadable. */
    fun getPointBalances(): List<PointBalance> = try {
        // The "[]" default parses to an empty list; the elvis covers a stored "null".
        gson.fromJson<List<PointBalance>>(sharedPreferences.getString("POINT_BALANCE_KEY", "[]"), PointBalancesType().type)
            ?: emptyList()
    } catch (e: JsonSyntaxException) {
        emptyList()
    }

    /** When the customer cancelled the subscription (milliseconds since the epoch). */
    fun setUnsubscribeTime(millis: Long) {
        // apply updates memory at once and writes to disk in the background, without returning a
        // result.
        sharedPreferences.edit().putLong("SUBSCRIPTION_CANCELLATION_TIME", millis).apply()
    }

    /** Forgets what belongs to the signed-in account, on sign-out. */
    fun clear() {
        sharedPreferences.edit()
            .remove("POINT_BALANCE_KEY")
            .remove("COMPLETED_CHALLENGE_REWARD_INFO")
            .remove("SMS_OPT_IN")
            .remove("SUBSCRIPTION_CANCELLATION_TIME")
            .remove("USER_OPTED_IN_FOR_DATA_SHARING")
            .apply()
    }

    fun getPromoCardViewCountMap(): MutableMap<Int, Int>? {
        var viewCountMap: MutableMap<Int, Int>? = LinkedHashMap()
        // Gson turns the JSON object's keys into Int keys, so {"12":3} reads as 12 mapped to 3. A
        // missing key reads "{}" as an empty map, and a stored "null" returns null.
        val gsonString: String? = sharedPreferences.getString("PromoCardViewCountMap", "{}")
        if (gsonString != null) {
            try {
                viewCountMap = gson.fromJson(gsonString, TimesViewedMapType().type)
            } catch (e: JsonSyntaxException) {
                // unparsable data leaves the empty map
            }
        }
        return viewCountMap
    }

    fun setHasSeenYp2Modal(boolean: Boolean) {
        sharedPreferences.edit().putBoolean("HAS_SEEN_YP2_MODAL", boolean).apply()
    }

    fun setUserOptedInForDataSharing(boolean: Boolean) {
        sharedPreferences.edit().putBoolean("USER_OPTED_IN_FOR_DATA_SHARING", boolean).apply()
    }
}
