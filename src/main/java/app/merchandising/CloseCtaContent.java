/*
 * A single shared Function2 that draws the green close icon in Compose. When the call is not
 * skipped, it loads R.drawable.close_green through RecoveryUiKt.painterResource. It hands that to
 * i2_2.a with the content description "close CTA" and a modifier built by SizeKt.l with 8.
 * CloseCtaHolder wraps INSTANCE, and RecoveryScreenContent passes that wrapper as the content of
 * its close element.
 */
package app.merchandising;

import androidx.compose.foundation.i2_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.b_2;

import com.telneto.bread.R;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseCtaContent implements Function2 {
	public static final CloseCtaContent INSTANCE = new CloseCtaContent();

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer $composer = (Composer) composerObject;
		// A change-flags argument that is not a Number fails here with ClassCastException before
		// anything is drawn.
		int $changed = ((Number) changedObject).intValue();
		// Skip when the inputs are unchanged and the composer allows skipping
		if (($changed & 0xb) == 2 && $composer.w()) {
			$composer.D();
		} else {
			Modifier.Companion modifier = Modifier.H0;
			a3.g_2 alignment = a3.h_2.b;
			Modifier modifier1 = SizeKt.l(modifier, 8);
			i2_2.a(RecoveryUiKt.painterResource(R.drawable.close_green, $composer, 0), "close CTA", modifier1, null, null,
					0.0F, null, $composer, b_2.$stable | 0x1b0, 120);
		}
		return Unit.INSTANCE;
	}
}
