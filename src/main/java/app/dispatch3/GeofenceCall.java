/*
 * Defers a call on a BrazeGeofence: invoke() hands the stored geofence to one of two static
 * methods picked by selector.
 */
package app.dispatch3;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;
import com.braze.storage.j1_2;

import kotlin.jvm.functions.Function0;

public final class GeofenceCall
  implements Function0
{
	public final BrazeGeofence geofence;
	// Chooses which call invoke() makes.
	public final int selector;

	public GeofenceCall(BrazeGeofence geofence, int selector) {
		super();
		this.selector = selector;
		this.geofence = geofence;
	}

	@Override
	public final Object invoke() {
		// Only 0 reaches j1_2.a; the default label is written first but still matches every other
		// value, for example 1.
		switch (this.selector) {
			default:
				return BrazeGeofenceManager.m(this.geofence);
			case 0:
				return j1_2.a(this.geofence);
		}
	}
}
