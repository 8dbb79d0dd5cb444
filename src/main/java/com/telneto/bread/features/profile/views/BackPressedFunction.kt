package com.telneto.bread.features.profile.views

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference that calls onBackPressed on the bound UserPreferencesActivity.
 */
class BackPressedFunction(boundReceiver: Any?) : FunctionReferenceImpl(
    0,
    boundReceiver,
    UserPreferencesActivity::class.java,
    "onBackPressed",
    "onBackPressed()V",
    0
), () -> Unit {

    override fun invoke() {
        (this.receiver as UserPreferencesActivity).onBackPressed()
    }
}
