/*
 * Shows the popular-searches section, which is a header followed by one clickable text row per
 * entry in viewState.searchSuggestions. Each tap builds an ActionLambda from the view state, the
 * tapped suggestion, a constant code and the focus manager, and then invokes it at once.
 */
package com.telneto.bread.features.search.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.dispatch2.ActionLambda
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.features.search.MenuSearchViewState

import java.util.Locale

import app.ui.typography.ColorParser
import app.theme.TextStyles

@Composable
fun SearchSuggestions(viewState: MenuSearchViewState, focusManager: FocusManager) {
    val headerModifier = Modifier
        .fillMaxSize()
        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
    // The header uses the displayText of the first section header whose sectionType is
    // popularSearches. If the headers are null, none match, or displayText is null, it falls back
    // to the popular_searches string.
    val headerText = (viewState.menuSearchHeaders?.sectionHeaders?.firstOrNull {
        it.sectionType == "popularSearches"
    }?.displayText)
        ?: stringResource(id = R.string.popular_searches).uppercase(Locale.ROOT)
    Column(modifier = headerModifier) {
        Text(
            text = headerText,
            modifier = Modifier
                .padding(bottom = 16.dp),
            color = ColorParser.sectionHeaderText,
            style = TextStyles.overlineLarge,
        )
        // Every suggestion is cast to String. An empty list leaves only the header on screen.
        viewState.searchSuggestions.value.forEach { suggestion ->
            suggestion as String
            Text(
                text = suggestion,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithInteraction(
                        onClick = { ActionLambda(viewState, suggestion, 29, focusManager)() }
                    ),
                color = ColorParser.suggestionText,
                style = TextStyles.subtitleLarge,
            )
            VerticalSpacer()
        }
    }
}
