package cartmodels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A titled section of the cart list. */
data class CartSectionData(val title: String)

/** Shows a cart section's title. */
@Composable
fun CartSection(data: CartSectionData) {
    Text(data.title)
}
