/*
 * Separates merchandise carousel entries from informational ones; CarouselDataItem keeps one in
 * carouselType.
 */
package com.telneto.bread.common.models.seasonal

enum class CarouselType {
  MERCHANDISE,
  INFORMATIONAL
}
