/*
 * Enum of the two values that a RuleSet's nullable type field can take.
 */
package com.telneto.bread.common.models

enum class RuleSetType {
    RTI,
    STATIC,
}
