package app.learnmore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.RemoteImage
import theme.AppColors

/**
 * The learn-more dialog's body: its picture (described by the data's ADA text), a button that runs
 * the CTA and a close button, both through LearnMoreCloseAction.
 */
@Composable
fun InfoDialogBody(data: LearnMoreDialogData) {
    val context = LocalContext.current
    val info = data.learnMoreData
    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.surface).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        data.iconImageData?.let { RemoteImage(it.copy(contentDescription = info?.adaText ?: it.contentDescription)) }
        info?.buttonText?.let { label ->
            Button(onClick = LearnMoreCloseAction(data, 3)) { Text(text = k_2.R(label, context)) }
        }
        TextButton(onClick = LearnMoreCloseAction(data, 1)) { Text(text = stringResource(R.string.close)) }
    }
}
