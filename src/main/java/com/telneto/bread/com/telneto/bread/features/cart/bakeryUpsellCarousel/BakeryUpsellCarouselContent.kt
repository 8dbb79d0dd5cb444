/*
 * Renders the bakery upsell carousel data as its title stacked over its subcopy in a Column, with
 * BakeryUpsellCarouselContent passing the data straight to UpsellContent.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.cart.ui.BakeryCartUpsellCarouselData

@Composable
fun BakeryUpsellCarouselContent(data: BakeryCartUpsellCarouselData) {
    UpsellContent(dataToShow = data)
}

@Composable
fun UpsellContent(dataToShow: BakeryCartUpsellCarouselData) {
    Column {
        Text(text = dataToShow.title)
        Text(text = dataToShow.subcopy)
    }
}
