package app.cyrerix.join

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.order.model.GuestPotentialPointsData

/**
 * The banner that invites a guest to join the rewards programme: the headline, the points the
 * order would have earned, and "Join Now", which runs the join action.
 */
object JoinBanner {

    @Composable
    @JvmStatic
    fun JoinBannerView(
        data: GuestPotentialPointsData,
        modifier: Modifier? = null,
        onJoinClick: () -> Unit,
        composer: Composer? = null,
        changed: Int = 0,
    ) {
        val context = LocalContext.current
        Column((modifier ?: Modifier).fillMaxWidth()) {
            Text(coil.util.k_2.R(data.headline, context))
            data.points?.let { Text(it.toString()) }
            Text(stringResource(R.string.join_now), Modifier.clickable(onClick = onJoinClick))
        }
    }
}
