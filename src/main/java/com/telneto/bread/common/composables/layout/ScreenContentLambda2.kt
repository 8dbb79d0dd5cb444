package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composable
import com.telneto.bread.features.search.MenuSearchViewModel
import com.telneto.bread.features.search.SearchScreen

/**
 * The fields are cast inside each branch, so payload and extra must have the runtime types that
 * the branch chosen by kind expects.
 */
class ScreenContentLambda2(
    private val kind: Int,
    private val enabled: Boolean,
    private val text: String,
    private val onBack: () -> Unit,
    private val screen: @Composable () -> Unit,
    private val payload: Any?,
    private val content: (Any?, Any?) -> Unit,
    private val extra: Any?,
    private val theme: CafeColorStyle?
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // kind 0 needs payload to be a String or null and extra a composable lambda or null.
            // Any other kind needs a MenuSearchViewModel payload and a non-null () -> Unit extra,
            // or the cast throws, and in that branch enabled is passed as isLoading.
            0 -> BackHeader(
                subtitle = text,
                title = payload as String?,
                onBack = onBack,
                theme = theme,
                enabled = enabled,
                screen = screen,
                extra = extra as (@Composable () -> Unit)?
            )
            else -> SearchScreen(
                vm = payload as MenuSearchViewModel,
                isLoading = enabled,
                title = text,
                allResults = content,
                onClose = onBack,
                onProductClick = extra as () -> Unit,
                screen = screen
            )
        }
    }
}
