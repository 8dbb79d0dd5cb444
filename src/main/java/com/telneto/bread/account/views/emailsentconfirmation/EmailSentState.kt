/*
 * Immutable screen state holding a description string resource and the three actions the screen
 * can trigger.
 */
package com.telneto.bread.account.views.emailsentconfirmation

import com.telneto.bread.common.extensions.StringResource

data class EmailSentState(
    val description: StringResource,
    val startOrdering: () -> Unit,
    val contactSupport: () -> Unit,
    val openEmail: () -> Unit
)
