/*
 * Pairs an activity result code with an intent, sent as a sign-in effect.
 */
package com.telneto.bread.account.features.signin

import android.content.Intent

internal class SignInActivityResult(val resultCode: Int, val intent: Intent) : SignInEffect
