/*
 * Binds a DataStoreKey and a value of any type into a zero-argument function; invoke() passes
 * both, key first, to DataStoreProvider.g or DataStoreProvider.a depending on selector.
 */
package app.dispatch3;

import com.braze.enums.DataStoreKey;
import com.braze.storage.DataStoreProvider;

import kotlin.jvm.functions.Function0;

public final class KeyedStorageCall
  implements Function0
{
	public final DataStoreKey key;
	/**
	 * Held as Object, so a value of any type is passed along without a cast.
	 */
	public final Object value;
	// Chooses which call invoke() makes.
	public final int selector;

	public KeyedStorageCall(DataStoreKey key, Object value, int selector) {
		super();
		this.selector = selector;
		this.key = key;
		this.value = value;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return DataStoreProvider.g(this.key, this.value);
			default:
				return DataStoreProvider.a(this.key, this.value);
		}
	}
}
