package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import planoptions.PlanOptionContent
import promo.ProgramOption

/** The program options card's content: its [title], then each plan option among [programOptions]. */
@Composable
fun ProgramOptionsContent(title: String, programOptions: List<*>) {
    Column(modifier = Modifier.padding(AppDimens.itemSpacing)) {
        Text(text = title, style = AppTypography.title)
        for (option in programOptions) {
            if (option is ProgramOption) PlanOptionContent(option)
        }
    }
}
