/*
 * Makes the injected SharedPreferences available through dependency injection.
 */
package app.auth2

import android.content.SharedPreferences
import javax.inject.Inject

class SessionPreferences @Inject constructor(val sharedPreferences: SharedPreferences)
