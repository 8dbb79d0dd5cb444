/*
 * Renders the shared PasswordUtils password form in a ComposeView. setUpPasswordView first adjusts
 * the form's value and then sets the content to a Column that renders the form's steps.
 */
package com.telneto.bread.account.views

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.account3.PasswordUtils

@Composable
fun SignUpSetPasswordLayout() {
    Column(modifier = Modifier) {
        PasswordUtils.passwordForm.renderSteps()
    }
}

fun setUpPasswordView(
    composeView: ComposeView,
    topHeader: String?
) {
    val passwordForm = PasswordUtils.passwordForm
    val fieldData = passwordForm.readField("password")
    // a given value replaces the stored one; otherwise a stored password is cleared
    if (topHeader != null) {
        passwordForm.setValue(topHeader)
    } else if (!fieldData.isBlank()) {
        passwordForm.setValue("")
    }
    // Content is set after the value change, so the first render already reads the updated form.
    composeView.setContent {
        SignUpSetPasswordLayout()
    }
}
