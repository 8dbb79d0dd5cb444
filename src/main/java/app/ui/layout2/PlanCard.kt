/*
 * Renders a pricing plan card, and also holds small helpers for packed sizes, error labels and
 * view model lookup. PlanCard lays out a row with two columns. The left column, weighted to take
 * the remaining width, stacks an optional tag, the tier name and its description, and, when
 * learnMoreData is given, an info dialog and a link. A fixed-width right column shows an icon, an
 * optional note and an optional price. packedSize and halfOffset share one layout: width or x in
 * the high 32 bits, height or y in the low 32 bits.
 */
package app.ui.layout2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.util.k_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.addHeightSpacerO
import com.telneto.bread.common.composables.layout.addWidthSpacerC
import com.telneto.bread.common.composables.layout.addWidthSpacerD
import com.telneto.bread.common.extensions.withTestTag
import com.stripe.android.core.exception.StripeException
import links.LinkText
import components.PlanFeatures
import components.PlanTag
import components.PlanTitle
import java.io.IOException
import kotlin.reflect.KClass
import app.learnmore.InfoDialogBody
import app.learnmore.LearnMoreCloseAction
import app.learnmore.LearnMoreDialogData
import promo2.PricingTier
import theme.AccentColor
import theme.BrandFontFamily
import theme.CardPadding
import theme.IconBottomPadding
import theme.OnAccentColor
import theme.TagCornerRadius

@Composable
internal fun PlanCard(
    data: PricingTier,
    learnMoreData: LearnMoreDialogData? = null
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(CardPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = Modifier.weight(1f)
            ) {

                // An empty tag skips both the chip and its spacer, so the title moves up to the
                // top of the column.
                if (data.tag.isNotEmpty()) {
                    PlanTag(
                        text = data.tag,
                        color = OnAccentColor,
                        modifier = Modifier
                            .clip(RoundedCornerShape(TagCornerRadius))
                            .background(AccentColor)
                            .padding(horizontal = 6.dp, vertical = 4.5.dp)
                            .withTestTag("plan_tag")
                            .semantics(mergeDescendants = false) { contentDescription = data.tag }
                    )
                    addWidthSpacerC()
                }

                PlanTitle(
                    text = data.tierName,
                    modifier = Modifier.withTestTag("plan_title")
                )

                addWidthSpacerC()

                PlanFeatures(
                    text = data.tierDescription,
                    modifier = Modifier.withTestTag("plan_features")
                )

                // When learnMoreData is non-null, the dialog is composed here right away, whether
                // or not the tier has an action; the link below needs both learnMoreData and an
                // action.
                if (learnMoreData != null) {

                    InfoPopup(learnMoreData)

                    data.action?.let {
                        addWidthSpacerD()

                        // The label needs a Context, so it is resolved during composition.
                        val context = LocalContext.current
                        LinkText(
                            text = k_2.R(it.label, context),
                            onClick = it.onClick,
                            modifier = Modifier.withTestTag("learn_more")
                        )
                    }
                }
            }

            addHeightSpacerO()

            // The fixed 76dp width leaves the rest of the row to the left column, which has a
            // weight of 1f.
            Column(
                modifier = Modifier.width(76.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ico_sip_club),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = IconBottomPadding)
                        .size(28.dp, 25.dp)
                )

                // A null or an empty note leaves out the note line.
                if (!data.note.isNullOrEmpty()) {
                    Text(
                        text = data.note,
                        color = OnAccentColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = BrandFontFamily,
                        letterSpacing = (-0.2).sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 13.sp
                    )
                }

                // The price is passed as the format argument of the active_plan_price_label
                // string, and an empty price hides the whole line.
                if (data.tierPricing.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.active_plan_price_label, data.tierPricing),
                        color = OnAccentColor,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = BrandFontFamily,
                        letterSpacing = (-0.2).sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 11.5.sp
                    )
                }
            }
        }
    }
}

@Composable
fun InfoPopup(
    data: LearnMoreDialogData
) {
    // The dialog stays shown for as long as InfoPopup is composed. Back presses and outside taps
    // only run the close action, which has to make the caller pass a null learnMoreData.
    Dialog(
        onDismissRequest = LearnMoreCloseAction(data, 0)
    ) {
        InfoDialogBody(data)
    }
}

/** Packs the width into the high 32 bits and the height into the low 32 bits. */
fun packedSize(width: Float, height: Float): PackedSize {
    val widthBits = width.toRawBits().toLong()
    // The mask is needed because toLong sign-extends. For example, a height of -1f has the raw
    // bits 0xBF800000, which toLong turns into 0xFFFFFFFFBF800000; without the mask this would
    // overwrite the width bits, and with it only 0xBF800000 remains.
    return PackedSize((height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32))
}

/** Offset to the middle of a packed size. */
fun halfOffset(size: Long): PackedOffset {
    // shr on the Long is arithmetic, but toInt keeps only the low 32 bits, so the width's raw bits
    // come back unchanged whatever their sign.
    val x = Float.fromBits((size shr 32).toInt()) / 2.0f
    // For example, a size with width 100f and height 40f gives an offset of x 50f and y 20f,
    // packed again in the same high and low order.
    val y = Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
    val xBits = x.toRawBits().toLong()
    return PackedOffset((y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32))
}

/**
 * The branches are checked in order. Stripe errors report their own analyticsValue, I/O errors get
 * a fixed label, and anything else becomes "unknown".
 */
fun Throwable.errorAnalyticsValue(): String = when (this) {
    is StripeException -> analyticsValue()
    is IOException -> "ioException"
    else -> "unknown"
}

/**
 * The bounds start at the zero offset and span the given size.
 */
fun boundsOf(size: PackedSize): LayoutBounds = LayoutBounds(PackedOffset.Zero, size)

@Composable
fun <VM : ViewModel> obtainViewModel(
    modelClass: KClass<VM>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // An explicit factory takes priority over the owner's default factory, and both of these
    // branches pass the given extras.
    val provider = if (factory != null) {
        ViewModelProvider.create(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider.create(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
    } else {
        // This branch does not pass extras, so they play no part in creating the view model here.
        ViewModelProvider.create(owner)
    }
    // The provider looks up the class in the owner's store. It returns the stored instance if one
    // exists and otherwise creates one with the chosen factory, so later calls with the same owner
    // get the same instance.
    return provider[modelClass]
}
