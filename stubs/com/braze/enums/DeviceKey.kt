// Stand-in for Braze's DeviceKey: a device property, named in its log lines.
package com.braze.enums

/** A device property. */
open class DeviceKey
