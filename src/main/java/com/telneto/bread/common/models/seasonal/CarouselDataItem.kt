/*
 * Mutable carousel entry built from a Placard: the constructor stores the placard and copies its
 * name into headlineText, and the other fields keep their defaults until set later.
 */
package com.telneto.bread.common.models.seasonal

import com.telneto.bread.common.models.Placard

class CarouselDataItem(placard: Placard) {
  var placard: Placard? = placard
  var placardId: Int = 0
  var headline: String? = null
  var headlineText: String? = null
  var isSubscription: Boolean = false
  var carouselType: CarouselType? = null
  var descriptionLine1: String? = null
  var descriptionLine2: String? = null
  var textLabel: String? = null
  var textLink: String? = null
  var programOptionId: Int? = null
  var imageKey: String? = null
  var backgroundColor: String? = null
  var fontColor: String? = null
  /**
   * Unlike the other text fields, this starts as IN_SEASON rather than null.
   */
  var bugText: String? = "IN_SEASON"

  init {
    headlineText = placard.name
  }
}
