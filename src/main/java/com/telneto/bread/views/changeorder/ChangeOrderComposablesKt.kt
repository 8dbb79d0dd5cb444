/*
 * Builds the change-order screen. ChangeOrderScreen maps the view model's navigation directions to
 * callback actions and to one activity-result launcher, whose results go to the finisher. It then
 * passes the view model's snackbar and dialog state into ChangeOrderSnackbarHost. That composable
 * hands the state to c, along with content that is a lazy list built from the current view state
 * followed by ChangeOrderButtons. ChangeOrderHeader draws the title and subtitle text.
 */
package com.telneto.bread.views.changeorder

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import android.support.v4.media.session.b
import com.adobe.marketing.mobile.internal.util.c
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.composables.layout.DialogData
import com.telneto.bread.common.models.SnackbarData
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.changeorder.ViewState as ChangeOrderViewState

/**
 * The lambda given to b ignores its argument and calls onClick only when viewState is non-null, so
 * a null state or a null onClick makes the click do nothing.
 */
@Composable
fun ChangeOrderButtons(
    onClick: (() -> Unit)?,
    viewState: ChangeOrderViewState?
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            b(
                onClick = { _ ->
                    if (viewState != null) {
                        onClick?.invoke()
                    }
                }
            )
        }
    }
}

/**
 * Stacks the title over the subtitle, padded on all sides and filling the available height.
 */
@Composable
fun ChangeOrderHeader(
    viewState: ChangeOrderViewState
) {
    Column(
        modifier = Modifier
            .padding(
                start = AppDimens.spaceSmall,
                top = AppDimens.headerTopSpace,
                end = AppDimens.spaceSmall,
                bottom = AppDimens.spaceSmall
            )
            .fillMaxHeight()
    ) {
        // Kotlin's uppercase() without a locale uses the root locale, so the title is upper-cased
        // the same way whatever the device language.
        Text(
            text = stringResource(R.string.edit_order_header_text).uppercase(),
            color = AppColors.TextPrimary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.headerFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 34.sp
        )

        Text(
            text = stringResource(R.string.edit_order_subtext),
            color = AppColors.OnSurfaceGray,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.bodyFontFamily,
            lineHeight = 21.sp
        )
    }
}

@Composable
fun ChangeOrderScreen(
    viewModel: ChangeOrderViewModel,
    callback: ChangeOrderCallback?,
    finisher: ChangeOrderFinisher?
) {
    // remember has no keys, so the host state read at first composition is kept; a later change to
    // snackBarController.hostState is not seen here.
    val snackBarHostState = remember { viewModel.snackBarController.hostState }
    val context = LocalContext.current
    // A null finisher drops the result. The EditOrder callback and NavigateToState both launch
    // through this one launcher, so their results all reach finish.
    val startForResult = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
        onResult = { result -> finisher?.finish(result) })
    // This runs on every recomposition and registers the handler again, so it holds the current
    // context and launcher.
    viewModel.navigationManager.setUpNavigation { direction ->
        when (direction) {
            ChangeOrderViewModel.Finish -> {
                // Finish reaches the callback only when the composition's context is an Activity;
                // otherwise the direction is ignored.
                if (context is Activity) {
                    callback?.onClickHomeButton(context)
                }
            }
            ChangeOrderViewModel.EditOrder -> callback?.onMakeChangesClicked(context, startForResult)
            ChangeOrderViewModel.FinishAfterSummary -> {
                callback?.launchCartScreen()
            }
            // A page the view model asks for (an option's screen) opens through the same launcher.
            is NavigateToState -> startForResult.launch(direction.data.getIntent(context))
        }
    }

    // The uiState value is cast to ChangeOrderViewState at each recomposition, and the cast throws
    // if it holds another type. onDismiss becomes the click action of the button row.
    ChangeOrderSnackbarHost(
        snackBarHostState = snackBarHostState,
        snackBarDataState = viewModel.snackBarController.snackbarData,
        shouldShowSnackbar = viewModel.snackBarController.visible,
        dialogDataState = viewModel.dialogController.dialogState,
        onDismiss = {
            viewModel.onDismiss()
        },
        viewState = viewModel.uiState.uiState.value as ChangeOrderViewState
    )
}

@Composable
fun ChangeOrderSnackbarHost(
    snackBarHostState: SnackbarHostState,
    snackBarDataState: MutableState<SnackbarData?>,
    shouldShowSnackbar: MutableState<Boolean>,
    dialogDataState: State<DialogData?>,
    onDismiss: (() -> Unit)?,
    viewState: ChangeOrderViewState
) {
    // If the snackbar data or its text is null, both the resource id and the colour passed on are
    // null.
    val snackBarDataValue = snackBarDataState.value?.text?.resId
    val snackBarColor = snackBarDataState.value?.snackbarColor
    c(
        snackBarHostState = snackBarHostState,
        snackBarText = snackBarDataValue,
        snackBarColor = snackBarColor,
        showSnackbar = shouldShowSnackbar,
        shouldShowDialog = dialogDataState
    ) {
        // The lazy list comes before the button row inside c's content, and both get the same
        // viewState.
        LazyColumn { changeOrderContent(viewState) }
        ChangeOrderButtons(onClick = onDismiss, viewState = viewState)
    }
}
