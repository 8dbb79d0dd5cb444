/*
 * Holds static singletons, including an o_2 built around BackIconContent's shared instance.
 */
package app.combo;

import r1.o_2;

public final class ComposableSingletons {

	public static final ComposableSingletons instance = new ComposableSingletons();
	public static final o_2 backIconComposable = new o_2(-1496440097, BackIconContent.instance, false);

}
