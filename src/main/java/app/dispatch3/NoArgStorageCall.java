/*
 * Holds only a selector and, on invoke(), makes one of thirty parameterless static calls on
 * storage provider classes, returning the result as an Object. Numbers are grouped by class: 0–1
 * server config, 2–3 session storage, 4–10 trigger data, 11 b_2, 12–14 f1_2, 15–16 h0_2, 17–19
 * j1_2, and 20–28 plus the default go to k2_2.
 */
package app.dispatch3;

import com.braze.storage.ServerConfigDataStoreProvider$Companion;
import com.braze.storage.SessionStorageDataStoreProvider$Companion;
import com.braze.storage.TriggerDataStoreProvider$Companion;
import com.braze.storage.f1_2;
import com.braze.storage.h0_2;
import com.braze.storage.j1_2;
import com.braze.storage.k2_2;

import kotlin.jvm.functions.Function0;

public final class NoArgStorageCall
  implements Function0
{
	// Chooses which call invoke() makes.
	public final int selector;

	/**
	 * No range check; values outside 0 to 28 are still accepted.
	 */
	public NoArgStorageCall(int selector) {
		super();
		this.selector = selector;
	}

	@Override
	public final Object invoke() {
		// Labels are out of numeric order, but a switch matches by value, so the order has no
		// effect; for example 14 reaches f1_2.d(), and 29 or -1 reach k2_2.P().
		switch (this.selector) {
			default:
				return k2_2.P();
			case 28:
				return k2_2.O();
			case 27:
				return k2_2.N();
			case 26:
				return k2_2.Q();
			case 25:
				return k2_2.x();
			case 24:
				return k2_2.c();
			case 23:
				return k2_2.b();
			case 22:
				return k2_2.h();
			case 21:
				return k2_2.S();
			case 20:
				return k2_2.R();
			case 13:
				return f1_2.b();
			case 12:
				return f1_2.a();
			case 14:
				return f1_2.d();
			case 16:
				return h0_2.b();
			case 15:
				return h0_2.a();
			case 19:
				return j1_2.c();
			case 18:
				return j1_2.b();
			case 17:
				return j1_2.a();
			case 11:
				return com.braze.storage.b_2.b();
			case 10:
				return TriggerDataStoreProvider$Companion.j();
			case 9:
				return TriggerDataStoreProvider$Companion.c();
			case 8:
				return TriggerDataStoreProvider$Companion.d();
			case 7:
				return TriggerDataStoreProvider$Companion.g();
			case 6:
				return TriggerDataStoreProvider$Companion.h();
			case 5:
				return TriggerDataStoreProvider$Companion.i();
			case 4:
				return TriggerDataStoreProvider$Companion.e();
			case 3:
				return SessionStorageDataStoreProvider$Companion.b();
			case 2:
				return SessionStorageDataStoreProvider$Companion.d();
			case 1:
				return ServerConfigDataStoreProvider$Companion.e();
			case 0:
				return ServerConfigDataStoreProvider$Companion.d();
		}
	}
}
