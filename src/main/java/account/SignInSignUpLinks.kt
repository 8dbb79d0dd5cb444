package account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.telneto.bread.R

/**
 * The sign-up and sign-in links offered to a signed-out user (the navigation drawer's footer).
 */
@Composable
fun SignInSignUpLinks(onSignUp: () -> Unit, onSignIn: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Text(stringResource(R.string.sign_up), Modifier.clickable(onClick = onSignUp), style = TextStyles.body)
        Text(stringResource(R.string.sign_in), Modifier.clickable(onClick = onSignIn), style = TextStyles.body)
    }
}
