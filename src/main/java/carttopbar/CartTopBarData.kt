package carttopbar

import com.telneto.bread.common.extensions.StringResource

/**
 * The cart's top bar: its title (the parts joined with a space), an optional line under it and an
 * optional link at its end.
 */
data class CartTopBarData(
    val title: List<StringResource?>,
    val subtitle: StringResource? = null,
    val action: CartTopBarAction? = null,
)

/** The top bar's link: its text and what a tap runs. */
data class CartTopBarAction(
    val text: StringResource,
    val onClick: () -> Unit,
)
