package com.telneto.bread.common.utils

import android.content.Context
import android.view.View
import android.view.autofill.AutofillManager
import javax.inject.Inject

class AutofillHelper @Inject constructor() {
    companion object {

        /**
         * Requests autofill for the provided [view] if the autofill service is enabled.
         *
         * @param view The view for which autofill should be requested.
         * @param context The context required to access system services.
         */
        fun requestAutofillIfEnabled(view: View, context: Context) {
            // May be null; comparing isEnabled with true treats null the same as disabled, so no
            // request is made.
            val manager: AutofillManager? = context.getSystemService(AutofillManager::class.java)
            if (manager?.isEnabled == true) {
                manager.requestAutofill(view)
            }
        }
    }
}
