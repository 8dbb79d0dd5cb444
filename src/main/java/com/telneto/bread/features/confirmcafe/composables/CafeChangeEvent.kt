package com.telneto.bread.features.confirmcafe.composables

/**
 * Posted when the guest asks to change the cafe from the confirm-cafe screen; handed to the
 * screen's change callback while its confirm state holds true.
 */
class CafeChangeEvent
