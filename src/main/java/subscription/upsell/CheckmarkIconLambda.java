/*
 * Draws the ic_white_checkmark drawable through i2_2.a with a null description and the modifier
 * q_2.s(Modifier.H0, 5). The single shared instance is wrapped as
 * ComposableLambdas.checkmarkLambda.
 */
package subscription.upsell;

import androidx.compose.foundation.i2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.telneto.bread.R;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckmarkIconLambda implements Function2 {
  public static final CheckmarkIconLambda instance = new CheckmarkIconLambda();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // The drawing is skipped only when (flags & 11) == 2 and composer.w() is true. For example,
    // flags 2 with w() true calls composer.D(), while flags 3 draws.
    if ((((Number) obj2).intValue() & 11) != 2 || !composer.w()) {
      androidx.compose.ui.graphics.painter.b_2 painter =
          RecoveryUiKt.painterResource(R.drawable.ic_white_checkmark, composer, 0);
      Modifier b = q_2.s(Modifier.H0, 5);
      a3.g_2 i = a3.h_2.b;
      i2_2.a(painter, null, b, null, null, 0.0f, null, composer,
          androidx.compose.ui.graphics.painter.b_2.$stable | 432, 120);
    } else {
      composer.D();
    }
    return Unit.INSTANCE;
  }

}
