package app.accessibility

import android.os.Bundle

/** The arguments an accessibility action hands its [ViewCommand] (null when the action takes none). */
open class AccessibilityAction(val arguments: Bundle? = null)
