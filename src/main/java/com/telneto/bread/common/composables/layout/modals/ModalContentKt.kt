/*
 * Builds the modal from the shared ModalVisibility state and shows it with an animation.
 * ModalWithState reads the current state and uses empty strings, null images, false and no-op
 * callbacks for anything missing. It then hands the result to AnimatedModal. AnimatedModal only
 * decides how the card enters and leaves, and NotificationCardContent draws it.
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

@Composable
fun ModalWithState(){

    val state = ModalVisibility.current
    val title = state?.title ?: StringResource("")
    val description = state?.description ?: StringResource("")
    val link = state?.link ?: StringResource("")

    val icon = state?.icon
    val asyncImageData = state?.asyncImageData

    val isWarning = state?.isWarning ?: false

    // Comparing with true makes a null visibility value hide the modal, the same as false.
    val show = ModalVisibility.visible.value == true

    val action = state?.actionCallback ?: {}
    val close = CloseModalReference(ModalVisibility.INSTANCE)::invoke
    val analyticsView = state?.analyticsViewCallback ?: {}

    // The action callback becomes onPrimary, and the analytics callback becomes onSecondary, which
    // the card receives as onLaunch.
    AnimatedModal(title, description, link, icon, asyncImageData, isWarning, show, action, close, analyticsView)

}

@Composable
fun AnimatedModal(
    title: StringResource,
    description: StringResource,
    link: StringResource,
    icon: Int?,
    asyncImageData: AsyncImageData?,
    showClose: Boolean,
    visible: Boolean,
    onPrimary: () -> Unit,
    onDismiss: () -> Unit,
    onSecondary: () -> Unit
) {
    // The enter fade keeps fadeIn's default spec, so only the slide-in lasts 600 ms, while the
    // exit uses 600 ms for both the slide and the fade.
    val animSpec = tween<Float>(600, easing = LinearOutSlowInEasing)
    val offsetAnimSpec = tween<IntOffset>(600, easing = LinearOutSlowInEasing)
    val enterAnim = fadeIn() + slideInVertically(animationSpec = offsetAnimSpec)
    val exitAnim = slideOutVertically(animationSpec = offsetAnimSpec) + fadeOut(animationSpec = animSpec)
    AnimatedVisibility(
        visible = visible,
        enter = enterAnim,
        exit = exitAnim) {
        // The returned content is invoked with this AnimatedVisibilityScope as its receiver.
        NotificationCardContent(
            title = title,
            body = description,
            buttonLabel = link,
            visible,
            onLaunch = onSecondary,
            onDismiss = onDismiss,
            showClose,
            icon,
            asyncImageData,
            onPrimary,
        )(this)
    }
}
