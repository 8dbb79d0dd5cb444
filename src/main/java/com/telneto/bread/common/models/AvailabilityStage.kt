/*
 * Product availability stages; STANDARD has empty display text, others show a label.
 */
package com.telneto.bread.common.models

enum class AvailabilityStage(val displayText: String) {
    SEASONAL("OUT OF SEASON"),
    RETIRED("RETIRED"),
    STANDARD("")
}
