/*
 * Supplies objects to MyInformationEditFragment by mode. Mode 0 returns its parentFragmentManager,
 * and any other mode returns a new ConfirmationDialog built on its context.
 */
package com.telneto.bread.features.profile.views

import com.telneto.bread.common.utils.ConfirmationDialog

class ProfileDependencyProvider(
    val owner: MyInformationEditFragment,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (mode) {
            0 -> owner.parentFragmentManager
            1 -> ConfirmationDialog(owner.context)
            else -> ConfirmationDialog(owner.context)
        }
}
