/*
 * Binds a g_2 and a value into a zero-argument function; by selector, invoke() calls g0_2.a with
 * the preferences first, or o0_2.a or o0_2.b with the value first.
 */
package app.dispatch3;

import androidx.datastore.preferences.core.g_2;
import com.braze.storage.g0_2;
import com.braze.storage.o0_2;

import kotlin.jvm.functions.Function0;

public final class PreferencesValueCall
  implements Function0
{
	public final Object value;
	public final g_2 preferences;
	// Chooses which call invoke() makes.
	public final int selector;

	/**
	 * The two-argument form fixes selector at 0, so invoke() always reaches g0_2.a.
	 */
	public PreferencesValueCall(g_2 preferences, Object value) {
		super();
		this.selector = 0;
		this.preferences = preferences;
		this.value = value;
	}

	/**
	 * Parameter order is swapped relative to the two-argument constructor; with selector 0 both
	 * forms make the same call.
	 */
	public PreferencesValueCall(Object value, g_2 preferences, int selector) {
		super();
		this.selector = selector;
		this.value = value;
		this.preferences = preferences;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return g0_2.a(this.preferences, this.value);
			case 1:
				return o0_2.a(this.value, this.preferences);
			default:
				return o0_2.b(this.value, this.preferences);
		}
	}
}
