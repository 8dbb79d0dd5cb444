/*
 * Carries the texts, option list and dismiss callback of a recovery prompt as one RecoveryUiState.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

class RecoveryPromptData(
    val eyebrow: String,
    val title: String,
    val contentDescription: String,
    val navigationItems: List<RecoveryOptionItem>,
    val onDismiss: () -> Unit
) : RecoveryUiState()
