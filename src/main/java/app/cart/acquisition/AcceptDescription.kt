/*
 * Holds acceptance text, a substring to bold, optional link text and its tap handler.
 */
package app.cart.acquisition

import com.telneto.bread.common.extensions.StringResource

data class AcceptDescription(
    val fullText: String = "",
    val textToBold: String = "",
    val linkText: StringResource? = null,
    val onLinkTap: () -> Unit = {},
)
