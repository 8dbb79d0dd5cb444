/*
 * Holds a label and a cancellation-drawer reference; toString prints both under the name Action.
 */
package app.subscriptions.ui

import com.telneto.bread.feature__subscriptions.screens.management.OpenCancellationDrawerReference

data class ActionLink(val label: String, val onClick: OpenCancellationDrawerReference) {
    override fun toString(): String = "Action(label=$label, onClick=$onClick)"
}
