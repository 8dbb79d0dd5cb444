/*
 * Defers a call on a b_2: invoke() passes the stored instance to b_2.a for selector 0 and to b_2.b
 * for any other value.
 */
package app.dispatch3;

import com.braze.storage.b_2;

import kotlin.jvm.functions.Function0;

public final class StorageHandleCall
  implements Function0
{
	public final b_2 storage;
	// Chooses which call invoke() makes.
	public final int selector;

	public StorageHandleCall(b_2 storage, int selector) {
		super();
		this.selector = selector;
		this.storage = storage;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return b_2.a(this.storage);
			default:
				return b_2.b(this.storage);
		}
	}
}
