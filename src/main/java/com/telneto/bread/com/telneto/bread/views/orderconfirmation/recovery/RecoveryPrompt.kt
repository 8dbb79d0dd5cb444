/*
 * Provides composables for the recovery prompt: a section with a headline and content, a white
 * eyebrow header, a title row with a back button, and a modal bottom sheet that stacks a header
 * above content. Callers show the sheet through sheetState, and the sheet reports that it was
 * hidden through onDismiss.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.composables.layout.NavBarAction
import com.telneto.bread.common.composables.layout.CafeColorStyle
import java.util.Locale
import app.theme.TextStyles

@Composable
fun PromptSection(
    headline: String?,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null headline leaves out the Text, so the 28.dp spacing only falls between children
        // that are actually drawn.
        if (headline != null) {
            Text(
                text = headline,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.subtitleLarge
            )
        }
        content.invoke()
    }
}

@Composable
fun EyebrowHeader(eyebrow: String, title: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
        Text(text = eyebrow.uppercase(Locale.ROOT), color = Color.White, style = TextStyles.overlineLarge)
        if (title != null) {
            Text(text = title, color = Color.White, style = TextStyles.headingLarge)
        }
    }
}

@Composable
fun BackTitleRow(text: String, onBackPressed: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    ) {
        NavBarAction(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onBackPressed,
            icon = CafeColorStyle.Green.iconId
        )
        // The title's 40.dp horizontal padding keeps the centred text clear of the back action at
        // the start edge.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 40.dp),
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyles.labelSmall
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RecoveryBottomSheet(
    modifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    sheetState: ModalBottomSheetState,
) {
    // Lets the long-running effect below call the newest onDismiss without restarting when the
    // caller passes a new lambda.
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    LaunchedEffect(sheetState) {
        // drop(1) skips the value read when collection starts, so a sheet that begins hidden does
        // not dismiss at once. With values false, true, false, only the final false calls
        // onDismiss.
        snapshotFlow { sheetState.isVisible }
            .drop(1)
            .collect { visible -> if (!visible) currentOnDismiss.value() }
    }
    // The layout's own content is empty; only the sheet's header and body are drawn, with the top
    // corners rounded by 16.dp.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetContent = {
            headerContent()
            content()
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) { }
}
