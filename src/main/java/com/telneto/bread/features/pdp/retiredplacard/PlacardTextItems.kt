/*
 * Builds one of two lazy-list text blocks from the placard view state, picked by kind. Kind 0
 * gives the header: a full-width column on the header background holding an optional outlined
 * reason label, title and description between two spacers. Any other kind gives the
 * recommendations heading and description with 16 dp padding. Each text is drawn only when its
 * field is non-null.
 */
package com.telneto.bread.features.pdp.retiredplacard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors
import com.telneto.bread.common.composables.layout.addHeightSpacer
import app.ui.typography.AppTypography

/**
 * The block is returned as a lambda and reads placardState only when it is composed.
 */
internal fun PlacardTextItems(
  placardState: RetiredPlacardViewState?,
  kind: Int
): @Composable LazyItemScope.() -> Unit = {
  when (kind) {
    0 -> {
      Column(
        modifier = Modifier
          .background(AppColors.headerBackground)
          .fillMaxWidth()
          .padding(horizontal = 16.dp)
      ) {
        addHeightSpacer()
        // The label gets a 1 dp accent border and a matching 4 dp rounded clip, then 4 dp inner
        // padding, so the text sits inside the outline.
        placardState?.retiredReasonLabel?.let { retiredReasonLabel ->
          Text(
            modifier = Modifier
              .border(BorderStroke(1.dp, AppColors.accent), RoundedCornerShape(4.dp))
              .clip(RoundedCornerShape(4.dp))
              .padding(4.dp),
            color = AppColors.accent,
            style = AppTypography.overlineLarge,
            text = retiredReasonLabel
          )
        }
        placardState?.productTitle?.let { productTitle ->
          Text(
            color = AppColors.titleText,
            style = AppTypography.headingLarge,
            text = productTitle
          )
        }
        placardState?.productDescription?.let { productDescription ->
          Text(
            color = AppColors.bodyText,
            style = AppTypography.bodyLarge,
            text = productDescription
          )
        }
        addHeightSpacer()
      }
    }
    else -> {
      Column(
        modifier = Modifier
          .padding(horizontal = 16.dp, vertical = 16.dp)
      ) {
        // Unlike the header branch, this branch requires placardState to be non-null. A null state
        // throws NullPointerException.
        placardState!!.recommendationsTitle?.let { recommendationsTitle ->
          Text(
            color = AppColors.titleText,
            style = AppTypography.titleLarge,
            text = recommendationsTitle
          )
        }
        // No null check is needed here because the smart cast from the !! above carries over.
        placardState.recommendationsDescription?.let { recommendationsDescription ->
          Text(
            color = AppColors.bodyText,
            style = AppTypography.bodyMedium,
            text = recommendationsDescription
          )
        }
      }
    }
  }
}
