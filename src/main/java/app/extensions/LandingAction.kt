package app.extensions

import com.telneto.bread.feature__subscriptions.screens.landing.ToManagementScreenReference

/** Labeled action with its click handler. */
data class Action(val label: String, val onClick: ToManagementScreenReference)
