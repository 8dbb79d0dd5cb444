/*
 * Builds an intent for ReauthActivity marked as coming from an invalid auth token, optionally adds
 * a flow type, and starts it through the caller's result launcher, so the outcome comes back to
 * that launcher's callback.
 */
package app.availability

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.telneto.bread.account.views.ReauthActivity
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.models.MyInformationFlowType

/**
 * class for other activities to launch ReauthActivity
 */
object ReauthLauncher {

    fun launchReauth(
        context: BaseOmniActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        flowType: MyInformationFlowType?
    ) {
        val reAuthIntent = Intent(context, ReauthActivity::class.java).apply {
            putExtra("FROM_INVALID_AUTH_TOKEN", true)
            // A null flowType adds no extra, so the receiving activity finds the key absent.
            flowType?.let {
                putExtra("dest_my_information_flow_type", it)
            }
        }

        activityResultLauncher.launch(reAuthIntent)
    }
}
