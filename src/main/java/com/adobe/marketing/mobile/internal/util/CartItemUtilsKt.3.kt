package com.adobe.marketing.mobile.internal.util

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.toHex
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.InAppMessageFull
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.UpsellItemCard
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.BirthdayPickerViewState
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.StandardSpacer
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.clickableModifier
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.views.OnboardingOverlay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import text.TaggedText
import theme.AppColors
import theme.Dimens
import app.theme.TextStyles
import app.cart.ui.BakeryCartUpsellCarouselData

@Composable
fun UpsellContent(dataToShow: BakeryCartUpsellCarouselData?) {
    // Nothing is drawn when the data is null or has no items, so no empty title or subcopy shows.
    dataToShow?.let { data ->
        data.items?.takeIf { it.isNotEmpty() }?.let { items ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.background)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.headerBackground)
                        .heightIn(min = 40.dp)
                        .padding(horizontal = 15.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = data.title,
                        modifier = Modifier
                            .withTestTag("round_out_your_meal_title")
                            .fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = TextStyles.headingSmall.copy(color = AppColors.accent),
                    )
                }
                StandardSpacer()
                TaggedText(
                    modifier = Modifier.padding(start = 15.dp),
                    text = data.subcopy,
                    textAlign = TextAlign.Left,
                    color = AppColors.bodyText,
                    fontWeight = FontWeight.Light,
                    fontSize = Dimens.bodyFontSize,
                    testTag = "round_out_your_meal_title_body"
                )
                StandardSpacer()
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = 15.dp, end = 15.dp, bottom = 20.dp)
                ) {
                    // One card per item. The outer check guarantees at least one card.
                    items(items) { item ->
                        UpsellItemCard(item)
                    }
                }
            }
        }
    }
}

@Composable
fun UpsellScreen(dataToShow: BakeryCartUpsellCarouselData) {
    UpsellContent(dataToShow)
}

// Builds an overlay model from a full in-app message of the given type that has at least two buttons.
fun IInAppMessage?.toMessageModel(messageType: String?): OnboardingOverlay? {
    // Buttons 0 and 1 are both read below, so the count check guards those indexes. A null
    // messageType matches a message whose extras have no "messageType" entry.
    return if (this is InAppMessageFull && this.extras.get("messageType") == messageType && this.messageButtons.count() >= 2) {
        OnboardingOverlay(
            title = StringResource(header),
            body = StringResource(message),
            subtitle = null,
            ctaText = StringResource(messageButtons[0].text),
            ctaUri = messageButtons[0].uri,
            textLinkUri = messageButtons[1].uri,
            linkButtonText = StringResource(messageButtons[1].text),
            backgroundImage = imageUrl?.let {
                AsyncImageData(
                    Uri.parse(it), extras["imageADA"] as String?
                )
            },
            bodyHexColor = messageTextColor.toHex(),
            titleHexColor = headerTextColor.toHex(),
            backgroundHexColor = backgroundColor.toHex(),
            useFullScreenBackground = false,
            strokeText = this.extras["strokeText"] as String?
        )
    } else {
        // Null for any non-full message, a different messageType, or fewer than two buttons.
        null
    }
}

@Composable
fun ObserveVisibleItems(listState: LazyListState, onVisibleItem: (Int) -> Unit) {
    // Keyed on listState, so passing a different state restarts collection for that list.
    LaunchedEffect(listState) {
        // snapshotFlow emits the current index first and then only when it changes, so scrolling
        // within one item does not repeat the callback.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { onVisibleItem(it) }
    }
}

@Composable
fun SelectDateDialog(viewState: StateFlow<BirthdayPickerViewState>, state: ModalBottomSheetState) {

    val coroutineScope = rememberCoroutineScope()
    // Reading the flow as state recomposes the dialog on every new view state, refreshing the
    // pickers and their handlers.
    val data by viewState.collectAsState()
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(36.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.select_date),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = TextStyles.headingMedium,
            )
            Image(
                painter = painterResource(R.drawable.close_x),
                contentDescription = null,
                modifier = Modifier
                    .withTestTag("close_button")
                    .padding(end = Dimens.iconEndPadding)
                    .clickableModifier(onClick = { coroutineScope.launch { state.hide() } })
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            // Highlight behind the selected row of both pickers
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.9f)
                    .height(40.dp)
                    .background(AppColors.accent, RoundedCornerShape(8.dp))
            )
            // Declared after the highlight box so the pickers draw on top of it.
            Row(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(64.dp),
                verticalAlignment = Alignment.Top
            ) {
                Box(contentAlignment = Alignment.Center) {
                    SnappingItemPicker(
                        items = data.months,
                        selectedIndex = data.months.indexOf(data.selectedMonth),
                        onItemSelected = {
                            data.onMonthSelected.invoke(it)
                        }
                    )
                }
                Box(contentAlignment = Alignment.Center) {
                    SnappingItemPicker(
                        items = data.daysInMonth,
                        selectedIndex = data.daysInMonth.indexOf(data.selectedDay),
                        onItemSelected = {
                            data.onDaySelected.invoke(it)
                        }
                    )
                }
            }
        }
        ButtonWithStyle(
            modifier = Modifier.fillMaxWidth(0.9f),
            text = stringResource(R.string.select),
            onClick = { coroutineScope.launch { data.onDateSelected.invoke(state) } },
            enabled = true,
        )
    }
}

/**
 * Maps both null and 0L to null, so callers treat zero as absent: 42L stays 42L, 0L becomes null.
 */
fun Long?.nonZeroOrNull() = takeIf { it != 0L }
