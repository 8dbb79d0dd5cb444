package labels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import theme.AppColors

/** The label a cart item carries when it counts for the Sip Club: the program's name in a badge. */
@Composable
fun ItemLabel() {
    Text(
        text = stringResource(R.string.sip_club),
        modifier = Modifier
            .background(AppColors.badgeBackground, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = AppColors.badgeText,
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
    )
}

/** The icon after an item's title (the Sip Club mark), as inline text content. */
val TitleIconContent = InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter)) {
    Image(painter = painterResource(R.drawable.ico_sip_club), contentDescription = null)
}
