/*
 * Defers a call that takes a DataStoreKey: invoke() passes the stored key to one of two
 * ServerConfigDataStoreProvider$Companion methods chosen by selector.
 */
package app.dispatch3;

import com.braze.enums.DataStoreKey;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class KeyStorageCall
  implements Function0
{
	public final DataStoreKey key;
	// Chooses which call invoke() makes.
	public final int selector;

	public KeyStorageCall(DataStoreKey key, int selector) {
		super();
		this.selector = selector;
		this.key = key;
	}

	@Override
	public final Object invoke() {
		// 0 selects g; any other value selects c.
		switch (this.selector) {
			case 0:
				return ServerConfigDataStoreProvider$Companion.g(this.key);
			default:
				return ServerConfigDataStoreProvider$Companion.c(this.key);
		}
	}
}
