/*
 * Builds the checkout drawer in Compose from an immutable CheckoutDrawerState and sends user
 * actions back through the callbacks that state carries. CheckoutContent is the entry point. It
 * lays out a scrollable column of rows, each drawn only when its state is non-null, and pins the
 * payment buttons below that column. The payment, contact, instructions, zip, CVV and tip rows
 * share the CheckoutSection layout. The zip and CVV rows edit text through InputField and show a
 * WarningMessage when their state flags an error. Tapping place order either confirms the order or
 * first scrolls the content to its end, depending on how far the user has scrolled.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.ui.Charge
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.cart.composables.renderCharges
import com.telneto.bread.views.orderconfirmation.recovery.drawablePainter
import app.textfield.TextFieldCore
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.ui.text.StyledText
import theme.AppColors
import theme.Dimens
import theme.Fonts
import app.theme.TextStyles

// Sample checkout state.
private val previewCheckoutDrawerState = CheckoutDrawerState(
    paymentsRowState = PaymentsRowState(
        paymentCards = listOf(
            PaymentMethod(R.drawable.ico_amex, AnnotatedString("(\$6.28) \u00b7 1234")),
            PaymentMethod(R.drawable.ico_gift_card_added, AnnotatedString("\$20.00"))
        ),
        onClick = {}
    ),
    contactsRowState = ContactsData(contact = "Alex Example alex.example@mail.example", onClick = {}),
    instructionsRowState = InstructionsRowState(
        instructions = "Walk through gate and bring to front door.",
        onClick = {}
    ),
    tippingRowState = CheckoutItemCallbacks(
        options = listOf(
            TipOptionData("\$2", BigDecimal(2), false, TipOptionType.PREDEFINED_AMOUNT),
            TipOptionData("\$3", BigDecimal(3), true, TipOptionType.PREDEFINED_AMOUNT),
            TipOptionData("\$5", BigDecimal(5), false, TipOptionType.PREDEFINED_AMOUNT),
            TipOptionData("Other", null, false, TipOptionType.OTHER)
        ),
        onSelect = {}
    ),
    disclaimers = listOf(
        StringResource(R.string.delivery_tip_hint),
        StringResource(R.string.google_pay_disclaimer),
        StringResource(R.string.charity_round_up_message)
    ),
    orderSubmitButtonState = OrderSubmitButtonState(
        placeOrderText = buildAnnotatedString {
            // In the sample the label is SemiBold and the price is Light, joined by one plain
            // space, so the plain text is "Place Order $23.67".
            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append("Place Order")
            }
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Light)) {
                append("\$23.67")
            }
        },
        zipCodeState = ZipCodeState(text = "", showError = true, onTextChange = {}),
        cvvRowState = CvvErrorState(cvv = "", showError = false, onSecurityCodeChange = {})
    ),
    orderSummaryCharges = listOf(
        Charge(label = StringResource("Subtotal"), amount = StringResource("\$19.17"), id = "subtotal"),
        Charge(
            label = StringResource("Delivery Fee"),
            amount = StringResource("\$1.00"),
            onClickTooltip = {},
            id = "delivery_fee"
        ),
        Charge(
            label = StringResource("Discounts"),
            amount = StringResource("-\$1.99"),
            onClickTooltip = {},
            id = "discounts"
        ),
        Charge(label = StringResource("Taxes"), amount = StringResource("\$1.54"), id = "taxes"),
        Charge(label = StringResource("Total"), amount = StringResource("\$21.71"), id = "total")
    ),
    trackCheckoutDrawerView = {}
)

/**
 * Shows exactly one action: the Google Pay button followed by a spacer, or the styled place-order
 * button. The place-order button gets only placeOrderText.text, so span styles such as the
 * SemiBold and Light weights are dropped. A null text gives an empty label, and the button is
 * always enabled.
 */
@Composable
fun PaymentButtons(
    showGooglePayButton: Boolean,
    onGooglePayButtonClick: () -> Unit,
    placeOrderText: AnnotatedString?,
    onPlaceOrderButtonClick: () -> Unit
) {
    if (showGooglePayButton) {
        GooglePayButton(onGooglePayButtonClick)
        Spacer(modifier = Modifier.height(Dimens.standardPadding))
    } else {
        // The "place_order" test tag sits in the semantics block, ahead of the padding, so it
        // covers the padded area.
        ButtonWithStyle(
            modifier = Modifier
                .semantics { testTag = "place_order" }
                .padding(Dimens.standardPadding),
            text = placeOrderText?.text ?: "",
            onClick = onPlaceOrderButtonClick,
            enabled = true
        )
    }
}

/**
 * Draws the CVV entry as a section with an input field, then a warning below it when showError is
 * set. Typed text is not stored here; it goes to onSecurityCodeChange, and the field shows
 * whatever data.cvv holds on the next composition.
 */
@Composable
fun CVVRow(data: CvvErrorState) {
    val focusManager = LocalFocusManager.current
    CheckoutSection(label = stringResource(R.string.cvv_label)) {
        // NumberPassword asks for a digits keyboard for secret input. Done clears focus, which
        // releases the field.
        InputField(
            value = data.cvv,
            onValueChange = data.onSecurityCodeChange,
            isError = data.showError,
            placeholder = "",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
    }
    // The warning sits outside CheckoutSection, so it appears under the whole row rather than
    // inside it.
    if (data.showError) {
        WarningMessage(CheckoutAmount(StringResource(R.string.cvv_warning)))
    }
    com.adobe.marketing.mobile.internal.util.g_2.l()
}

/**
 * Lays out the scrollable checkout rows with the payment buttons fixed below them. It also decides
 * whether a place-order tap confirms or only scrolls.
 */
@Composable
fun CheckoutContent(data: CheckoutDrawerState) {
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val scrollThreshold = 20.dp
    // The threshold is converted to pixels with the current density because scroll positions are
    // in pixels. For example, at density 2.75, 20 dp is 55 px.
    val scrollThresholdPx = with(LocalDensity.current) { scrollThreshold.toPx() }
    // Whether the scrollable part is scrolled (nearly) to its end.
    val isScrolledToBottom = remember(scrollThresholdPx) {
        // This counts as the bottom when the remaining scroll is 20 dp or less. If the content fits
        // without scrolling, maxValue and value are both 0, so this is true and the first tap
        // places the order.
        derivedStateOf { scrollState.maxValue - scrollState.value <= scrollThresholdPx }
    }
    // The drawer's height is capped at the window height minus the status bar inset, so it never
    // reaches under the status bar.
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val density = LocalDensity.current
    // containerSize is in pixels and is turned into dp here. For example, 2400 px at density 3 is
    // 800 dp, and with a 24 dp inset the cap is 776 dp.
    val screenHeight = with(density) { LocalWindowInfo.current.containerSize.height.toDp() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = screenHeight - topInset)
            .padding(vertical = Dimens.smallPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The zip and CVV states come from the submit-button state, not from the top level of the
        // drawer state.
        val buttonState = data.orderSubmitButtonState
        // weight(1f, fill = false) lets this column take the space left under the cap without
        // stretching past its content. When content is taller it scrolls, and the buttons below
        // stay on screen.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.checkout),
                style = TextStyles.title
            )
            // Rows are drawn in a fixed order: title, payment, zip, CVV, contact, instructions,
            // tip, summary. A row whose state is null is skipped.
            data.paymentsRowState?.let {
                PaymentsRow(data = it)
            }
            buttonState.zipCodeState?.let {
                ZipCodeRow(state = it)
            }
            buttonState.cvvRowState?.let {
                CVVRow(data = it)
            }
            data.contactsRowState?.let {
                ContactsRow(data = it)
            }
            data.instructionsRowState?.let {
                InstructionsRow(data = it)
            }
            data.tippingRowState?.let {
                // The tip row is left out when its options list is null or empty, even if
                // tippingRowState itself is present.
                if (!it.options.isNullOrEmpty()) {
                    TipRow(data = it)
                }
            }
            OrderSummary(orderSummary = data.orderSummaryCharges, disclaimers = data.disclaimers)
        }
        // Google Pay replaces the place-order button only when a payments row exists and its flag
        // is true; a missing payments row counts as false.
        PaymentButtons(
            showGooglePayButton = data.paymentsRowState?.shouldShowGooglePayButton ?: false,
            onGooglePayButtonClick = buttonState.onGooglePayButtonClick,
            placeOrderText = buttonState.placeOrderText,
            onPlaceOrderButtonClick = {
                if (isScrolledToBottom.value) {
                    // At the bottom the fees have been shown, so the tap confirms them (as the
                    // compiled form passes its reached-bottom flag).
                    buttonState.onPlaceOrderButtonClick(true)
                } else {
                    // animateScrollTo suspends, so it runs in the remembered scope. This tap does
                    // not place the order. Once the scroll ends, the next tap finds
                    // isScrolledToBottom true and confirms.
                    coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                }
            }
        )
        VerticalSpacer(com.adobe.marketing.mobile.internal.util.S())
    }
}

/**
 * Shows the contact text in a section with an arrow; tapping anywhere in the row calls
 * data.onClick.
 */
@Composable
fun ColumnScope.ContactsRow(data: ContactsData) {
    CheckoutSection(
        label = stringResource(R.string.checkout_contact),
        showArrow = true,
        onClick = data.onClick
    ) {
        Text(text = data.contact, style = TextStyles.body)
    }
    com.adobe.marketing.mobile.internal.util.g_2.l()
}

/**
 * Draws a full-width, 48 dp tall button that holds only the Google Pay image and calls onClick
 * when tapped.
 */
@Composable
fun GooglePayButton(onClick: () -> Unit) {
    // The wrapper lambda is remembered per onClick, so its identity stays the same across
    // recompositions until the callback changes.
    val clickHandler = remember(onClick) { { onClick() } }
    // clip comes before background, so the rectangular fill is cut to the rounded corners.
    Row(
        modifier = Modifier
            .padding(horizontal = Dimens.standardPadding, vertical = Dimens.smallPadding)
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(Dimens.buttonCornerRadius))
            .background(AppColors.googlePayBackground, RectangleShape)
            .clickableWithInteraction(onClick = clickHandler),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = drawablePainter(R.drawable.button_googlepay_content),
            contentDescription = null
        )
    }
}

/**
 * Shows the delivery instructions text in a section with an arrow; tapping the row calls
 * data.onClick.
 */
@Composable
fun ColumnScope.InstructionsRow(data: InstructionsRowState) {
    CheckoutSection(
        label = stringResource(R.string.instructions),
        showArrow = true,
        onClick = data.onClick
    ) {
        Text(text = data.instructions, style = TextStyles.body)
    }
    com.adobe.marketing.mobile.internal.util.g_2.l()
}

/**
 * Gives every checkout row the same layout: a fixed-width label, the caller's content, and an
 * optional trailing arrow, with the whole row clickable.
 */
@Composable
fun CheckoutSection(
    label: String,
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = {},
    isCompact: Boolean = false,
    content: @Composable () -> Unit
) {
    // Compact rows pad only the start and use their own vertical padding. Normal rows pad both
    // sides.
    val rowModifier = if (isCompact) {
        Modifier.padding(
            start = Dimens.standardPadding,
            top = Dimens.compactRowVerticalPadding,
            bottom = Dimens.compactRowVerticalPadding
        )
    } else {
        // Padding is applied before the clickable, so the padded margin lies outside the tap area.
        Modifier.padding(horizontal = Dimens.standardPadding, vertical = Dimens.rowVerticalPadding)
    }
    // A null onClick still leaves the row clickable, but the handler does nothing. The default is
    // an empty lambda, which also does nothing.
    val clickHandler = remember(onClick) { { onClick?.invoke(); Unit } }
    Row(
        modifier = rowModifier
            .fillMaxWidth()
            .clickableWithInteraction(onClick = clickHandler),
        horizontalArrangement = if (isCompact) Arrangement.Start else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is always 80 dp wide plus padding, so the content of different sections starts
        // at the same x position.
        Text(
            text = label,
            modifier = Modifier
                .padding(horizontal = Dimens.standardPadding)
                .width(80.dp),
            style = TextStyles.sectionLabel
        )
        content()
        if (showArrow) {
            Image(painter = drawablePainter(R.drawable.green_forward), contentDescription = null)
        }
    }
}

/**
 * Draws the summary label beside the list of charges, then one caption line for each disclaimer
 * below that row.
 */
@Composable
fun OrderSummary(
    orderSummary: List<Charge>,
    disclaimers: List<StringResource>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.summaryStartPadding,
                top = Dimens.summaryVerticalPadding,
                end = Dimens.standardPadding,
                bottom = Dimens.summaryVerticalPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 0.3 and 0.7 weights split the row's width 30/70. For example, 300 dp becomes 90 dp
        // for the label and 210 dp for the charges.
        Text(
            text = stringResource(R.string.checkout_summary),
            modifier = Modifier.weight(0.3f),
            style = TextStyles.sectionLabel
        )

        Column(
            modifier = Modifier.weight(0.7f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The charges are drawn in list order by renderCharges inside the right-hand column.
            renderCharges(orderSummary)
        }
    }
    // Disclaimers are drawn in list order, each at full width with secondary-colour caption
    // styling. An empty list draws nothing.
    for (disclaimer in disclaimers) {
        Text(
            text = coil.util.R(disclaimer, LocalContext.current),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.standardPadding, vertical = Dimens.smallPadding),
            style = TextStyles.caption.copy(color = AppColors.textSecondary)
        )
    }
}

/**
 * Lists every payment card stacked in one section with an arrow. Tapping the section calls
 * data.onClick.
 */
@Composable
fun ColumnScope.PaymentsRow(data: PaymentsRowState) {
    CheckoutSection(
        label = stringResource(R.string.checkout_payment),
        showArrow = true,
        onClick = data.onClick
    ) {
        Column {
            // An empty paymentCards list leaves only the label and arrow.
            for (paymentMethod in data.paymentCards) {
                PaymentMethodItem(paymentMethod)
            }
        }
    }
    com.adobe.marketing.mobile.internal.util.g_2.l()
}

/**
 * Draws one payment method as an icon followed by its amount text, and gives the whole row a
 * single spoken description.
 */
@Composable
fun PaymentMethodItem(paymentMethod: PaymentMethod) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.semantics {
            // The description joins the icon's resource entry name and the plain amount text. For
            // the sample Amex card it reads "ico_amex ($6.28) · 1234". getResourceEntryName throws
            // if iconId is not a valid resource id.
            contentDescription =
                "${context.resources.getResourceEntryName(paymentMethod.iconId)} ${paymentMethod.amountAndLastFour.text}"
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image has no description of its own because the row already describes it.
        Image(
            painter = drawablePainter(paymentMethod.iconId),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 4.dp)
        )
        Text(text = paymentMethod.amountAndLastFour, style = TextStyles.body)
    }
}

/**
 * Wraps TextFieldCore with the checkout's colours and text style. Null visual transformation,
 * keyboard options or keyboard actions fall back to None or Default.
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    placeholder: String,
    visualTransformation: VisualTransformation? = VisualTransformation.None,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?
) {
    // The error indicator is transparent and the error cursor matches the normal one, so an error
    // does not recolour the field. Rows that use this field show the error through their
    // WarningMessage.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = AppColors.textSecondary,
        backgroundColor = AppColors.onPrimary,
        cursorColor = AppColors.textSecondary,
        errorCursorColor = AppColors.textSecondary,
        focusedIndicatorColor = AppColors.inputIndicator,
        unfocusedIndicatorColor = AppColors.inputIndicator,
        errorIndicatorColor = Color.Transparent,
        placeholderColor = AppColors.textSecondary
    )
    val textStyle = TextStyles.body.copy(
        fontSize = 17.sp,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Start
    )
    // The content padding is 8 dp above and below the text and 0 dp at the sides.
    val contentPadding = PaddingValues(0.dp, 8.dp, 0.dp, 8.dp)
    // The forwarding lambda is remembered per onValueChange, which keeps the same handler instance
    // across recompositions.
    val valueChangeHandler = remember(onValueChange) { { text: String -> onValueChange(text) } }
    TextFieldCore(
        value = value,
        onValueChange = valueChangeHandler,
        textStyle = textStyle,
        placeholder = { Text(text = placeholder) },
        isError = isError,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        colors = colors,
        contentPadding = contentPadding
    )
}

/**
 * Draws one tip choice as a 60 dp circle whose colours flip when it is selected. A tap passes the
 * whole item to onSelect.
 */
@Composable
fun TipOptionButton(item: TipOptionData, onSelect: (TipOptionData) -> Unit) {
    val isSelected = item.isSelected
    // Selected: primary fill, onPrimary text, surface border. Unselected: surface fill, primary
    // text, outline border.
    val borderColor = if (isSelected) AppColors.surface else AppColors.outline
    val backgroundColor = if (isSelected) AppColors.primary else AppColors.surface
    val textColor = if (isSelected) AppColors.onPrimary else AppColors.primary
    val isOtherOption = item.type == TipOptionType.OTHER
    // The OTHER option uses 11 sp text on a 15 sp line, smaller than the 15 sp on 22 sp used for
    // amounts.
    val fontSize = if (isOtherOption) 11.sp else 15.sp
    val lineHeight = if (isOtherOption) 15.sp else 22.sp
    Box(
        modifier = Modifier
            .withTestTag("tip_option_item")
            .size(60.dp)
            .clip(CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .background(backgroundColor, RectangleShape)
            .clickableWithInteraction(onClick = { onSelect(item) }),
        contentAlignment = Alignment.Center
    ) {
        StyledText(
            modifier = Modifier.padding(horizontal = Dimens.tipLabelPadding),
            text = item.label,
            textAlign = TextAlign.Center,
            color = textColor,
            fontFamily = Fonts.brandFamily,
            fontWeight = FontWeight.Normal,
            fontSize = fontSize,
            lineHeight = lineHeight
        )
    }
}

/**
 * Draws the tip options in a row inside a compact section, which has no arrow and a click that
 * does nothing.
 */
@Composable
fun TipRow(data: CheckoutItemCallbacks) {
    CheckoutSection(
        label = stringResource(R.string.checkout_tip),
        isCompact = true
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.smallPadding)) {
            // The row's handler takes the index of the option tapped.
            data.options.forEachIndexed { index, option ->
                TipOptionButton(item = option, onSelect = { data.onSelect(index) })
            }
        }
    }
}

/**
 * Shows the zip code field, then a warning under the row when showError is set. This matches
 * CVVRow, except the keyboard is plain numeric rather than a password type.
 */
@Composable
fun ZipCodeRow(state: ZipCodeState) {
    val focusManager = LocalFocusManager.current
    CheckoutSection(label = stringResource(R.string.zipcode_label)) {
        InputField(
            value = state.text,
            onValueChange = state.onTextChange,
            isError = state.showError,
            placeholder = "",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
    }
    // The sample state has an empty zip with showError true, so its preview shows this warning.
    if (state.showError) {
        WarningMessage(CheckoutAmount(StringResource(R.string.zipcode_warning)))
    }
    com.adobe.marketing.mobile.internal.util.g_2.l()
}

/**
 * Draws an alert icon beside resolved message text on a rounded, tinted panel. startPadding
 * defaults to endPadding, so passing one value pads both sides equally.
 */
@Composable
fun WarningMessage(
    data: CheckoutAmount,
    endPadding: Dp = Dimens.smallPadding,
    startPadding: Dp = endPadding
) {
    // The outer padding sets the panel's margin, clip and background shape the fill, and the inner
    // 12 dp padding keeps the icon and text away from the fill's edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = startPadding, end = endPadding)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFFFEBEA), RectangleShape)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = drawablePainter(R.drawable.ic_alert_icon), contentDescription = null)
        HorizontalSpacer()
        Text(text = coil.util.R(data.amount, LocalContext.current), style = TextStyles.body)
    }
}
