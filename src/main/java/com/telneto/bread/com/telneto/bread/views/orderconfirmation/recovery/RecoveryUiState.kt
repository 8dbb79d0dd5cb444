package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

/**
 * What the order-recovery prompt shows; [RecoveryPromptData] is the variant that holds a prompt.
 */
abstract class RecoveryUiState
