/*
 * Supplies an identifier for this app installation. It reads the identifier from private shared
 * preferences when cached, and otherwise asks Firebase Installations and caches the answer. It
 * also holds a random session string made once when the object is first used.
 */
package com.telneto.bread.network.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.installations.FirebaseInstallations
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.subscriptions.RewardsCallback
import logging.Logger
import java.util.Locale
import java.util.UUID

object AppInstanceUtil {

    //Not device ID, instead it is app instance ID.
    fun retrieveId(context: Context, callback: (String?) -> Unit) {
        // A cached id is passed to the callback at once, on the caller's thread. Only a missing id
        // starts the asynchronous Firebase lookup, so callers must not assume either timing.
        val preferences = context.getSharedPreferences("TOKEN_SHARED_PREFERENCE", Context.MODE_PRIVATE)
        val instanceId = preferences.getString("INSTANCE_ID", null)
        instanceId?.let {
            callback(instanceId)
        } ?: kotlin.run {
            FirebaseInstallations.getInstance().id
                    .addOnSuccessListener { fid -> onInstallationIdRetrieved(callback, preferences, fid) }
                    .addOnFailureListener { error -> onInstallationIdFailed(callback, error) }
        }
    }

    /** Hands the rewards a task brought to [callback]; any other result counts as none. */
    fun handleSuccess(callback: RewardsCallback, result: Any?) = callback.onSuccess(result as? RewardsInformation)

    private fun onInstallationIdRetrieved(callback: (String?) -> Unit,  preferences: SharedPreferences, fid: String) {
        Logger.d("Installations", "Installation ID: $fid")
        callback(fid)
        // The id is written only after a success, so a failed lookup caches nothing and the next
        // call tries again. The callback runs before the write.
        preferences.edit().putString("INSTANCE_ID", fid)?.apply()
    }

    private fun onInstallationIdFailed(callback: (String?) -> Unit, error: Exception) {
        Logger.d("Installations", "Unable to get installation ID. " + error.localizedMessage)
        callback(null)
    }


    /**
     * The value is built once when the object initialises, so every read returns the same string
     * until the process restarts.
     */
    val kountSession: String = createTransactionID()

    private fun createTransactionID(): String {
        val session = UUID.randomUUID().toString()
        // Removing the four hyphens from the 36-character UUID text leaves 32 upper-case hex
        // characters.
        return session.replace("-".toRegex(), "").uppercase(Locale.ROOT)
    }
}
