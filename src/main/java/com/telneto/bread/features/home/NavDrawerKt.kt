/*
 * Builds the home screen's scrollable side drawer from HomeScreenViewState. It holds a close
 * button, sign-in and sign-up links for logged-out users, one large row per active navigation
 * item, small underlined links for inactive items, and a version label. Each active row and each
 * inactive link first passes its item to NavDrawerItemHandler or OnTextLinkFunction, then calls
 * onClose, so the drawer shuts after every selection. Titles are resolved against the current
 * context and reused as test tags.
 */
package com.telneto.bread.features.home

import account.SignInSignUpLinks
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.y
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.ui.res.painterResource
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.composables.layout.addWidthSpacer
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.extensions.clickableWithInteraction
import theme.DefaultFontFamily
import theme.DisplayFontFamily
import theme.DrawerPadding
import theme.NewBadgeBackground
import theme.NewBadgeForeground
import theme.Stone80
import theme.VersionStartPadding
import theme.VersionTopPadding

/**
 * Side menu drawer
 */
@Composable
fun NavDrawer(onItemClick: NavDrawerItemHandler,
              onClose: HomeActivityScopedAction,
              onSignIn: HomeActivityScopedAction,
              onSignUp: HomeActivityScopedAction,
              onLink: OnTextLinkFunction, viewState: HomeScreenViewState) {

    // The check uses == false, so only an explicit false shows the sign-in and sign-up links. Any
    // other value, including null if the property allows it, gets the logged-in spacing.
    val isLoggedOut = viewState.isUserAuthenticated == false

    // The column scrolls vertically so that long item lists stay reachable, and it is tagged
    // home_nav_view for tests.
    Column(verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .verticalScroll(rememberScrollState(), true)
            .withTestTag("home_nav_view")
            .y(),
    ) {

        Box(modifier = Modifier.padding(DrawerPadding)) {
            // The close icon has no description of its own, and a tap goes straight to onClose.
            IconButton(onClick = onClose) {
                Image(painter = painterResource(R.drawable.close_dark), contentDescription = null, colorFilter = ColorFilter.tint(Stone80))
            }
        }

        // Logged-out users get the sign-up and sign-in links plus a 20dp gap, while logged-in
        // users get a 40dp gap in their place.
        if (isLoggedOut) {
            SignInSignUpLinks(onSignUp, onSignIn)
            addHeightSpacer(20.dp)
        } else {
            addHeightSpacer(40.dp)
        }

        for (item in viewState.activeNavItems) {
            NavDrawerRow(item, onItemClick, onClose)
        }

        // A fixed 80dp gap separates the large active rows from the small inactive links.
        addHeightSpacer(80.dp)

        for (item in viewState.inactiveNavItems) {
            val context = LocalContext.current
            val titleText = coil.util.R(item.title, context)

            // The resolved title serves as the text, the test tag and the content description, so
            // two items with the same title share a test tag.
            Text(
                modifier = Modifier
                    .clickableWithInteraction(onClick = { onLink.invoke(item); onClose() })
                    .withTestTag(titleText)
                    .padding(start = 24.dp, bottom = 16.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = coil.util.R(item.title, context)
                    },

                text = titleText,
                color = Stone80,
                fontWeight = FontWeight.q,
                fontFamily = DefaultFontFamily,
                textDecoration = TextDecoration.d,
                fontSize = 11.sp, lineHeight = 18.sp,
            )

        }
        // The version label closes the list, with the drawer padding below it.
        Text(
            modifier = Modifier.padding(start = VersionStartPadding, top = VersionTopPadding, bottom = DrawerPadding),

            text = "7.3.0.0",
            color = Stone80,
            fontWeight = FontWeight.q,
            fontFamily = DefaultFontFamily,
            fontSize = 11.sp, lineHeight = 18.sp,
        )
    }
}

/**
 * Draws one active item as a full-width row 50dp high, with the title in uppercase display type
 * and a badge when isSelected is true. A tap passes the item on and then closes the drawer.
 */
@Composable
fun NavDrawerRow(item: NavDrawerItem, onItemClick: NavDrawerItemHandler, onClose: HomeActivityScopedAction) {
    val context = LocalContext.current
    val titleText = coil.util.R(item.title, context)

    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickableWithInteraction(onClick = { onItemClick.invoke(item); onClose() })
            .height(50.dp)
            .padding(start = 20.dp)
            .withTestTag(titleText)
    ) {
        addWidthSpacer(8.dp)

        Text(text = titleText.uppercase(),
            color = Stone80,
            fontWeight = FontWeight.e,
            fontFamily = DisplayFontFamily,
            fontSize = 32.sp, lineHeight = 34.sp,
            )

        // The badge text comes from R.string.new_badge and sits on a rounded NewBadgeBackground
        // after an 8dp gap.
        if (item.isSelected) {

            addWidthSpacer(8.dp)
            Text(text = coil.util.R(com.telneto.bread.common.extensions.StringResource(R.string.new_badge), LocalContext.current),
                color = NewBadgeForeground,
                fontWeight = FontWeight.q,
                fontFamily = DefaultFontFamily,
                fontSize = 10.sp,
                modifier = Modifier
                    .background(NewBadgeBackground, RoundedCornerShape(3.dp))
                    .padding(2.dp))
        }
    }
}
