package floatingcart

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.telneto.bread.common.views.cartButton.TelnetoCartButton

/** The cart button floating over a screen: the app's cart button view, which opens the cart. */
@Composable
fun FloatingCartButton() {
    AndroidView(factory = { context -> TelnetoCartButton(context) })
}
