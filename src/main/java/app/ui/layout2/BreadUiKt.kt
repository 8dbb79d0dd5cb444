/*
 * Compose helpers for a tappable promo banner, a slide-and-fade panel and learn-more dialog data.
 * Pure functions here compute a scroll offset from a position and build or test corner radii
 * packed as Long pairs of float bits.
 */
package app.ui.layout2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.margin
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt
import coil.util.k_2
import app.orderui.ComposeUtils
import promo2.PromoButton
import app.learnmore.LearnMoreData
import app.learnmore.LearnMoreDialogData
import app.lambdas.ThunkInvoker
import ui.menu.DpToPxMapper

@Composable
fun ProductBanner(
  data: PromoButton,
  topPadding: Float = 20f
) {
  // Order matters: the margin sits outside the clip, the background is clipped to the rounded
  // corners, and the padding added after the background stays tinted.
  var modifier = Modifier
    .fillMaxWidth(1f)
  modifier = modifier.margin(0f, topPadding)
  modifier = modifier.clip(RoundedCornerShape(8.dp))
  modifier = modifier.background(Color(0xFFFFEBEA), RectangleShape)
  modifier = modifier.padding(12.dp)
  modifier =
    modifier.clickableWithInteraction(false, ThunkInvoker(data, 24)::invoke)
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Image(RecoveryUiKt.painterResource(R.drawable.ic_alert_icon), null)
    Spacers.addHeightSpacerD()
    ComposeUtils.bodyText(
      0,
      6,
      0L,
      null,
      k_2.R(
        data.label,
        LocalContext.current
      )
    )
  }
}

fun cornerRadii(
  left: Float,
  top: Float,
  right: Float,
  bottom: Float,
  cornerRadius: Long
): CornerRadii {
  // The two 32-bit halves are split and repacked bit for bit, so each corner receives cornerRadius
  // unchanged.
  val floatValue1 = Float.fromBits((cornerRadius shr 32).toInt())
  val floatValue2 = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
  val shl = (floatValue1.toRawBits().toLong() shl 32) or (floatValue2.toRawBits().toLong() and 0xffffffffL)
  return CornerRadii(left, top, right, bottom, shl, shl, shl, shl)
}

@Composable
fun AnimatedPanel(
  visible: Boolean,
  x: Float = -200f,
  content: @Composable () -> Unit
) {
  val density = LocalDensity.current
  val slideIn = remember(density) {
    DpToPxMapper(density, x.dp, 2)
  }
  val slideOut = remember(density) {
    DpToPxMapper(density, x.dp, 3)
  }

  AnimatedVisibility(
    visible = visible,
    enter = slideInHorizontally(initialOffsetX = slideIn) + fadeIn(),
    exit = slideOutHorizontally(targetOffsetX = slideOut) + fadeOut()
  ) {
    content()
  }
}

fun computeScrollDelta(bound: Int, position: Int, maxValue: Int, fromRtl: Boolean): Int {
  // At or past maxValue, LTR returns the overshoot as a negative delta (maxValue 100, position 120
  // gives -20) and RTL returns 0.
  if (position >= maxValue) {
    return if (fromRtl) 0 else maxValue - position
  }
  // LTR near the start (position <= bound) returns bound - position, e.g. bound 10, position 4
  // gives 6. For RTL this branch means more than bound remains before maxValue, and it falls
  // through to return bound.
  if(if(!fromRtl) position <= bound else maxValue - position > bound) {
    if(!fromRtl) {
      return bound - position
    }
  } else {
    // LTR within bound of maxValue returns 0 (maxValue 100, position 95). RTL past bound returns
    // the distance to maxValue (position 95 gives 5).
    if(if(fromRtl) position > bound else maxValue - position <= bound) {
      return if(fromRtl) {
        maxValue - position
      } else {
        0
      }
    }
    // RTL with position <= bound and within bound of maxValue returns bound - position.
    if(fromRtl) {
      return bound - position
    }
  }
  // Every other case, such as LTR mid-range (position 50, bound 10), returns bound itself.
  return bound
}

fun learnMoreDialogData(
  learnMoreData: LearnMoreData,
  imageLoader: ImageLoader
): LearnMoreDialogData {
  // The image URI joins the learn-more image key with the subscriptions base URI and a .jpg
  // extension.
  val uri = imageLoader.buildMenuImageUri(
    learnMoreData.imageKey,
    imageLoader.subscriptionsUri,
    ".jpg"
  )
  val contentDescription = learnMoreData.adaText ?: ""
  val imageModel = AsyncImageData(uri, contentDescription)
  return LearnMoreDialogData(learnMoreData, imageModel)
}

/** [learnMoreDialogData] with the data as receiver, as the learn-more modal's controller calls it. */
fun LearnMoreData.toImageModel(imageLoader: ImageLoader): LearnMoreDialogData = learnMoreDialogData(this, imageLoader)

val CornerRadii.hasUniformCorners: Boolean
  get() {
    // Compares raw bits. Uniform means topLeft's two packed float halves match and all four
    // corners equal topLeft, so 8f/8f everywhere is true but 8f/4f is not.
    val value = topLeft
    val l = value and 0xffffffffL
    val value1 = value ushr 32

    return (l == value1 && value == topRight && value == bottomRight && value == bottomLeft)
  }
