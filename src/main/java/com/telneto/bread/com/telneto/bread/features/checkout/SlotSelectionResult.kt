package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.error.TelnetoException

/** The end of choosing a fulfilment slot: [exception] is null when the slot was saved. */
data class SlotSelectionResult(val exception: TelnetoException?)
