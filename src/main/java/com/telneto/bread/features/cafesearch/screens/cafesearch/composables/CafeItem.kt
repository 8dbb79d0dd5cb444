package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeListRow
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchCafe
import theme.AppColors

/**
 * One row of the café search list, highlighted when [atCurrentIndex]: tapping the row selects the
 * café, its texts open the café's details and Order starts an order (CafeActionCallback 1, 0, 2).
 */
@Composable
fun CafeItem(cafe: SearchCafe, atCurrentIndex: Boolean, viewState: CafeSearchViewState) {
    val background = if (atCurrentIndex) AppColors.highlight.copy(alpha = 0.4f) else Color.White
    Row(Modifier.fillMaxWidth().background(background).clickable(onClick = CafeActionCallback(viewState, cafe, 1))) {
        Column(Modifier.weight(1f).clickable(onClick = CafeActionCallback(viewState, cafe, 0))) {
            CafeListRow(cafe)
        }
        Button(onClick = CafeActionCallback(viewState, cafe, 2)) {
            Text(stringResource(R.string.order))
        }
    }
}
