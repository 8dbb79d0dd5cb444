/*
 * Draws the profile-and-settings screen inside TelnetoLayout. A centered NavBar routes its click
 * to onBackClick and sits above the scrolling column. The column holds a header image with the
 * uppercased first name, then the visible primary items, a divider, the visible secondary items, a
 * sign-out button that calls onSignOut, and bottom spacing. Item lists come from the view state
 * and visibility from itemVisibility. Row clicks reach onItemClick through z along with the
 * NavDrawerItem.
 */
package com.telneto.bread.features.profile.views

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.R
import com.adobe.marketing.mobile.internal.util.S
import com.adobe.marketing.mobile.internal.util.n
import com.adobe.marketing.mobile.internal.util.z
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.NavBar
import com.telneto.bread.common.composables.layout.TelnetoLayout
import com.adobe.marketing.mobile.internal.util.TextActionButton
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.home.NavDrawerItem
import com.telneto.bread.features.profile.viewmodels.ProfileSettingsViewState
import com.adobe.marketing.mobile.internal.util.SectionDivider
import theme.BottomSpacing
import theme.HeaderFontFamily
import theme.HeaderTopPadding
import theme.ProfileNameColor
import theme.SignOutTextColor
import java.util.Locale

/**
 * Every item that gets drawn must have a non-null iconRes, because the `!!` throws a
 * NullPointerException when it is null.
 */
@Composable
fun ProfileContent(
    onBackClick: () -> Unit,
    viewModel: ProfileSettingsViewState,
    onSignOut: () -> Unit,
    itemVisibility: Map<NavDrawerItem, Boolean>,

    context: Context,
    onItemClick: (item: NavDrawerItem) -> Unit
){

    // NavBar is placed outside the scrolling Column, so it stays in place while the rows scroll.
    TelnetoLayout{
        NavBar(
            text = stringResource(id = com.telneto.bread.R.string.profile_and_settings),
            onClick = onBackClick,
            actions = {}, textAlign = TextAlign.Center, fontFamily = HeaderFontFamily
        )
        val modifier = Modifier

        Column(
            modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ){

            // Header: burst background with the user's first name on top
            Box(Modifier.fillMaxWidth()) {
                // The width fills the screen but the height is capped at 375dp, and Fit keeps the
                // aspect ratio inside those bounds.
                Image(
                    painter = painterResource(id = com.telneto.bread.R.drawable.burst_bg),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 375.dp).fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
                // Box stacks its children, so this column is drawn over the image, pinned to the
                // top center and pushed down by HeaderTopPadding.
                Column(
                    Modifier
                        .padding(top = HeaderTopPadding)
                        .align(Alignment.TopCenter)
                ) {
                    Row(Modifier.align(Alignment.CenterHorizontally)) {
                        // Locale.ROOT makes the uppercasing independent of the device locale, so
                        // "anna" always becomes "ANNA".
                        val firstName = viewModel.firstName.uppercase(Locale.ROOT)
                        Text(
                            text = firstName,
                            modifier = Modifier.withTestTag("ps_image_text"),
                            color = ProfileNameColor,
                            fontSize = 30.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = HeaderFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 36.sp
                        )
                    }
                }
            }

            // A missing map entry counts as visible, so only items mapped to false are skipped; an
            // empty map shows every item.
            viewModel.primaryItems.forEach { navItem ->
                val isVisible = itemVisibility[navItem] ?: true
                if(isVisible){
                    // Title and subtitle are both passed through R with the context. A null
                    // subtitle stays null here and is replaced by "" when passed to z.
                    val title = R(navItem.title, context)
                    val subTitle = navItem.subtitle?.let { R(it, context) }
                    val icon = painterResource(id = navItem.iconRes!!)

                    // The test tag is "ps_row_" followed by the title, so a title "Orders" gives
                    // "ps_row_Orders", and two rows with the same title share one tag.
                    z(
                        onItemClick,
                        icon,
                        title,
                        subTitle ?: "",
                        "ps_row_" + title,
                        navItem
                    )
                }
            }

            // Separates the primary group from the secondary group and is drawn even when every
            // item in both groups is hidden.
            SectionDivider()

            // Secondary items use the same visibility default, title resolution, icon rule and
            // test-tag scheme as the primary items above.
            viewModel.secondaryItems.forEach { navItem ->
                val isVisible = itemVisibility[navItem] ?: true

                if(isVisible){
                    val title = R(navItem.title, context)
                    val subTitle = navItem.subtitle?.let { R(it, context) }
                    val icon = painterResource(id = navItem.iconRes!!)

                    z(
                        onItemClick,
                        icon,
                        title,
                        subTitle ?: "",
                        "ps_row_" + title,
                        navItem
                    )
                }
            }

            Spacer(Modifier.weight(weight = 1f, fill = true))

            // Sign Out button
            TextActionButton(
                onClick = onSignOut,
                text = stringResource(id = com.telneto.bread.R.string.action_sign_out),
                enabled = true, modifier = Modifier
            )

            n()

            // The spacer height is the sum of S() and BottomSpacing.
            VerticalSpacer(S() + BottomSpacing)
        }
    }

}
