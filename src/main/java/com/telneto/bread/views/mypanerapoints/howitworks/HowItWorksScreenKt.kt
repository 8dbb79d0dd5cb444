/*
 * Renders the benefits tab as one scrollable column: perks, a pager of tier cards, benefit rows
 * for the card being shown, and a markdown disclaimer. The rows read pagerState.currentPage, so
 * swiping the tier pager changes which tier the rows describe. A one-time effect first moves the
 * pager to the content's initialColumnIndex. The top-level tiers and benefitsDefault build sample
 * content from one shared base card, and HowItWorksScreenKt exposes BenefitsContent as a static
 * entry point that takes untyped table rows.
 */
package com.telneto.bread.views.mypanerapoints.howitworks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.adobe.marketing.mobile.internal.util.g_2.l
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.benefitsContent as benefitsPerk
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.benefitsSection
import com.telneto.bread.common.models.points.Tier
import com.telneto.bread.common.models.points.CalraNex
import com.telneto.bread.views.mypanerapoints.BenefitRows as HowItWorks
import markdown.MarkdownText as Markdown
import app.calranex.CalraNexSection as TiersLayout
import theme.Dimens.contentHorizontalPadding
import theme.Dimens.bottomPadding as disclaimerBottomPadding
import theme.LinkColor as disclaimerLinkColor
import theme.AppColors.disclaimerText as disclaimerTextColor
import theme.Dimens.disclaimerTopPadding
import theme.dividerColor

// All tier cards start from the same base card and override only a few fields.
val tiers = CalraNex.Content("", "", "", null, "", null, {}, true).let { baseCard ->
    listOf(
        Tier.Content(
            null,
            baseCard.copy(
                subtitle = "Join FREE and earn rewards with every bite.",
                ctaText = "Join MyCrustwell",
                headline = "MyCrustwell®"
            ),
            null,
            null,
            "MY_TELNETO"
        ),
        Tier.Content(
            null,
            baseCard.copy(
                subtitle = "Unlock all the extras when you spend just $300/year.",
                showButton = false
            ),
            null,
            null,
            "MY_TELNETO_PLUS"
        ),
        Tier.Content(
            null,
            baseCard.copy(
                subtitle = "Enjoy endless access to select drinks plus MyCrustwell+ perks.",
                ctaText = "Join Unlimited Sip Club"
            ),
            null,
            null,
            "MY_TELNETO_PLUS_SIP_CLUB"
        )
    )
}
/**
 * Sample benefits content, built positionally from the three sample tiers and the imported perks
 * list.
 */
private val benefitsDefault = Benefits.Content(
        "Benefits",
        "TAKE IT TO THE NEXT LEVEL",
        "Enjoy delicious benefits with every tier. For complete details, please [click here](www.crustwell.example).",
        "For more information on Crustwell Bakery’s policies, please view our [Terms & Conditions](www.crustwell.example).",
        benefitsPerk,
        "",
        "",
        tiers,
        {},
        true,
        true,
        emptyList(),
        0,
    )

/**
 * Every section checks its own part of content for null, so a null content still draws the
 * disclaimer (with empty text) and draws the rows if any are given.
 */
@Composable
fun BenefitsContent(
    content: Benefits.Content?,
    howItWorksContent: List<Benefits.RowData>?,
    onInfoTapped: OnInfoTappedReference,
) {
    // Remembered so the scroll position survives recomposition.
    val state = rememberScrollState()
    // The page count is read lazily from the cards list. Three cards give pages 0 to 2, and null
    // content or null cards give zero pages.
    val pagerState = rememberPagerState { content?.cards?.size ?: 0 }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(state),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Draws the perks section only when both content and its perks are non-null, together with
        // the left and right star images.
        content?.perks?.let {
            benefitsSection(
                content!!.starsLeftImageData,
                content!!.starsRightImageData,
                it,
            )
        }
        // The section is gated on tiers, but its pages come from cards, which fall back to an
        // empty list; a missing title or subtitle becomes an empty string.
        content?.tiers?.let {
            TiersLayout(
                starsLeft = content!!.starsLeftImageData,
                starsRight = content!!.starsRightImageData,
                title = content?.title ?: "",
                subtitle = content?.subtitle ?: "",
                tiers = content?.cards ?: emptyList(),
                pagerState = pagerState,

                )
        }
        // Drawn only when rows are supplied. The rows get the current pager page, so swiping to
        // the second tier card passes 1.
        howItWorksContent?.let {
            l(Modifier.fillMaxWidth(), dividerColor)
            HowItWorks(it, pagerState.currentPage, onInfoTapped)
        }
        // Always drawn at 13sp; links in the markdown use the link colour, and a null disclaimer
        // becomes empty text.
        Markdown(
            modifier = Modifier.padding(
                start = contentHorizontalPadding,
                top = disclaimerTopPadding,
                end = contentHorizontalPadding,
                bottom = disclaimerBottomPadding,
            ),
            markdown = content?.disclaimer ?: "",
            fontSize = 13.sp,
            textColor = disclaimerTextColor,
            linkColor = disclaimerLinkColor,
        )
    }

    // Moves the pager to the tier the content asks to show first.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when this enters composition and does not run again if
        // content later brings a different initialColumnIndex; a null index goes to page 0.
        pagerState.scrollToPage(content?.initialColumnIndex ?: 0)
    }
}

/** [BenefitsContent] in the compiled form the how-it-works content (Java) and the content lambdas call: the table rows, then the composer and flags. */
object HowItWorksScreenKt {
    /**
     * tableData is cast without checking element types, so a list holding other types fails only
     * when an element is read as Benefits.RowData.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun HowItWorksScreen(
        content: Benefits.Content?,
        tableData: List<*>?,
        onInfoTapped: OnInfoTappedReference,
        composer: androidx.compose.runtime.Composer?,
        changed: Int,
    ) = BenefitsContent(content, tableData as List<Benefits.RowData>?, onInfoTapped)
}
