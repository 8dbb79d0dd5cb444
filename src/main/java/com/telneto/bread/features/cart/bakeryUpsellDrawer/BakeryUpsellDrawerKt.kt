/*
 * Renders the upsell bottom sheet and routes its actions. ModalDrawer connects the state's
 * navigation requests to an activity launcher and hosts the sheet. DrawerContentEntry passes the
 * state's items, drawer data and callbacks on to DrawerContent, which lays out a header image,
 * optional texts and one product card per item. Activity results go back to
 * state.onActivityResult, and complete runs as soon as a page is launched.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.adobe.marketing.mobile.internal.util.M
import com.adobe.marketing.mobile.internal.util.S
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.VerticalSpacerMedium as SpacerMedium
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import app.cart.ui.DrawerData as DrawerContentData
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.getIntent
import productcard.ProductCardItem
import theme.AppColors
import theme.Dimens
import app.ui.typography.AppTypography

/**
 * Shows the sheet, whose visibility follows modalState. The caller owns modalState and scrollState
 * and supplies dismissDrawer for the close button and complete for card dismissal and finished
 * navigation.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalDrawer(
    state: UpsellDrawerState,
    modalState: ModalBottomSheetState,
    scrollState: ScrollState,
    dismissDrawer: () -> Unit,
    complete: () -> Unit,
) {
    // Used to turn each navigation request's data into an Intent.
    val context = LocalContext.current
    // rememberLauncherForActivityResult keeps one registration across recompositions, so each
    // returned result reaches state.onActivityResult.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        state.onActivityResult(result)
    }
    // Lets the state start activities through this drawer's launcher: the pages its navigation
    // channel asks for.
    state.navigationChannel.setHandler { request ->
        if (request !is NavigateToState) return@setHandler
        // complete runs straight after launch, before any result arrives. It does not wait for the
        // launched activity to return.
        launcher.launch(request.data.getIntent(context))
        complete()
    }
    // Only the top corners are rounded, because the sheet rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    // The mapping is positional. The state's onCustomizeCtaPress becomes each card's onRemove, and
    // onProductPress becomes the tap-on-card handler onChange.
    ModalBottomSheetLayout(
        sheetContent = {
            DrawerContentEntry(
                scrollState,
                dismissDrawer,
                complete,
                state.items,
                state.data,
                state.onAddItemToCart,
                state.onCustomizeCtaPress,
                state.onProductPress,
            )
        },
        sheetState = modalState,
        sheetShape = shape,
    ) {
    }
}

@Composable
private fun DrawerContentEntry(
    scrollState: ScrollState,
    onClose: () -> Unit,
    complete: () -> Unit,
    data: List<ProductGridItem>,
    drawerData: DrawerContentData?,
    onAdd: (ProductGridItem) -> Unit,
    onRemove: (ProductGridItem) -> Unit,
    onChange: (ProductGridItem) -> Unit,
) {
    // A plain pass-through with the same argument order. Any reordering in either signature must
    // be mirrored here.
    DrawerContent(scrollState, onClose, complete, data, drawerData, onAdd, onRemove, onChange)
}

@Composable
fun DrawerContent(
    scrollState: ScrollState,
    onClose: () -> Unit,
    complete: () -> Unit,
    data: List<ProductGridItem>,
    drawerData: DrawerContentData?,
    onAdd: (ProductGridItem) -> Unit,
    onRemove: (ProductGridItem) -> Unit,
    onChange: (ProductGridItem) -> Unit,
) {
    // The column scrolls vertically with the caller's scrollState, so a long product list scrolls
    // within the sheet's fixed height.
    Column(
        modifier = Modifier
            .height(M())
            .fillMaxWidth()
            .verticalScroll(scrollState),
    ) {
        // The header keeps its 220 dp height even when there is no image, and the close button is
        // overlaid at its top end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
        ) {
            // With no drawer data or no image, only the close button shows in the header.
            drawerData?.imageData?.let { image ->
                RemoteImage(image, Modifier.fillMaxSize(), ContentScale.Fit)
            }
            // clickableWithInteraction comes before padding in the modifier chain, so the padded
            // area is part of the touch target.
            Image(
                painter = painterResource(R.drawable.close_x_grey_background),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .clickableWithInteraction { onClose() }
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 16.dp),
            )
        }
        SpacerMedium()
        // Each text section is drawn only when its value is present. The medium spacers around the
        // sections always render, so missing sections still leave gaps.
        drawerData?.title?.let { title ->
            Text(
                text = coil.util.k_2.R(title, LocalContext.current),
                modifier = Modifier
                    .padding(horizontal = Dimens.titleHorizontalPadding)
                    .align(Alignment.CenterHorizontally),
                style = AppTypography.heading.copy(color = AppColors.textColor, textAlign = TextAlign.Center),
            )
        }
        SpacerMedium()
        drawerData?.subHeader?.let { subtitle ->
            val context = LocalContext.current
            Text(
                text = coil.util.k_2.R(subtitle.title, context),
                modifier = Modifier
                    .padding(horizontal = Dimens.bodyHorizontalPadding)
                    .align(Alignment.CenterHorizontally),
                style = AppTypography.body.copy(color = AppColors.textColor, textAlign = TextAlign.Center),
            )
        }
        // The quantity limit message below appears only when its value is a StringResource. Any
        // other type is skipped by the safe cast.
        SpacerMedium()
        (drawerData?.quantityLimitMessage?.value as? StringResource)?.let { description ->
            Text(
                text = coil.util.k_2.R(description, LocalContext.current),
                modifier = Modifier
                    .padding(horizontal = Dimens.bodyHorizontalPadding)
                    .align(Alignment.CenterHorizontally),
                style = AppTypography.body.copy(color = AppColors.textColor, textAlign = TextAlign.Center),
            )
        }
        SpacerMedium()
        Column(
            modifier = Modifier.padding(horizontal = Dimens.contentHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        ) {
            // Each card acts on its own product. A card's add and remove actions and a tap on the
            // card all pass that product to the callbacks, and dismissing the card calls complete.
            data.forEach { product ->
                ProductCardItem(
                    item = product,
                    modifier = Modifier.clickableWithInteraction { onChange(product) },
                    onAdd = { onAdd(product) },
                    onRemove = { onRemove(product) },
                    onDismiss = complete,
                )
            }
            SpacerMedium()
        }
        // Adds space below the card list, after the last card and its spacer.
        VerticalSpacer(S())
    }
}
