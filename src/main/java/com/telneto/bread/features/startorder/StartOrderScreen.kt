/*
 * Draws the start-order screen as either an onboarding gate or a white, full-size list of order
 * options, chosen from the view state. StartOrderBody picks the branch. It passes the three
 * account callbacks to the onboarding content, or gives the view state and list callback to the
 * lazy list's content builder. StartOrderHeader draws the uppercase heading with an optional
 * description.
 */
package com.telneto.bread.features.startorder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.models.home.AppOnboardingData
import com.telneto.bread.common.views.OnboardingViewState
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda
import com.telneto.bread.features.profile.communicationpreferences.CallbackDispatcher
import theme.Dimensions
import app.onboarding.ViewStateContent
import app.theme.TextStyles
import java.util.Locale

/**
 * Only the wrapped value is kept, so later changes to it are not observed. Because shouldHideSubHeader
 * is true, a header drawn from it is compact and has no description.
 */
private val defaultViewState = mutableStateOf(
    StartOrderViewState(
        hasVerticalTransitions = false,
        shouldHideHeader = false,
        isPickupEnabled = true,
        shouldHideDelivery = false,
        onFulfillmentTypeSelected = { CallbackDispatcher(7)(it) },
        deliverySubHeaderVisibility = false,
        shouldDisableDineIn = false,
        shouldHideCatering = false,
        headerText = R.string.start_order,
        subHeaderText = R.string.start_order_subtext,
        shouldHideSubHeader = true,
        shouldSoftGate = false
    )
).value

/**
 * The onboarding branch needs both shouldSoftGate and non-null onboarding data. With null data the
 * option list is shown even when soft gating is requested.
 */
@Composable
fun StartOrderBody(
    callbacks: () -> Unit,
    viewState: StartOrderViewState,
    onboarding: AppOnboardingData?,
    join: StartOrderCallbacks,
    signIn: StartOrderCallbacks,
    guest: StartOrderCallbacks
) {
    if (viewState.shouldSoftGate && onboarding != null) {
        // Each account choice in the onboarding state calls its matching StartOrderCallbacks when
        // triggered.
        ViewStateContent(
            OnboardingViewState(true, onboarding, true, null, null, { signIn() }, { join() }, { guest() })
        )
    } else {
        // The 14 dp top padding is applied before the background, so that strip stays outside the
        // white area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 14.dp)
                .background(Color.White)
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                // remember keyed on viewState and callbacks rebuilds the list content only when
                // one of them changes. A new state object or a new callbacks lambda recreates it.
                LazyColumn(content = remember(viewState, callbacks) { SwitchDispatchLambda(25, viewState, callbacks) })
            }
        }
    }
}

@Composable
fun StartOrderHeader(viewState: StartOrderViewState) {
    // The bottom padding shrinks to itemSpacing when the description is hidden, which keeps the
    // compact header tight.
    Column(
        modifier = Modifier
            .padding(
                start = Dimensions.contentPadding,
                top = Dimensions.contentPadding,
                end = Dimensions.contentPadding,
                bottom = if (viewState.shouldHideSubHeader) Dimensions.itemSpacing else Dimensions.contentPadding
            )
            .fillMaxWidth()
    ) {
        // Uppercasing with Locale.ROOT gives the same result whatever the device language is.
        Text(
            text = stringResource(id = viewState.headerText).uppercase(Locale.ROOT),
            style = TextStyles.overlineLarge
        )
        // The description is left out when the compact header is shown
        if (!viewState.shouldHideSubHeader) {
            Text(
                text = stringResource(id = viewState.subHeaderText),
                style = TextStyles.bodyMedium
            )
        }
    }
}
