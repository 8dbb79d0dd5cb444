/*
 * Enumerates the three tier types; reordering the constants changes their ordinals.
 */
package com.telneto.bread.common.models.points

enum class TierType {
  MY_TELNETO,
  MY_TELNETO_PLUS,
  MY_TELNETO_PLUS_SIP_CLUB
}
