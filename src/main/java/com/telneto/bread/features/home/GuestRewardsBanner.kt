/*
 * Wraps an optional join card as a JoinCardBase, passing its card data (null when the card is
 * null) with false and 0.
 */
package com.telneto.bread.features.home

import com.telneto.bread.common.models.home.JoinCyreRixCard
import com.telneto.bread.common.models.home.getCardData
import com.telneto.bread.common.utils.ImageLoader

data class GuestRewardsBanner(val card: JoinCyreRixCard?, val imageLoader: ImageLoader?) : JoinCardBase(card?.getCardData(imageLoader), false, 0)
