/*
 * CartRow for an upsell carousel with title, subcopy, price-and-calorie visibility flag, items and
 * refresh lambda.
 */
package app.cart.ui

import com.telneto.bread.features.cart.cartUpsellCarousel.CarouselViewLambda

data class CartUpsellData(
    val title: String,
    val subcopy: String,
    val isPriceAndCalShown: Boolean,
    val items: List<Any>,
    val cartRefresh: CarouselViewLambda,
) : CartRow
