/*
 * Mutable holder of carousel items split into morning, afternoon and evening lists, each possibly
 * null.
 */
package com.telneto.bread.common.models.seasonal

import androidx.annotation.Keep

@Keep
data class CarouselData(
  var morning: ArrayList<CarouselDataItem>?,
  var afternoon: ArrayList<CarouselDataItem>?,
  var evening: ArrayList<CarouselDataItem>?
)
