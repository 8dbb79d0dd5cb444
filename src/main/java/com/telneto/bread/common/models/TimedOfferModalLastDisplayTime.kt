/*
 * Wraps a non-null list of Attribute entries used as the display record.
 */
package com.telneto.bread.common.models

data class TimedOfferModalLastDisplayTime(
    val attributes: List<Attribute>
)
