package com.telneto.bread.features.home.rewards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.TopNavigationBar

/** What the offer details screen's own controls do besides the offer's callbacks: back leaves the screen. */
interface OfferDetailsActions {
    fun onBackPressed()
}

/** The offer details screen: the title bar (back), then the offer's card once the offer has loaded. */
@Composable
fun OfferDetailsScreen(section: RewardsSection, actions: OfferDetailsActions) {
    Column(Modifier.fillMaxSize()) {
        TopNavigationBar(stringResource(R.string.offers_offer_details_title), actions::onBackPressed)
        if (section is OfferSuccessState) RewardCardBody(section)
    }
}
