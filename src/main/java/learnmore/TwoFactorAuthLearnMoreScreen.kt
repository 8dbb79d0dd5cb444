package learnmore

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.telneto.bread.common.models.Phone
import app.model.PhoneCollection
import com.telneto.bread.R
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity

/**
 * The two-step verification learn-more page: a back button, the title, the enable button (which
 * reports [onEnable] and opens two-step set-up with [phones], its result going to [onResult]) and
 * "Not now".
 */
@Composable
fun TwoFactorAuthLearnMoreScreen(
    phones: List<Phone>,
    onBack: () -> Any?,
    onNotNow: () -> Unit,
    onEnable: () -> Unit,
    onResult: (ActivityResult) -> Unit,
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult)
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = { onBack() }) {
            Icon(painterResource(R.drawable.close_x), "Back")
        }
        Text(stringResource(R.string.two_factor_auth_learn_more_title))
        Button(onClick = {
            onEnable()
            // The phone list travels as one extra, as the set-up screen reads it.
            launcher.launch(Intent(context, TwoFactorAuthActivity::class.java).putExtra("phoneCollection", PhoneCollection(phones)))
        }) {
            Text(stringResource(R.string.enable_two_step_verification))
        }
        TextButton(onClick = onNotNow) {
            Text(stringResource(R.string.not_now))
        }
    }
}
