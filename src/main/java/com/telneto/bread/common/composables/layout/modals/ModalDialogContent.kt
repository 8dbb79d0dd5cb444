package com.telneto.bread.common.composables.layout.modals

import androidx.compose.runtime.Composable
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

// Re-runs AnimatedModal with the captured arguments.
internal fun animatedModalRestart(
    title: StringResource,
    description: StringResource,
    link: StringResource,
    errorCode: Int?,
    style: AsyncImageData?,
    showClose: Boolean,
    showSecondary: Boolean,
    onCta: (() -> Unit)?,
    onSecondary: (() -> Unit)?,
    onClose: (() -> Unit)?
): @Composable () -> Unit = {
    AnimatedModal(
        title,
        description,
        link,
        errorCode,
        style,
        showClose,
        showSecondary,
        onCta ?: {},
        onSecondary ?: {},
        onClose ?: {}
    )
}
