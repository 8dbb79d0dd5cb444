/*
 * Builds the top navigation bars for Compose screens. Each bar is a Row whose height is the 56dp
 * content height plus the value from h_2.Y(), which is also used as top padding, so the content
 * always keeps 56dp. NavBar and MenuNavBar draw white bars directly, and NavBarContainer draws a
 * themed one. BackNavBar and CloseNavBar configure NavBar, while TitleNavBar and BackHeader fill
 * NavBarContainer with NavBarAction and NavBarTitle. RewardsButton and MessageInboxButton pass a
 * count into NavBarIconButton, which draws an icon with an optional badge.
 */
@file:JvmName("NavBarKt")

package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.extensions.clickableWithoutRipple
import com.telneto.bread.common.extensions.pingTag
import theme.Colors
import theme.Dimens
import theme.Fonts
import app.ui.text.StyledText

/**
 * Content height of every bar, not counting the inset from h_2.Y(). The bar builders below add the
 * inset on top of this value.
 */
val navbarHeight = 56.dp
/** [navbarHeight] in dp, as compiled callers read it. */
@JvmField val barHeight: Float = navbarHeight.value

/**
 * A white bar with one icon action, a title that takes all leftover width, and caller actions. The
 * accentStyle flag only changes the title when actionAtEnd is true; the leading-action branch
 * ignores it.
 */
@Composable
fun NavBar(
    text: String,
    onClick: () -> Unit,
    icon: Int = R.drawable.back_dark,
    contentDescription: String = "go back",
    actions: @Composable () -> Unit,
    textAlign: TextAlign,
    fontFamily: FontFamily,
    testTag: String = "navbar",
    actionAtEnd: Boolean = false,
    accentStyle: Boolean = false,
) {
    // The status bar inset is added on top of the bar height and used as top padding.
    val statusBarHeight = h_2.Y()
    // The background is applied before padding, so the white also fills the inset strip. Only
    // start padding is set, so trailing content runs to the right edge. For example, an inset of
    // 24dp gives an 80dp row with 56dp left for content.
    Row(
        Modifier
            .height(navbarHeight + statusBarHeight)
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = Dimens.navBarHorizontalPadding, top = statusBarHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the default false the order is action, title, actions; otherwise it is actions,
        // title, action.
        if (!actionAtEnd) {
            NavBarAction(
                onClick = onClick,
                icon = icon,
                contentDescription = contentDescription,
                testTag = testTag
            )
            // The weight of 1f makes the title absorb whatever width the action and actions leave,
            // so their sizes decide where the centred text lands.
            StyledText(
                modifier = Modifier.weight(1f).pingTag("navbar_title"),
                text = text,
                fontSize = Dimens.titleFontSize,
                lineHeight = 24.sp,
                fontFamily = fontFamily,
                textAlign = textAlign,
            )
            actions()
        } else {
            // In this order the caller's actions lead and the close or back icon sits at the far
            // end.
            actions()
            // Accent styling swaps the font family, size, colour, line height (22sp instead of
            // 24sp) and tightens letter spacing by 0.3sp. Otherwise the colour and spacing stay
            // Unspecified so the text's own defaults apply.
            StyledText(
                modifier = Modifier.weight(1f).pingTag("navbar_title"),
                text = text,
                fontSize = if (accentStyle) Dimens.accentTitleFontSize else Dimens.titleFontSize,
                lineHeight = if (accentStyle) 22.sp else 24.sp,
                color = if (accentStyle) Colors.accentTitle else Color.Unspecified,
                fontWeight = FontWeight.Normal,
                fontFamily = if (accentStyle) Fonts.accentTitle else fontFamily,
                textAlign = textAlign,
                letterSpacing = if (accentStyle) (-0.3).sp else TextUnit.Unspecified,
            )
            NavBarAction(
                onClick = onClick,
                icon = icon,
                contentDescription = contentDescription,
                testTag = testTag
            )
        }
    }
}

/**
 * A white bar with a hamburger action on the left, an upper-cased title and caller content on the
 * right, using the same height and inset rule as NavBar.
 */
@Composable
fun MenuNavBar(
    text: String,
    onMenu: () -> Unit,
    navBarContent: @Composable () -> Unit,
) {
    val statusBarHeight = h_2.Y()
    Row(
        Modifier
            .height(navbarHeight + statusBarHeight)
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = Dimens.navBarHorizontalPadding, top = statusBarHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Nudges the menu icon 4dp down relative to the centred row.
        Box(Modifier.padding(top = 4.dp)) {
            // No testTag is passed, so the action gets the default tag, giving "navbar_action".
            NavBarAction(
                onClick = onMenu,
                icon = R.drawable.hamburger_menu_rebrand,
                contentDescription = "Menu"
            )
        }
        StyledText(
            modifier = Modifier.weight(1f).pingTag("navbar_title"),
            text = text.uppercase(),
            fontSize = 22.sp,
            color = Colors.menuTitle,
            fontWeight = FontWeight.W300,
            fontFamily = Fonts.menuTitle,
            textAlign = TextAlign.Start,
            letterSpacing = 0.5.sp,
        )
        // Caller content is drawn after the weighted title, so it is pushed to the trailing edge.
        navBarContent()
    }
}

/**
 * An icon button aligned to the bottom of the surrounding Row, with a small count badge over the
 * icon's top-start corner when showBadge is true.
 */
@Composable
fun RowScope.NavBarIconButton(
    onClick: () -> Unit,
    icon: Int,
    showBadge: Boolean,
    badgeText: String,
    description: String,
) {
    // The description is put on the whole box so a screen reader announces the count through the
    // label rather than the badge digits.
    Box(
        Modifier
            .clickableWithoutRipple { onClick() }
            .align(Alignment.Bottom)
            .absolutePadding(left = 4.dp, right = 4.dp)
            .semantics(mergeDescendants = false) { contentDescription = description }
    ) {
        Image(painterResource(icon), description)
        if (showBadge) {
            // The outer Box stacks its children at top-start, so this 4dp padding places the badge
            // 4dp below the icon's top edge.
            Box(Modifier.absolutePadding(top = 4.dp)) {
                Box(
                    Modifier
                        .size(14.dp)
                        .clip(CircleShape)
                        .background(Colors.badgeBackground)
                ) {
                    // The text auto-sizes downward from 12sp to fit the 14dp circle, for example
                    // when the count has two digits. Its semantics are cleared so the number is
                    // not read twice.
                    BasicText(
                        badgeText,
                        Modifier
                            .align(Alignment.Center)
                            .wrapContentSize()
                            .clearAndSetSemantics { },
                        style = TextStyle(color = Color.White, fontSize = 12.sp),
                        autoSize = TextAutoSize.StepBased(maxFontSize = 12.sp)
                    )
                }
            }
        }
    }
}

/**
 * A themed bar shell that pads both sides equally and hands its RowScope to the content, so
 * callers can use weight and align.
 */
@Composable
fun NavBarContainer(
    theme: CafeColorStyle,
    content: @Composable RowScope.() -> Unit,
) {
    val statusBarHeight = h_2.Y()
    Row(
        Modifier
            .height(navbarHeight + statusBarHeight)
            .background(theme.backgroundColor)
            .fillMaxWidth()
            .padding(
                start = Dimens.navBarHorizontalPadding,
                top = statusBarHeight,
                end = Dimens.navBarHorizontalPadding,
                bottom = 0.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * NavBar with the default back_dark icon leading, the title centred in the title font, and
 * optional actions trailing.
 */
@Composable
fun BackNavBar(
    text: String,
    onBack: () -> Unit,
    actions: @Composable () -> Unit = {},
) {
    NavBar(
        text,
        onBack,
        actions = { actions() },
        textAlign = TextAlign.Center,
        fontFamily = Fonts.title
    )
}

@Composable
fun RewardsButton(rewards: Int = 0, onClick: () -> Unit = {}) {
    Row(Modifier.wrapContentWidth(), horizontalArrangement = Arrangement.End) {
        // A count of zero or less shows no badge and uses the plain label. A positive count both
        // shows the badge and is formatted into the label.
        val hasRewards = rewards > 0
        val count = rewards.toString()
        val label = if (hasRewards) {
            stringResource(R.string.reward_home_button_with_rewards, rewards)
        } else {
            stringResource(R.string.reward_home_button)
        }
        NavBarIconButton({ onClick() }, R.drawable.rewards, hasRewards, count, label)
    }
}

@Composable
fun MessageInboxButton(unopenedMessages: Int = 0, onClick: () -> Unit = {}) {
    Row(Modifier.wrapContentWidth(), horizontalArrangement = Arrangement.End) {
        val hasMessages = unopenedMessages > 0
        val label = if (hasMessages) {
            // The same count is used as the plural quantity and as the format argument, for
            // example 3 selects the plural form and inserts "3".
            pluralStringResource(R.plurals.message_inbox_ada, unopenedMessages, unopenedMessages)
        } else {
            stringResource(R.string.message_inbox)
        }
        NavBarIconButton(
            onClick,
            R.drawable.notification_bell_filled,
            hasMessages,
            unopenedMessages.toString(),
            label
        )
    }
}

/**
 * A header with no action: only a centred title in the theme's style, plus a divider unless
 * hideDivider is true.
 */
@Composable
fun TitleNavBar(
    text: String,
    theme: CafeColorStyle = CafeColorStyle.White,
    hideDivider: Boolean = false,
    titleContent: @Composable (() -> Unit)? = null,
) {
    NavBarContainer(theme) {
        // The visible text doubles as its spoken description.
        NavBarTitle(titleContent, text, text, theme)
    }
    // The divider is emitted as a sibling after the bar, not inside it, so the parent layout
    // decides where it sits; in a Column it sits beneath the bar.
    if (!hideDivider) {
        Box(
            Modifier
                .fillMaxWidth()
                .background(theme.borderColor)
                .height(1.dp)
        )
    }
}

/**
 * A themed header with a back action, a title read out as adaText (which defaults to text),
 * optional trailing content, and an optional 1dp divider.
 */
@Composable
fun BackHeader(
    text: String,
    adaText: String = text,
    onBack: () -> Unit,
    theme: CafeColorStyle = CafeColorStyle.White,
    hideDivider: Boolean = false,
    titleContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
) {
    NavBarContainer(theme) {
        // No description is passed, so the back icon uses NavBarAction's default "go back" and the
        // tag "navbar_action".
        NavBarAction(onClick = onBack, icon = R.drawable.back_dark)
        // The title is centred in the width left after the back button and any trailing content,
        // not across the whole bar.
        NavBarTitle(titleContent, text, adaText, theme)
        trailingContent?.invoke()
    }
    if (!hideDivider) {
        Box(
            Modifier
                .fillMaxWidth()
                .background(theme.borderColor)
                .height(1.dp)
        )
    }
}

/**
 * A header whose back button runs [onButtonTapped]: [text] read out as [contentDescription], on the [color]
 * style; over a tab layout ([isCyreRixTabLayout]) it draws no divider of its own.
 */
@Composable
fun ConfigurableNavBar(
    text: String,
    contentDescription: String = text,
    onButtonTapped: () -> Unit,
    color: CafeColorStyle = CafeColorStyle.White,
    isCyreRixTabLayout: Boolean = false,
) = BackHeader(text = text, adaText = contentDescription, onBack = onButtonTapped, theme = color, hideDivider = isCyreRixTabLayout)

/**
 * BackHeader in compiled form, as Java screens call it: the composer and flags, and the defaults mask
 * (bit 1 adaText, 3 theme, 4 hideDivider, 5 titleContent, 6 trailingContent take their defaults).
 */
fun BackHeader(
    text: String, adaText: String?, onBack: () -> Unit, theme: CafeColorStyle?, hideDivider: Boolean,
    titleContent: (() -> Unit)?, trailingContent: (() -> Unit)?, composer: Composer?, changed: Int, default: Int,
) = BackHeader(
    text, if ((default and 2) != 0 || adaText == null) text else adaText, onBack,
    if ((default and 8) != 0 || theme == null) CafeColorStyle.White else theme,
    (default and 16) == 0 && hideDivider,
    if ((default and 32) != 0) null else titleContent, if ((default and 64) != 0) null else trailingContent,
)

/**
 * NavBar with a close icon, plus a divider drawn in the theme's border colour. The theme only
 * affects the divider, because NavBar is always white, and hideDivider defaults to true here,
 * unlike the other headers.
 */
@Composable
fun CloseNavBar(
    text: String,
    onClose: () -> Unit,
    icon: Int? = null,
    testTag: String = "navbar",
    actionAtEnd: Boolean = false,
    accentStyle: Boolean = false,
    hideDivider: Boolean = true,
    theme: CafeColorStyle,
) {
    // An explicit icon wins; otherwise accentStyle picks close_green, else close_dark.
    val iconRes = icon ?: if (accentStyle) R.drawable.close_green else R.drawable.close_dark
    NavBar(
        text,
        onClose,
        iconRes,
        actions = {},
        textAlign = TextAlign.Center,
        fontFamily = if (accentStyle) Fonts.accentTitle else Fonts.title,
        testTag = testTag,
        actionAtEnd = actionAtEnd,
        accentStyle = accentStyle
    )
    if (!hideDivider) {
        Box(
            Modifier
                .fillMaxWidth()
                .background(theme.borderColor)
                .height(1.dp)
        )
    }
}

/**
 * An IconButton showing one drawable, tagged with testTag plus "_action", so the default tag
 * becomes "navbar_action".
 */
@Composable
fun NavBarAction(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Int,
    contentDescription: String = "go back",
    testTag: String = "navbar",
) {
    IconButton(onClick = onClick, modifier = modifier.pingTag(testTag + "_action")) {
        Image(painterResource(icon), contentDescription)
    }
}

/**
 * A title slot that takes the row's leftover width with horizontal padding and centres whatever it
 * holds.
 */
@Composable
fun RowScope.NavBarTitle(
    titleContent: @Composable (() -> Unit)?,
    text: String,
    adaText: String,
    theme: CafeColorStyle,
) {
    Box(
        Modifier
            .weight(1f)
            .padding(horizontal = Dimens.navBarHorizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        // Custom titleContent replaces the text entirely, so text, adaText and the theme's text
        // style go unused in that case.
        if (titleContent != null) {
            titleContent()
        } else {
            // The description is replaced with adaText while the visible text stays unchanged. The
            // font size starts at 18sp and auto-sizes down when the text would not fit the padded
            // width.
            BasicText(
                text,
                Modifier
                    .pingTag("navbar_title")
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) { contentDescription = adaText },
                style = TextStyle(
                    color = theme.textColor,
                    fontSize = 18.sp,
                    fontWeight = theme.fontWeight,
                    fontFamily = theme.fontFamily,
                    letterSpacing = theme.letterSpacing,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                ),
                autoSize = TextAutoSize.StepBased(maxFontSize = 18.sp)
            )
        }
    }
}
