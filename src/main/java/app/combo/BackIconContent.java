/*
 * Shared two-argument Kotlin function taking a Composer and change flags: it either calls i2_2.a
 * with a painter for the back_dark drawable or calls composer.D().
 */
package app.combo;

import androidx.compose.foundation.i2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.b_2;

import com.telneto.bread.R;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconContent implements Function2 {

	public static final BackIconContent instance = new BackIconContent();


	@Override
	public final Object invoke(Object composerObject, Object changedFlags) {
		Composer composer = (Composer) composerObject;
		// Example: flags 3 give 3 & 11 = 3, not 2, so the painter branch runs without calling w().
		if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.w()) {
			i2_2.a(RecoveryUiKt.painterResource(R.drawable.back_dark, composer, 0), "", null, null, null, 0.0f, null, composer, 48 | b_2.$stable, 124);
		} else {
			composer.D();
		}
		return Unit.INSTANCE;
	}
}
