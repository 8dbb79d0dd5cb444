/*
 * Keeps reusable composable lambdas as single object-level values: an empty snackbar host, two
 * list dividers, placeholder main content, and two ExpandableSection wrappers. Both wrappers pass
 * previewState and no-op callbacks. The expanded wrapper also passes BottomSheetValue.Expanded and
 * uses its own content lambda.
 */
package com.telneto.bread.features.orderdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.orderui.e_2
import theme.AppColors
import app.ui.typography.AppDimens

object OrderDetailsComposables{

    /** Compose's stability marker of the class, read by compiled callers. */
    @JvmField val stable = 0

    /**
     * A no-op slot for APIs that require a SnackbarHostState composable.
     */
    val emptyHostLambda: @Composable (SnackbarHostState) -> Unit = {}

    /**
     * Differs from lazyItemDividerLambda only in its bottom padding: sectionSpacing here,
     * itemSpacing there.
     */
    val lazyDividerLambda: @Composable LazyItemScope.() -> Unit = {
        e_2.k(
            modifier = Modifier.padding(bottom = AppDimens.sectionSpacing),
            color = AppColors.surfaceBackground,
        )
    }

    val lazyItemDividerLambda: @Composable LazyItemScope.() -> Unit = {
        e_2.k(
            modifier = Modifier.padding(bottom = AppDimens.itemSpacing),
            color = AppColors.surfaceBackground,
        )
    }

    /**
     * Padding is applied before background, so the colour fills only the area inside the incoming
     * padding.
     */
    val mainContentLambda: @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppColors.surfaceBackground)
        ) {
            Text("Main Content Area", color = AppColors.contentText)
        }
    }

    /**
     * No sheet value is passed, so ExpandableSection uses its own default for that parameter.
     */
    val confirmCafeLambda: @Composable () -> Unit = {
        ExpandableSection(
            previewState,
            Modifier,
            onDismiss = {},
            onExpand = {},
            onCollapse = {},
            content = mainContentLambda
        )
    }

    /**
     * Same body as mainContentLambda, but a separate instance that feeds only the expanded
     * wrapper.
     */
    val expandedMainContentLambda: @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppColors.surfaceBackground)
        ) {
            Text("Main Content Area", color = AppColors.contentText)
        }
    }

    /**
     * It differs from confirmCafeLambda only by passing BottomSheetValue.Expanded and its own content lambda.
     */
    val expandedConfirmCafeLambda: @Composable () -> Unit = {
        ExpandableSection(
            previewState,
            Modifier,
            BottomSheetValue.Expanded,
            onDismiss = {},
            onExpand = {},
            onCollapse = {},
            content = expandedMainContentLambda
        )
    }
}
