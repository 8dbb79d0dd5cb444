package com.telneto.bread.com.telneto.bread.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2

class CrashlyticsTree: Logger2.Tree() {
    override fun log(priority: Int, message: String, t: Throwable?) {
        // Only warnings and errors that carry a throwable are reported
        if (t == null || (priority != Log.WARN && priority != Log.ERROR)) {
            return
        }
        // Only the throwable is recorded; the message and priority are not sent.
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
