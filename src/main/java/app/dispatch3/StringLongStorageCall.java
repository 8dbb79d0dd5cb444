/*
 * Binds a String and a Long into a zero-argument function; invoke() passes both, string first, to
 * the push delivery provider, the push max provider or r1_2.a, chosen by selector.
 */
package app.dispatch3;

import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.r1_2;

import kotlin.jvm.functions.Function0;

public final class StringLongStorageCall
  implements Function0
{
	/**
	 * A boxed Long, so a null timestamp reaches the callee as is.
	 */
	public final Long timestamp;
	public final String name;
	// Chooses which call invoke() makes.
	public final int selector;

	public StringLongStorageCall(String name, Long timestamp, int selector) {
		super();
		this.selector = selector;
		this.name = name;
		this.timestamp = timestamp;
	}

	@Override
	public final Object invoke() {
		// 0 and 1 are matched exactly; every other value reaches r1_2.a.
		switch (this.selector) {
			case 0:
				return PushDeliveryDataStoreProvider$Companion.b(this.name, this.timestamp);
			case 1:
				return PushMaxDataStoreProvider$Companion.a(this.name, this.timestamp);
			default:
				return r1_2.a(this.name, this.timestamp);
		}
	}
}
