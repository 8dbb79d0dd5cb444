/*
 * Draws one full-width requirement row: a 12dp-wide marker slot followed by the label text, both
 * tinted with the color looked up from resId. The marker is an icon when imageResId is given,
 * otherwise a filled dot.
 */
package app.formbuilder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import coil.util.k_2
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.views.composables.getColorResource
import com.telneto.bread.views.orderconfirmation.recovery.iconPainter

@Composable
fun renderItemRow(label: StringResource, resId: Int, imageResId: Int?) {
    // resId is a color resource id, not the label; this one color tints the marker and the text.
    val color = resId.getColorResource()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.itemPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        // The dot is 10dp and the icon 12dp, both centered in the fixed 12dp box, so labels line
        // up across rows whichever marker is shown.
        val sizeModifier = Modifier.size(10.dp)
        val localModifier = Modifier.size(12.dp)
        // The same text is the icon's content description, so accessibility services read the
        // label for the icon.
        val text = k_2.R(label, context)
        Box(
            modifier = Modifier.width(12.dp),
            contentAlignment = Alignment.Center
        ) {
            if (imageResId != null) {
                Icon(
                    modifier = localModifier,
                    painter = iconPainter(imageResId),
                    contentDescription = text,
                    tint = color
                )
            } else {
                // With no icon, a circle-clipped 10dp box filled with the color serves as the
                // bullet.
                Box(
                    modifier = sizeModifier
                        .clip(CircleShape)
                        .background(color)
                )
            }
        }
        // 4dp gap between marker slot and label.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.f,
            fontFamily = AppTypography.sequelSansFamily,
            fontSize = 13.sp
        )
    }
}
