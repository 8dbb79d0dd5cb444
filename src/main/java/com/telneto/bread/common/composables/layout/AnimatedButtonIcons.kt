/*
 * Pairs two nullable Int values, static and animated, which TextFieldContent receives as its
 * buttonIcons argument.
 */
package com.telneto.bread.common.composables.layout

data class AnimatedButtonIcons(
	val static: Int?,
	val animated: Int?
)
