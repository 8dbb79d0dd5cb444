package com.stripe.android.camera.framework.util

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.typography.AppTypography
import categorycard.CardData
import com.telneto.bread.common.composables.layout.AddButtonStyle
import com.telneto.bread.common.composables.layout.ScreenState
import footer.CategoryFooter

// The compiled forms of the composables AppUtilsKt.kt calls under the shrunk names of other files' objects.

/** The add button: [addText] until the add-to-cart [state] reaches SUCCESS, then [addedText]; a tap runs [onClick]. */
@Composable
fun coil.util.k_2.b(
    modifier: Modifier?, addText: String, addedText: String, onClick: () -> Unit, icon: Any?, style: AddButtonStyle,
    state: State<ScreenState>, composer: Composer?, changed: Int
) {
    TextButton(onClick = onClick, modifier = modifier ?: Modifier) {
        Text(if (state.value == ScreenState.SUCCESS) addedText else addText)
    }
}

/** A menu category's footer note. */
@Composable
fun com.adobe.marketing.mobile.internal.util.g_2.f(footer: CategoryFooter, composer: Composer?, changed: Int) {
    Text(text = footer.text, style = AppTypography.body)
}

/** A category's promo card; a tap hands its content to [onClick]. */
@Composable
fun com.stripe.android.camera.p_2.d(data: CardData, onClick: (Any) -> Unit, composer: Composer?, changed: Int) =
    d(data) { content -> content?.let(onClick) }
