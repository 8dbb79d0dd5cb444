/*
 * Holds composable lambdas for recovery rows. The public lambda renders a RecoveryOptionItem as a
 * clickable text row. The private lambdas draw fixed rows whose click or change handlers are
 * empty.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.runtime.Composable

object RecoveryComposables {
    /**
     * Passes the item's text and action straight to the row; infoAction is not used here.
     */
    val blankContentOne: @Composable (RecoveryOptionItem) -> Unit = {
        ClickableTextRow(text = it.text, onClick = it.action)
    }

    private val reportIssueContent: @Composable () -> Unit = {
        ClickableTextRow(text = "I need to report an issue with my order", onClick = {})
    }

    private val checkedItemContent: @Composable () -> Unit = {
        ItemCheckboxRow(checked = true) {
        }
    }

    private val uncheckedItemContent: @Composable () -> Unit = {
        ItemCheckboxRow(checked = false) {
        }
    }
}
