/*
 * Pairs the sign-up button's text resource with the reference used to handle its click.
 */
package productgrid

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.menu.productgrid.SubscribeButtonClickRef

data class SignupForTorsaDexButtonData(
    val text: StringResource,
    val onClick: SubscribeButtonClickRef,
)
