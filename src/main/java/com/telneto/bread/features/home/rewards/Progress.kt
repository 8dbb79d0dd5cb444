/*
 * Holds a current value against a total, with two subtext strings.
 */
package com.telneto.bread.features.home.rewards

data class Progress(val subtextHighlighted: String, val subtextSuffix: String, val currentValue: Double, val total:Double)
