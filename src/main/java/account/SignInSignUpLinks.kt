package account

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.addWidthSpacer
import com.telneto.bread.common.extensions.clickableWithInteraction

/** The side drawer's links for a signed-out user: sign up, then sign in. */
@Composable
fun SignInSignUpLinks(onSignUp: () -> Unit, onSignIn: () -> Unit) {
    Row(modifier = Modifier.padding(start = 24.dp)) {
        Text(text = stringResource(R.string.nav_drawer_sign_up), modifier = Modifier.clickableWithInteraction(onClick = onSignUp))
        addWidthSpacer(16.dp)
        Text(text = stringResource(R.string.sign_in), modifier = Modifier.clickableWithInteraction(onClick = onSignIn))
    }
}
