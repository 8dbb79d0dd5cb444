package challenges

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.challenge.getDateRangeLabel
import app.challenge.getProgressSubtext
import com.telneto.bread.common.models.TalonOneChallenge
import theme.AppColors
import theme.Dimens

/** A challenge's card: its title, description, dates and progress. */
@Composable
fun TalonOneChallengeCard(challenge: TalonOneChallenge, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(Dimens.contentPadding)) {
        Text(text = challenge.title ?: challenge.name.orEmpty(), fontWeight = FontWeight.SemiBold)
        challenge.description?.let { Text(text = it) }
        challenge.getDateRangeLabel()?.let { Text(text = it, color = AppColors.textSecondary) }
        challenge.getProgressSubtext()?.let { Text(text = it, color = AppColors.textSecondary) }
    }
}
