package com.telneto.bread.features.confirmcafe.composables

/**
 * Posted on the event bus once the chosen cafe and pickup time are confirmed with the back end;
 * [error] is null when the confirmation succeeded.
 */
data class CafeConfirmedEvent(val success: Boolean, val error: Throwable?)
