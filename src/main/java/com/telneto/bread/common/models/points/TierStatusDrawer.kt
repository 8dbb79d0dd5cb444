/*
 * Immutable holder for a tier status drawer's texts and tier list; every property is nullable, so
 * callers must handle absent values.
 */
package com.telneto.bread.common.models.points

data class TierStatusDrawer(val title: String?,
                            val subtitle: String?,
                            val subtitleHighlightText: String?,
                            val ctaText: String?,
                            val tierTag: String?,
                            val tiers: List<StatusDrawerTier>?)
