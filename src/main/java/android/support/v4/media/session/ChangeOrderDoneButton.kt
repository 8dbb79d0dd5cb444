package android.support.v4.media.session

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R

/**
 * The change-order screen's done button under its shrunk name: a tap runs [onClick] (with no value).
 */
@Composable
fun b(onClick: (Any?) -> Unit) {
    Button(onClick = { onClick(null) }) {
        Text(stringResource(R.string.done))
    }
}
