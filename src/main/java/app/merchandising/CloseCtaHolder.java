/*
 * Holds one static o_2 wrapping CloseCtaContent.INSTANCE, which is the close content in
 * RecoveryScreenContent.
 */
package app.merchandising;

import r1.o_2;

public final class CloseCtaHolder {
	public static final CloseCtaHolder INSTANCE = new CloseCtaHolder();
	public static final o_2 closeCtaLambda = new o_2(1740557185, CloseCtaContent.INSTANCE, false);
}
