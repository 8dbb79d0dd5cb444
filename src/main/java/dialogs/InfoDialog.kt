package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.telneto.bread.R

/**
 * The sign-in's "confirm your e-mail" notice: the account waits for its confirmation link; the
 * back button ([onBack]) closes it, as dismissing the dialog does.
 */
@Composable
fun InfoDialog(onBack: () -> Unit) {
    Dialog(onDismissRequest = onBack) {
        Column {
            Text(text = stringResource(R.string.sign_in_confirm_email_notice))
            TextButton(onClick = onBack) { Text(text = stringResource(R.string.sign_in_back)) }
        }
    }
}
