/*
 * Draws the cafe search screen as a column of header composables above a lazy list of cafes taken
 * from viewState.cafes, and keeps that list in step with the map's selected cafe. The selected
 * index is read from viewState.mapState and keys a LaunchedEffect, so each new selection runs
 * SelectedCafeScrollEffect with a remembered IntRef that records the last index handled. Each list
 * row is marked current when its index equals that selected index.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.T
import com.adobe.marketing.mobile.internal.util.DividerLine as l
import com.adobe.marketing.mobile.internal.util.CafeSearchProgress as p
import com.adobe.marketing.mobile.internal.util.CafeSearchBar as q
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import kotlin.jvm.internal.Ref
import app.ui.typography.ColorParser

@Composable
fun CafeSearchScreen(viewState: CafeSearchViewState) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // One holder kept across compositions, starting from the initial index
    val currentScrollIndex = remember {
        Ref.IntRef().apply { element = 0 }
    }

    // Reading through the delegate subscribes this composable to mapState, so a new
    // selectedCafeIndex recomposes the screen and restarts the effect below.
    val mapProperties by viewState.mapState
    val selectedCafeIndex = mapProperties.selectedCafeIndex

    // The effect runs once on entry and again only when the index changes; because the holder
    // starts at 0, an initial selection of 0 matches it and launches nothing, while a selection of
    // 3 does.
    LaunchedEffect(key1 = selectedCafeIndex) {
        // The scope passed is the remembered composition scope, not the effect's own, so work
        // launched inside is not cancelled when a newer index restarts the effect.
        SelectedCafeScrollEffect(
            selectedCafeIndex,
            currentScrollIndex,
            coroutine = coroutineScope,
            listState
        )
    }

    Column(Modifier.fillMaxWidth()) {
        q(viewState)

        filterBar(viewState = viewState)
        p()
        l(color = ColorParser.dividerColor)

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = listState,
            contentPadding = T()
        ) {
            // Keying by cafeId keeps each row's identity across list changes; Compose rejects
            // duplicate keys, so ids must be unique within one result.
            items(viewState.cafes, key = {
                it.cafe.cafeId
            }) {
                CafeItem(
                    it,
                    atCurrentIndex = selectedCafeIndex == it.index,
                    viewState = viewState
                )
            }
        }
    }
}
