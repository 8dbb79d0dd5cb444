package com.adobe.marketing.mobile.internal.util

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import annualplan.AnnualPlanHeader
import cart.ActionCallback
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellItemComposable
import com.telneto.bread.common.composables.layout.AnimatedButtonColors
import com.telneto.bread.common.composables.layout.AnimatedButtonIcons
import com.telneto.bread.common.composables.layout.AnimatedButtonState
import com.telneto.bread.common.composables.layout.ButtonSize
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.DiscountItemType
import com.telneto.bread.common.models.DiscountScope
import com.telneto.bread.common.models.Reward
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PromoCodeAction
import com.telneto.bread.views.orderconfirmation.recovery.painter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import links.ClickableLabel
import promo2.PricingTier
import theme.AppColors
import app.ui.typography.AppDimens
import typography.AppTextStyles
import app.cart.ui.AddItemState

fun Reward.hasComboItems(): Boolean
{
    // True if any eligible item is a COMBO or there are any eligible combo items; a null list
    // counts as none.
    return eligibleItems?.any { it.itemType == DiscountItemType.COMBO } == true ||
            eligibleComboItems?.isNotEmpty() == true
}

@Composable
fun AnnualPlanSection(
    pricingTier: PricingTier,
    promoAction: PromoCodeAction?,
)
{
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(BorderStroke(2.dp, AppColors.PlanBorder), RoundedCornerShape(10.dp))
            .padding(bottom = AppDimens.SectionPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnnualPlanHeader(pricingTier)

        // The promo row is shown only when there is an action; the row and its label both call the
        // same onClick.
        promoAction?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = AppDimens.SectionPadding)
                    .clickableWithInteraction(onClick = { it.onClick() }),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.ItemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = it.icon.painter(),
                    contentDescription = null
                )
                stringResource(it.label).apply {
                    ClickableLabel(this, { it.onClick() })
                }
            }
        }
    }
}

// Function to determine if a reward applies to any items in the cart
fun Reward.appliesToCartItems(cartItems: List<CartItem>): Boolean {
    return cartItems.any { cartItem ->
        (eligibleItems + eligibleComboItems).any { eligibleItem ->
            val cartItemMatches = if (isComboItem(cartItem)) {
                getProductChildItems(cartItem).any { childItem ->
                    eligibleItem.itemId == childItem.itemId
                }
            } else {
                cartItem.itemId == eligibleItem.itemId
            }

            // Additional check for different discount application types
            cartItemMatches &&
                    when (discountScope) {
                        // For any scope other than ITEM_LEVEL, a matching item only counts if the
                        // reward is order-level by either field.
                        DiscountScope.ITEM_LEVEL -> true
                        else -> isOrderLevelDiscount()
                    }
        }
    } || isOrderLevelDiscount()
}

@Composable
fun AddItemButton(
    modifier: Modifier = Modifier,
    initialText: StringResource,
    hintText: StringResource? = null,
    onClick: () -> Unit,
    onLongClick: () -> Unit = {},
    enabled: Boolean = false,
    readOnly: Boolean = true,
    size: ButtonSize = ButtonSize.SMALL,
    state: AnimatedButtonState = AnimatedButtonState.INITIAL,
    active: Boolean = false,
    singleLine: Boolean = false,
    icons: AnimatedButtonIcons = AnimatedButtonIcons(
        staticIcon = R.drawable.plus_add_item,
        animatedIcon = R.drawable.add_confirm_check
    ),
    colors: AnimatedButtonColors = AnimatedButtonColors(
        AppColors.ButtonContent,
        AppColors.ButtonBackground,
        AppColors.ButtonText,
        AppColors.ErrorBackground
    ),
    isError: Boolean = false,
    keepVisible: Boolean = false
) {
    // Style customizations based on size
    val textStyle = AppTextStyles.Disclaimer.copy(
        color = colors.textColor,
        fontSize = size.textSize
    )

    val animatedTextStyle = AppTextStyles.SelectionButton.copy(
        color = colors.textColor,
        fontSize = size.animatedTextSize
    )

    val staticIcon = icons.staticIcon?.painter()
    val buttonBg =
        if (isError) {
            colors.disabledColor
        } else {
            colors.backgroundColor
        }
    val contentColor = AppColors.ButtonContent
    val animatedIcon = icons.animatedIcon?.painter()
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Seeded once from state; later values of the state parameter are not picked up, because
    // remember has no key.
    val buttonState = remember { mutableStateOf(state) }
    val backgroundAnimatable = remember { Animatable(buttonBg) }
    val contentAnimatable = remember { Animatable(contentColor) }
    // The animated icon and hint text need all three: enabled, readOnly and not singleLine.
    val animate = enabled && readOnly && !singleLine

    // Clicks only reach onClick while in INITIAL, so repeat taps during the confirm animation are
    // dropped.
    val handleClick = {
        if (buttonState.value == AnimatedButtonState.INITIAL) {
            onClick()
        }
    }
    // Held as Long for delay() and converted to Int for tween(), which takes milliseconds as Int.
    val animationDuration = 500L

    // Toggling enabled puts the state back to INITIAL, and when animating also snaps the colors so
    // no fade is left half-done.
    LaunchedEffect(enabled) {
        if (animate) {
            scope.launch { backgroundAnimatable.snapTo(buttonBg) }
            scope.launch { contentAnimatable.snapTo(contentColor) }
        }
        buttonState.value = AnimatedButtonState.INITIAL
    }
    // Runs on every state change: colors ease toward their targets over 500 ms, and any state
    // other than INITIAL calls onLongClick once that same delay has passed.
    LaunchedEffect(buttonState.value) {
        scope.launch { backgroundAnimatable.animateTo(buttonBg, tween(animationDuration.toInt())) }
        scope.launch { contentAnimatable.animateTo(contentColor, tween(animationDuration.toInt())) }
        if (buttonState.value != AnimatedButtonState.INITIAL) {
            delay(animationDuration)
            onLongClick()
        }
    }

    val widthModifier = if (active) modifier.fillMaxWidth() else modifier
    Button(
        // While enabled the button swallows clicks
        onClick = if (enabled) ({}) else handleClick,
        modifier = Modifier.height(size.buttonHeight).then(widthModifier),
        enabled = true,
        elevation = elevation,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isError) colors.disabledColor else buttonBg,
            contentColor = contentAnimatable.value,
            disabledBackgroundColor = AppColors.DisabledButton,
            disabledContentColor = AppColors.DisabledButton
        ),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp)
    ) {
        val showAnimated = animate && buttonState.value != AnimatedButtonState.INITIAL
        val icon = if (showAnimated) animatedIcon else staticIcon
        // In error the icon is hidden unless keepVisible is set.
        if (icon != null && (!isError || keepVisible)) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(size.buttonHeight / 2)
            )
        }
        Text(
            text = (if (showAnimated) hintText ?: initialText else initialText).getString(context),
            style = if (showAnimated) animatedTextStyle else textStyle,
            maxLines = 1
        )
    }
}

fun Reward.isItemLevelDiscount(): Boolean {
    // Either field being ITEM_LEVEL is enough.
    return discountApplicationType == DiscountScope.ITEM_LEVEL ||
            discountScope == DiscountScope.ITEM_LEVEL
}

@Composable
fun BakeryUpsellItem(item: AddItemState, cartRefresh: ActionCallback) {
    val context = LocalContext.current
    Card(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(AppDimens.CardCornerRadius),
        border = BorderStroke(
            width = 1.dp,
            color = AppColors.CardBorder
        ),
        elevation = 0.dp,
        content = {
            BakeryUpsellItemComposable(item, context, cartRefresh)
        }
    )
}

// Function to check if a reward is an order-level discount
fun Reward.isOrderLevelDiscount(): Boolean {
    // Either field being ORDER_LEVEL is enough.
    return discountApplicationType == DiscountScope.ORDER_LEVEL ||
            discountScope == DiscountScope.ORDER_LEVEL
}
