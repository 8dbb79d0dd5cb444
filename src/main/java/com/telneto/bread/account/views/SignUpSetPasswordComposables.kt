/*
 * Wraps SignUpSetPasswordLayout in a composable lambda that takes no arguments.
 */
package com.telneto.bread.account.views

import androidx.compose.runtime.Composable

val passwordLambda = @Composable {
    SignUpSetPasswordLayout()
}
