package app.client.core.checkout

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The special instructions saved from the profile or an empty cart ("SPECIAL_INSTRUCTIONS" in the
 * app's default preferences, where the instructions screen writes them).
 */
class InstructionsPrefs(val context: Context) {
    @Suppress("DEPRECATION")
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun hasInstructions(): Boolean = !sharedPreferences.getString("SPECIAL_INSTRUCTIONS", null).isNullOrEmpty()
}
