package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.telneto.bread.common.views.bottomNav.BottomNavActivity
import com.telneto.bread.features.resetpassword.ResetPasswordActivity
import com.telneto.bread.features.resetpassword.ResetPasswordNavbar
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordState

/**
 * Theme content drawn by [kind]; 18: the reset-password screen from the collected state, its back
 * arrow going back through the activity's dispatcher; 12: a bottom-nav screen's own content (the
 * activity, the state of its selected tab); as a geocode callback it hands on a status and addresses.
 */
class z0_2(private val kind: Int, private val first: Any?, private val second: Any?) : Function2<Composer, Int, Unit> {
    /** As a geocode callback: hands the handler held in first the [status] and the [addresses] found. */
    operator fun invoke(status: io.radar.sdk.n_2, addresses: Array<geo.CleansedAddress>?) {
        (first as app.beacons.ActionHandler).onComplete(status, addresses, false)
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            12 -> (first as BottomNavActivity).screenContent()()
            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = first as State<ResetPasswordState>
                val activity = second as ResetPasswordActivity
                ResetPasswordNavbar(state.value, activity.onBackPressedDispatcher::onBackPressed)
            }
        }
    }
}
