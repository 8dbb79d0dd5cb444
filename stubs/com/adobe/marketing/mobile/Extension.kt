// Stand-in for the Adobe SDK's Extension base: an extension the event hub hands events to once it is ready.
package com.adobe.marketing.mobile

abstract class Extension {
    /** Whether the extension can take [event] now. */
    open fun readyForEvent(event: Event): Boolean = true
}
