// Stand-in for the Adobe SDK's app context service under the name the first commit uses: the application context
// and the activity in front, as the app hands them in (null until then).
package appcontext

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/** The app's context and current activity. */
class AppContextService private constructor() {
    @Volatile private var context: Context? = null
    @Volatile private var activity: WeakReference<Activity>? = null

    fun setApplicationContext(context: Context?) {
        this.context = context?.applicationContext ?: context
    }

    fun setCurrentActivity(activity: Activity?) {
        this.activity = activity?.let { WeakReference(it) }
    }

    fun applicationContext(): Context? = context

    fun currentActivity(): Activity? = activity?.get()

    companion object {
        @JvmStatic val instance = AppContextService()
    }
}
