package planoptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import com.stripe.android.camera.framework.util.PriceText
import promo.ProgramOption

/** A plan option card's content: its promo banner when it has one, its name, its price and its details. */
@Composable
fun PlanOptionContent(state: ProgramOption) {
    Column(modifier = Modifier.padding(AppDimens.itemSpacing)) {
        state.promoBanner?.let { Text(text = it, style = AppTypography.label) }
        Text(text = state.name, style = AppTypography.title)
        PriceText(state.price, state.strikeThroughPrice)
        state.content?.let { Text(text = it, style = AppTypography.body) }
    }
}
