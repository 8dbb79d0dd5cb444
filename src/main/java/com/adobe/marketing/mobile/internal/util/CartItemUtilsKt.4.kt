package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.Scaffold
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.cart.rewards.OfferCardState
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubStringCallback
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.ChallengePrimaryClickRef
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchCallback
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.LocationPermissionRequest
import app.challenge.ChallengeData
import app.challenge.DataCard
import app.cart.ui.UpsellCard
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles

@Composable
fun ContentColumn(content: @Composable () -> Unit) {
  // The horizontal padding is applied after fillMaxWidth, so children are inset from both edges of
  // the full width.
  Column(
    modifier =
      Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    content()
  }
}

@Composable
internal fun OffersAndChallenges(
  offers: List<OfferCardState>,
  talonOneChallenges: List<ChallengeData>,
  onPrimaryCtaClick: ChallengePrimaryClickRef,
  onChallengeClick: AccountHubStringCallback
) {

  // Modifier order matters here. The first bottom padding sits outside the background as a gap
  // below the section. The second padding is inside the coloured area and insets the content.
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = AppDimens.itemSpacing)
      .background(ColorParser.sectionBackground, RectangleShape)
      .padding(top = AppDimens.contentPadding, bottom = AppDimens.bottomPadding)
  ) {
    // The count covers both lists. For example, 2 offers and 3 challenges give a title count of 5,
    // even though they render in separate columns.
    SectionCard(
      title =
        stringResource(
          R.string.bonus_points_title_count,
          offers.size + talonOneChallenges.size),


      subtitle = stringResource(R.string.bonus_points_body)
    )
    Column(
      modifier = Modifier.fillMaxWidth().padding(top = AppDimens.itemSpacing).padding(horizontal = AppDimens.listPadding),
      verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
      horizontalAlignment = Alignment.Start
    ) {
      offers.forEach { RewardCard(state = it) }
    }
    // The challenge column is composed only when there are challenges, so an empty list adds no
    // extra top spacing.
    if (talonOneChallenges.isNotEmpty()) {
      Column(
        modifier =
          Modifier.fillMaxWidth().padding(start = AppDimens.listPadding, top = AppDimens.itemSpacing, end = AppDimens.listPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start
      ) {
        talonOneChallenges.forEach {
          // Both handlers forward the same actionRef; only the receiving callback differs between
          // the primary CTA and the card tap.
          DataCard(
            data = it,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
              onPrimaryCtaClick.invoke(it.actionRef)
            },
            onOfferClick = {
              onChallengeClick.invoke(it.actionRef)
            }
          )
        }
      }
    }
  }
}


@Composable
fun CafeSearchScreen(
  viewState: CafeSearchViewState,
  callback: CafeSearchCallback?,
  locationRequest: LocationPermissionRequest?
) {
  // The scaffold's inner padding is passed into the content so the search content is laid out
  // clear of the scaffold's bars.
  Scaffold(
    content = @Composable { innerPadding ->
      CafeSearchContent(viewState, innerPadding, callback, locationRequest)
    }
  )
}

@Composable
internal fun CartUpsell(data: UpsellCard) {
  // The context is read during composition because onClick is not a composable scope and cannot
  // read LocalContext itself.
  val context = LocalContext.current
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    UpsellHeaderBar()
    // The elevation reuses the item spacing dimension.
    Card(
      shape = RoundedCornerShape(8.dp),
      elevation = AppDimens.itemSpacing,
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 10.dp, top = 18.dp, end = 10.dp, bottom = 16.dp)
    ) {
      Column(
        modifier =
          Modifier.fillMaxWidth().padding(12.dp).padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
          ) {
            // Image Box
            OrderImage(
              imageUrl = data.imageUrl,
              modifier = Modifier.size(88.dp),
              contentDescription = data.title,
              koupIconSize = DpSize(28.dp, 38.dp),
              contentScale = ContentScale.Inside,
            )

            // weight(1f) gives this column the width left after the 88dp image and 16dp gap, so a
            // long title ellipsizes on one line instead of squeezing the image.
            Column(
              modifier = Modifier.weight(1f),
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.Start
            ) {
              // Title
              Text(
                text = data.title,
                modifier = Modifier
                  .padding(bottom = 4.dp)
                  .fillMaxWidth(),
                style = TextStyles.titleStyle.merge(
                  color = ColorParser.titleText
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
              )

              // A null or empty subtitle is skipped entirely, so no empty HTML block or extra
              // spacing is laid out.
              if (!data.subtitle.isNullOrEmpty()) {
                // The prominent markdown styles are scoped to the subtitle only and do not leak to
                // the rest of the card.
                CompositionLocalProvider(
                  LocalProminentMarkdownStyles provides ProminentMarkdownStyles.default
                ) {
                  TextHtml(
                    html = data.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyles.bodyStyle.merge(
                      fontWeight =FontWeight.Normal,
                      letterSpacing = 0.sp,
                      color = ColorParser.bodyText,
                    )
                  )
                }
              }
            }
          }
          Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
          ) {
            // The button appears only when a deeplink is present; otherwise the Box stays empty.
            val deeplink: ResourceProvider<String> = data.deeplink
            if (deeplink != null) {
              // The deeplink is resolved with the context at tap time, not during composition.
              androidx.compose.material3.Button(
                modifier =
                  Modifier.width(184.dp).padding(top = 16.dp),
                onClick = {
                  deeplink.invoke(context)
                    .openDeepLink(context)
                },
                shape = RoundedCornerShape(20.dp),
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.buttonColors(
                  containerColor = ColorParser.buttonBackground,
                  contentColor = ColorParser.buttonText,
                )
              ) {
                Text(
                  text = "Add Item To Meal",
                  modifier =
                    Modifier.padding(vertical = 16.dp).padding(end = 16.dp),
                  textAlign = TextAlign.Center
                )
              }
            }
          }
        }
      }
    }
  }
}

@Composable
fun UpsellHeaderBar() {
  // heightIn comes before padding, so the 40dp minimum includes the 10dp vertical padding. The
  // background comes first, so it fills that whole area.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(
        ColorParser.upsellHeaderBackground,
        RectangleShape
      )
      .heightIn(min = 40.dp)
      .padding(horizontal = 20.dp, vertical = 10.dp)
      .withTestTag("upsell_header_bar"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Text
    Text(
      text = stringResource(R.string.cart_upsell_header),
      modifier = Modifier
        .withTestTag("upsell_header_bar_title")
        .fillMaxWidth(),
      style = TextStyles.headerStyle.copy(color = ColorParser.upsellHeaderText),

      textAlign = TextAlign.Start

    )
  }
}
