package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

/**
 * Holds one [value] that a callback reads later (the tagged callback's capture kind reads its
 * take-picture manager through it).
 */
class ConfirmationHolder(@JvmField val value: Any?)
