package com.telneto.bread.views.accounthub

/**
 * One call to action under the rewards screen: its text, the text read out for it, and what a tap
 * does.
 */
data class CtaData(
    val text: String,
    val contentDescription: String,
    val onClick: () -> Unit,
)
