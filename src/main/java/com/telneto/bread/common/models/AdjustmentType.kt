/*
 * Enumerates exactly two adjustment kinds, with no neutral or none value.
 */
package com.telneto.bread.common.models

enum class AdjustmentType {
    DOWNCHARGE,
    UPCHARGE
}
