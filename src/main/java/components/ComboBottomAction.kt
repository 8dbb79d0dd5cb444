package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.telneto.bread.common.views.cartButton.TelnetoCartButton

/**
 * The floating action at a screen's bottom end (the product page's and the menu's): the app's cart
 * button, shown while there is a cart and opening it when tapped.
 */
@Composable
fun ComboBottomAction(modifier: Modifier?) {
    AndroidView(factory = { TelnetoCartButton(it) }, modifier = modifier ?: Modifier)
}
