// Stand-in for Braze's geofence model (BrazeGeofence), which the geofence log lines name. Braze's geofences are not
// on the build.
package com.braze.models

/** A geofence Braze monitors. */
open class BrazeGeofence
