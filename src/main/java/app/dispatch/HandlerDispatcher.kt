package app.dispatch

import android.os.Handler

/** Runs delayed work on [handler]; a pending post is cancelled by removing its runnable from it. */
class HandlerDispatcher(val handler: Handler)
