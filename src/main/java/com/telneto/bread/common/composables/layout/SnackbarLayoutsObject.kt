package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The snackbar layouts of SnackbarLayouts.kt under the name their callers use: the source form
 * (named arguments) and the compiled form Java screens call (colour packed, then the composer,
 * the change flags and the mask of the arguments left at their defaults).
 */
object SnackbarLayouts {
    @Composable
    @JvmStatic
    fun ContentBox(
        modifier: Modifier = Modifier,
        backgroundColor: Color = Color.Unspecified,
        content: @Composable () -> Unit,
        enabled: Boolean = false,
    ) = com.telneto.bread.common.composables.layout.ContentBox(
        modifier = modifier,
        backgroundColor = backgroundColor,
        content = content,
        enabled = enabled,
    )

    /**
     * The screen box with a bottom sheet: [topContent] in a column on [contentAreaBackgroundColor],
     * then [bottomSheetContent] (the sheet, shown as its own state says).
     */
    @Composable
    @JvmStatic
    fun ContentBox(
        contentAreaBackgroundColor: Color,
        topContent: @Composable ColumnScope.() -> Unit,
        bottomSheetContent: @Composable () -> Unit,
    ) = ContentBox(backgroundColor = contentAreaBackgroundColor, content = {
        Column { topContent() }
        bottomSheetContent()
    })

    /** Compiled form: content slots may be compiled lambdas (composer, flags) or plain ones. */
    @JvmStatic
    fun ContentBox(
        modifier: Modifier?,
        backgroundColor: Long,
        content: Any?,
        leadingIcon: Any?,
        buttonContent: Any?,
        trailingIcon: Any?,
        enabled: Boolean,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) {
        val button = boxContent(buttonContent)
        val leading = slot(leadingIcon)
        val trailing = slot(trailingIcon)
        com.telneto.bread.common.composables.layout.ContentBox(
            modifier = modifier ?: Modifier,
            backgroundColor = if (defaults and 2 != 0) Color.Unspecified else Color(backgroundColor.toULong()),
            content = slot(content) ?: {},
            leadingIcon = leading ?: LayoutComposables.boxContentLambda,
            buttonContent = button ?: LayoutComposables.columnContentLambda,
            trailingIcon = trailing ?: LayoutComposables.slotContentLambda,
            enabled = if (defaults and 64 != 0) false else enabled,
        )
    }

    /** The scaffolded content box under the compiled name some screens call it by. */
    @JvmStatic
    fun scaffold(
        modifier: Modifier?,
        backgroundColor: Long,
        content: Any?,
        leadingIcon: Any?,
        buttonContent: Any?,
        trailingIcon: Any?,
        enabled: Boolean,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) = ContentBox(modifier, backgroundColor, content, leadingIcon, buttonContent, trailingIcon, enabled, composer, changed, defaults)

    /** Compiled form of [com.telneto.bread.common.composables.layout.AnimatedMessages]. */
    @JvmStatic
    fun AnimatedMessages(composer: Composer?, changed: Int) =
        com.telneto.bread.common.composables.layout.AnimatedMessages()

    @Composable
    @JvmStatic
    fun SnackbarHost(modifier: Modifier = Modifier, state: SnackbarHostState) =
        com.telneto.bread.common.composables.layout.SnackbarHost(modifier = modifier, hostState = state)

    @Suppress("UNCHECKED_CAST")
    private fun slot(block: Any?): (@Composable () -> Unit)? = when (block) {
        null -> null
        is Function0<*> -> block as () -> Unit
        else -> ComposableLambda(0, true, block)
    }

    @Suppress("UNCHECKED_CAST")
    private fun boxContent(block: Any?): (@Composable BoxScope.() -> Unit)? {
        if (block == null) return null
        if (block is Function1<*, *>) return block as BoxScope.() -> Unit
        val lambda = ComposableLambda(0, true, block)
        return { lambda.invoke(this, currentComposer, 0) }
    }
}
