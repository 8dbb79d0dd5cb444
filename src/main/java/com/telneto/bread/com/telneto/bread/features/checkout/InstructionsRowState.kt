/*
 * Pairs an instructions string with the no-argument callback for its click.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

data class InstructionsRowState(
    val instructions: String,
    val onClick: () -> Unit
)
