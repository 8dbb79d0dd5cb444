/*
 * Builds the composable content lambdas for the cafe search screen from a CafeSearchViewState: the
 * map toggle button's icon and label, the search section with a spacer, and the map. Each function
 * returns a lambda with a receiver (RowScope or AnimatedVisibilityScope), so callers can hand it
 * straight to a row-based button or an animated visibility block. The lambdas read the view
 * state's values each time they run.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.typography.ColorParser
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.SectionSpacer
import app.theme.TextStyles

// Label of the button that shows or hides the map
internal fun mapToggleButtonContent(viewState: CafeSearchViewState): @Composable RowScope.() -> Unit = {
    Icon(painterResource(R.drawable.modern_map), contentDescription = null)
    HorizontalSpacer()
    Text(
        stringResource(if (!viewState.isMapVisible.value) R.string.show_map else R.string.hide_map),
        color = ColorParser.buttonText,
        style = TextStyles.buttonLabel
    )
}

/**
 * Puts the search section and the spacer under it into one lambda, so both appear and hide
 * together.
 */
internal fun searchSectionContent(viewState: CafeSearchViewState): @Composable AnimatedVisibilityScope.() -> Unit = {
    SearchSection {
        SearchSectionContent(viewState)
    }
    SectionSpacer()
}

// The map is only drawn once it has a center
internal fun mapContent(viewState: CafeSearchViewState): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (viewState.mapCenter != null) {
        Column {
            CafeMap(viewState.mapState.value)
        }
    }
}
