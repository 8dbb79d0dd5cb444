/*
 * Draws the app's modal dialog from the shared state in ModalController. ModalRenderIfVisible
 * reads the controller's visibility flag and current data, then hands them to RenderDialog.
 * RenderDialog wraps ModalCardContent, which stacks the title, the caller's content, the
 * description and the buttons. RenderContent picks how to draw the description from its subtype.
 * RenderCloseFrame and RenderHeaderBanner are image headers whose close icon calls
 * ModalController.dismiss directly.
 */
package com.telneto.bread.common.composables.layout.modals

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonSpacer
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.TitleSpacer
import com.telneto.bread.common.extensions.noRippleClickable
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.utils.LinkOptions
import app.ui.text.StyledText
import app.ui.text.TextAlignment as TextOrientation
import app.ui.text.TextType
import theme.AccentColor
import theme.BodyFontFamily
import theme.BodyTextColor
import theme.CancelTextColor
import theme.PaddingMedium
import theme.PaddingSmall
import theme.PrimaryTextColor
import app.theme.TextStyles

@Composable
fun ModalRenderIfVisible() {
    // Nothing is drawn unless the flag is set and currentData is non-null, so setting the flag
    // without data shows no dialog.
    if (ModalController.isVisible.value) {
        ModalController.currentData?.let {
            // Accept and cancel are passed as references to the controller's own functions, so the
            // card below changes controller state only through these callbacks.
            RenderDialog(it, ModalController::accept, ModalController::cancel)
        }
    }
}

@Composable
fun RenderDialog(
    data: ModalData,
    onAccept: () -> Unit,
    onCancel: () -> Unit,
) {
    // The context is read once here and passed down, because ModalCardContent takes it as a
    // parameter for every label it converts.
    val context = LocalContext.current
    Dialog(
        // Only dismissible modals close on back press or outside tap
        onDismissRequest = if (data.cancelOnOutsideTap) ModalController::dismiss else ({})
    ) {
        ModalCardContent(data, context, onAccept, onCancel)
    }
}

@Composable
fun ModalCardContent(
    modalData: ModalData,
    context: Context,
    onAccept: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title, the caller's own content and the description (RenderContent, which nothing called) come above the buttons.
        modalData.title?.let { TitleWithImage(k_2.R(it, context), modalData.titleImage) }
        modalData.content?.invoke()
        // A missing onDescriptionLinkTap becomes a no-op. The Column's own scope (this) is passed
        // on so that LinkText can use the column-only align modifier.
        modalData.description?.let { RenderContent(this, it, modalData.onDescriptionLinkTap ?: {}) }
        // The accessibility description repeats the visible label. showIcon only checks that an
        // icon is set; the icon value itself is not passed.
        PrimaryButton(
            modifier = Modifier.semantics {
                contentDescription = k_2.R(modalData.acceptButton.label, context)
            },
            text = k_2.R(modalData.acceptButton.label, context),
            onClick = onAccept,
            showIcon = modalData.acceptButton.icon != null
        )

        // The spacer is inside the let, so a modal with only an accept button has no empty gap
        // beneath it.
        modalData.cancelButton?.let { cancel ->
            ButtonSpacer()
            Text(
                text = k_2.R(cancel.label, context),
                modifier = Modifier.clickable(onClick = onCancel),
                color = CancelTextColor,
                style = TextStyles.link
            )
        }
    }
}

@Composable
fun RenderContent(
    colScope: ColumnScope,
    content: ModalController.ModalContent,
    onLinkClick: () -> Unit
) {
    val context = LocalContext.current
    // Each ModalContent subtype handled here gets its own branch; a new subtype needs a branch
    // added here as well.
    when (content) {
        is MarkdownText2 -> {
            // Taps on links inside the markdown all go to the single onLinkClick callback,
            // whichever link was tapped.
            StyledText(
                modifier = Modifier.fillMaxWidth(),
                text = k_2.R(content.markdown, context),
                textAlignment = TextOrientation.CENTER,
                fontSize = 13.sp,
                color = BodyTextColor,
                type = TextType.BODY,
                onClick = onLinkClick
            )
        }

        is WithLink -> {
            LinkText(colScope, content, context)
        }

        is AnnotatedText -> {
            // AnnotatedText is shown exactly as given, without the k_2.R conversion the other branches
            // use.
            Text(
                text = content.text,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TextStyles.body
            )
        }

        is PlainText -> {
            Text(
                text = k_2.R(content.text, context),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TextStyles.body
            )
        }
    }
}

@Composable
fun LinkText(
    colScope: ColumnScope,
    content: WithLink,
    context: Context
) {
    // align exists only inside ColumnScope, so the scope is taken as a parameter and entered with
    // with() to build the modifier.
    val modifier = with(colScope) {
        Modifier
            .withTestTag("click_to_cancel_text")
            .align(Alignment.CenterHorizontally)
    }
    // Every argument is positional and several share a type (two colors, two sp sizes, two
    // strings), so swapping any two would still compile but change the output.
    b_2.e(
        modifier,
        TextAlign.Center,
        k_2.R(content.fullText, context),
        k_2.R(content.linkText, context),
        PrimaryTextColor,
        AccentColor,
        FontWeight.Light,
        13.sp,
        false,
        21.sp,
        content.onTapListener,
        BodyFontFamily
    )
}

@Composable
fun RenderCloseFrame(state: HeaderImage) {
    // The Box lets the close icon sit over the image. The top and end padding keeps the icon
    // inside the frame's edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = PaddingMedium, end = PaddingMedium)
    ) {
        // The image is a fixed 165dp circle, centered whatever the width of the dialog.
        RemoteImage(
            state.data,
            Modifier
                .size(165.dp)
                .clip(CircleShape)
                .align(Alignment.Center),
            state.contentScale
        )
        // The close icon dismisses through the controller, not through the onCancel callback that
        // the card's cancel text uses.
        Image(
            painter = painterResource(R.drawable.close_x_grey_background),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .withTestTag("close_button")
                .align(Alignment.TopEnd)
                .noRippleClickable { ModalController.dismiss() }
        )
    }
}

@Composable
fun RenderHeaderBanner(state: HeaderImage) {
    // The banner's height is fixed at 220dp, and its image fills the whole box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
    ) {
        // matchParentSize takes the Box's size without changing it. Only the top corners are
        // rounded (16dp), so the banner's bottom edge stays square.
        RemoteImage(
            state.data,
            Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            state.contentScale
        )
        // Padding comes before noRippleClickable, so the PaddingSmall margin around the icon is
        // not part of the tap area.
        Image(
            painter = painterResource(R.drawable.close_x_grey_background),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .withTestTag("close_button")
                .align(Alignment.TopEnd)
                .padding(PaddingSmall)
                .noRippleClickable { ModalController.dismiss() }
        )
    }
}

@Composable
fun TitleWithImage(title: String, image: AsyncImageData?) {
    if (image != null) {
        // The key "imageId" must match the key in inlineContent below, or the placeholder has no
        // content to draw.
        val annotatedString = buildAnnotatedString {
            appendInlineContent("imageId")
            append(title)
        }

        val style = TextStyles.title
        // The inline image is sized to match the title's font size
        val imageSize = style.fontSize
        val inlineContent = mapOf(
            "imageId" to InlineTextContent(
                Placeholder(
                    width = imageSize,
                    height = imageSize,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // The image fills the placeholder box, so its size comes only from the Placeholder
                // above.
                RemoteImage(image, Modifier.fillMaxSize())
            }
        )

        Text(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = title },
            textAlign = TextAlign.Center,
            inlineContent = inlineContent,
            style = style
        )
    } else {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = title },
            textAlign = TextAlign.Center,
            style = TextStyles.title
        )
    }
    // Both branches end with the same spacer, so the gap below the title is the same with or
    // without an image.
    TitleSpacer()
}
