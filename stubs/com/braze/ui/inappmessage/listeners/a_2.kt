// Stand-in for the shrunk class under which the first commit's compiled code keeps its argument-free
// lambdas that capture nothing (a modal's dismiss, a drawer's secondary action), one instance per kind.
package com.braze.ui.inappmessage.listeners

/**
 * The first commit's empty lambdas (kinds 16–20: sign-in modal dismiss and cancel, e-mail check
 * callback, post-registration banner buttons): calling one does nothing.
 */
class a_2(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
