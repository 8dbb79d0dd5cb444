/*
 * Wraps a TelnetoException as a SignInEffect, exposing it through exception.
 */
package com.telneto.bread.account.features.signin

import com.telneto.bread.common.error.TelnetoException

class SignInErrorState(val exception: TelnetoException) : SignInEffect
