/*
 * Defers one of seven static calls that each take the same LinkedHashMap; invoke() passes the
 * stored map to the call chosen by selector and returns its result. The constructor stores the map
 * reference itself, so changes made to that map before invoke() runs are what the callee sees.
 */
package app.dispatch3;

import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.SessionStorageDataStoreProvider$Companion;
import com.braze.storage.r1_2;
import com.braze.storage.z0_2;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class MapStorageCall
  implements Function0
{
	public final LinkedHashMap map;
	// Chooses which call invoke() makes.
	public final int selector;

	public MapStorageCall(LinkedHashMap map, int selector) {
		super();
		this.selector = selector;
		this.map = map;
	}

	@Override
	public final Object invoke() {
		// 0 to 5 are matched exactly; 6 and any other value go to h_2.a in the triggers managers
		// package.
		switch (this.selector) {
			case 0:
				return PushDeliveryDataStoreProvider$Companion.d(this.map);
			case 1:
				return PushMaxDataStoreProvider$Companion.c(this.map);
			case 2:
				return SessionStorageDataStoreProvider$Companion.c(this.map);
			case 3:
				return r1_2.a(this.map);
			case 4:
				return z0_2.a(this.map);
			case 5:
				return com.braze.triggers.managers.f_2.a(this.map);
			default:
				return com.braze.triggers.managers.h_2.a(this.map);
		}
	}
}
