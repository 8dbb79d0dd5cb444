/*
 * Builds the account-termination screen in Compose: TerminateAccountContent stacks a BenefitsList,
 * an optional title plus one BulletItem per benefit string, above an actions column holding an
 * optional keep-account button and an optional delete-account caption. Any null field in
 * TerminateAccountData drops its part of the screen without leaving a placeholder. Back navigation
 * is wired in two places, the whole scrollable column and the keep button, while only the caption
 * calls onDeleteAccount. TerminateAccountViews offers static forwarders that take composer and
 * flag arguments, ignore them and call the top-level composables.
 */
package com.telneto.bread.com.telneto.bread.features.profile.views

import app.ui.text.TextType
import app.ui.text.renderStyledText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.l_2
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.CaptionText
import com.telneto.bread.common.models.globalconfig.TerminateAccountData
import app.text.style.y_2
import app.theme.TextStyles
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography

// Bullet item with dot
@Composable
fun BulletItem(
    text: String,
    fontSize: TextUnit = AppDimens.bulletFontSize,
    alignment: l_2 = e_2.k
) {
    // The bullet's top offset depends on whether it keeps the row's default alignment
    val topPadding = if (alignment == e_2.k) AppDimens.bulletTopPadding else AppDimens.bulletTopPaddingAligned
    // The bullet applies its own align(alignment), which overrides the row's verticalAlignment for
    // that child only, while the text is always aligned with e_2.l whatever alignment is passed.
    // For example, when the default e_2.k is kept, the bullet gets bulletTopPadding, and any other
    // value gets bulletTopPaddingAligned.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppDimens.bulletSpacing, bottom = AppDimens.bulletBottomPadding),
        horizontalArrangement = androidx.compose.foundation.layout.l_2.b,
        verticalAlignment = e_2.k
    ) {
        // Bullet symbol
        Text(
            text = "\u2022",
            modifier = Modifier
                .padding(top = topPadding, end = AppDimens.bulletSpacing)
                .align(alignment)
                .semantics { },
            style = TextStyles.hintSmall
        )

        // Text content
        renderStyledText(
            modifier = Modifier
                .align(
                    e_2.l
                ),
            text = text,
            fontSize = fontSize,
            color = AppColors.bodyTextColor,
            type = TextType.BODY,
            onClick = null,
        )
    }
}

// Benefits list
@Composable
fun BenefitsList(
    title: String?,
    benefits: List<String>?,
) {
    // A null title or a null benefits list skips that section. An empty list renders only the
    // title. Each benefit string becomes one BulletItem with the default font size and alignment,
    // shown in list order, so three strings give three rows.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.l_2.d,
        horizontalAlignment = e_2.n
    ) {
        // Title
        title?.let {
            // Font size and line height are both 36.sp, so each wrapped line of the title takes
            // exactly the font height. The 38.dp top padding is the only space above the title,
            // since the parent column adds none.
            Text(
                text = it,
                modifier = Modifier.padding(
                    start = 10.dp,
                    top = 38.dp,
                    end = 10.dp,
                    bottom = 10.dp
                ),
                color = AppColors.titleTextColor,
                fontSize = 36.sp,
                fontFamily = AppTypography.titleFontFamily,
                letterSpacing = -0.57.sp,
                textAlign = y_2(y_2.e).textAlign,
                lineHeight = 36.sp
            )
        }

        // List items
        benefits?.let { items ->
            items.forEach { item ->
                BulletItem(item)
            }
        }
    }
}

// Main terminate account composable
@Composable
fun TerminateAccountContent(
    data: TerminateAccountData,
    onBackPressed: ProfileViewAction,
    onDeleteAccount: ProfileViewAction
) {
    // The clickable sits on the whole column, so a tap on an area with no click handler of its own
    // runs onBackPressed, the same action as the keep button. Padding comes before verticalScroll,
    // so the 20.dp and 13.dp insets stay fixed while the content scrolls. The remembered scroll
    // state keeps the position across recompositions.
    Column(
        // Tapping the content area also triggers onBackPressed
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, end = 13.dp)
            .verticalScroll(rememberScrollState())
            .clickable(onClick = onBackPressed)
            .semantics { },
        verticalArrangement = androidx.compose.foundation.layout.l_2.h,
        horizontalAlignment = e_2.n
    ) {
        // Benefits list (top section)
        BenefitsList(data.modalTitle, data.benefits)

        // Actions section (bottom section)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 96.dp),
            verticalArrangement = androidx.compose.foundation.layout.l_2.d,
            horizontalAlignment = e_2.n
        ) {
            // Primary action button
            data.keepAccountCTA?.let { cta ->
                ButtonWithStyle(
                    modifier = Modifier
                        .align(e_2.o)
                        .size(250.dp),
                    text = cta,
                    onClick = onBackPressed,
                    enabled = true
                )
            }

            // Secondary action button (text style)
            data.deleteAccountCTA?.let { cta ->
                CaptionText(
                    modifier = Modifier.align(e_2.o),
                    text = cta,
                    fontSize = 13.sp,
                    fontWeight = k0_2.q,
                    fontFamily = AppTypography.ctaFontFamily,
                    textAlign = y_2(y_2.e),
                    onClick = onDeleteAccount
                )
            }
        }
    }
}

/** The compiled forms its callers use (composer and change flags last). */
object TerminateAccountViews {
    /**
     * This forwarder and DetailText drop composer, changed and defaults and call the top-level
     * composables directly. DetailText also wraps its Long fontSize in TextUnit before calling
     * BulletItem, so callers pass the packed value unchanged.
     */
    @JvmStatic
    fun TerminateAccountContent(
        data: TerminateAccountData,
        onBackPressed: ProfileViewAction,
        onDeleteAccount: ProfileViewAction,
        composer: androidx.compose.runtime.Composer?,
        changed: Int,
    ) = com.telneto.bread.com.telneto.bread.features.profile.views.TerminateAccountContent(data, onBackPressed, onDeleteAccount)

    /** One detail line: a bullet item of [text] at [fontSize] (a packed TextUnit, as compiled code passes it). */
    @JvmStatic
    fun DetailText(text: String, fontSize: Long, alignment: l_2, composer: androidx.compose.runtime.Composer?, changed: Int, defaults: Int) =
        BulletItem(text, TextUnit(fontSize), alignment)
}
