/*
 * Serializable holder pairing an integer navbar title with a current password.
 */
package com.telneto.bread.features.resetpassword

import java.io.Serializable

data class ResetPasswordData(
    val navbarTitle: Int,
    val currentPassword: String,
) : Serializable
