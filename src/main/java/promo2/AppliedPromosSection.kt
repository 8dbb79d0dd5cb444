/*
 * Renders the applied promos block as a full-width column padded by promoBlockSpacing. The column
 * holds a heading, a spacer, then the promo list. The list is handed on together with
 * PromoComposables.itemContent, which draws one promo and its trailing divider.
 */
package promo2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.StringResource
import com.stripe.android.camera.framework.util.g_2
import app.ui.typography.AppDimens
import app.ui.headline.HeadlineText

/**
 * Sample data with one active and one inactive promo, so both background colours appear.
 */
private val previewData = AppliedPromosBlockData(
    promos = listOf(
        AppliedPromo(
            title = StringResource("Today - 09/27"),
            description = StringResource("Thank you team: 3 mo free at $3.00"),
            isActive = true,
        ),
        AppliedPromo(
            title = StringResource("Starting - 09/27"),
            description = StringResource("$8.99/month"),
            isActive = false
        ),
    )
)

@Composable
fun AppliedPromosBlock(data: AppliedPromosBlockData) = Column(modifier = Modifier
    .fillMaxWidth()
    .padding(AppDimens.promoBlockSpacing)) {

    // The heading text comes from the applied_promos string resource.
    HeadlineText(g_2.R(R.string.applied_promos))
    Spacers.addWidthSpacerD(currentComposer, 0)
    // itemContent takes the promo and an isLast flag, and that flag alone decides whether a
    // divider follows the promo.
    h_2.O(data.promos, PromoComposables.itemContent)

}
