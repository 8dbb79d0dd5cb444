package productcard

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.features.menu.productgrid.ProductGridItem

/**
 * A product card of the bakery upsell drawer: the product's name with its add and customize
 * buttons. Adding runs [onAdd], then [onDismiss]; customizing runs [onRemove], the drawer's other
 * card action. A tap on the card itself goes through [modifier].
 */
@Composable
fun ProductCardItem(
    item: ProductGridItem,
    modifier: Modifier,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier) {
        Text(item.name)
        TextButton(onClick = { onAdd(); onDismiss() }) { Text(stringResource(R.string.add)) }
        TextButton(onClick = onRemove) { Text(stringResource(R.string.customize)) }
    }
}
