/*
 * Compose content lambda that renders the image of an order-confirmation content card. It reads
 * the card's image data and builds a modifier from two SizeKt calls, a click handler and
 * semantics, each tied to the card. It then passes the image data, modifier and a ContentScale to
 * renderImageOrFallback. Every invocation returns Unit.
 */
package app.orderconfirmation;

import android.os.Parcelable;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import app.combo.ActionLambda;

import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardBraze;
import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderConfirmationBody implements Function2 {
  public final OrderConfirmationContentCardBraze state;

  public OrderConfirmationBody(OrderConfirmationContentCardBraze state) {
    this.state = state;
  }

  @Override
  public final Object invoke(Object $composer, Object $changed) {
    Composer composer = (Composer) $composer;
    int changed = ((Number) $changed).intValue();
    // For example, changed = 2 gives (2 & 0xb) == 2, so if composer.w() also returns true, only
    // D() runs and no image is emitted. A value such as 3 gives 3 and always renders.
    if ((changed & 0xb) == 2 && composer.w()) {
      composer.D();
    } else {
      OrderConfirmationContentCardBraze card = state;
      AsyncImageData imageData = card.getImageData();
      Modifier modifier = Modifier.H0;
      // The click action is an ActionLambda bound to this card with the argument 27. The size
      // modifiers are applied before the click handler wraps them.
      modifier = ModifierExtensionsKt.clickableWithInteraction(SizeKt.q(SizeKt.d(modifier, 1.0F), null, 3), false, (kotlin.jvm.functions.Function0) new ActionLambda(card, 27), composer, 6, 3);
      // Semantics are layered after the click modifier, from a LambdaDispatcher built with the
      // same card and 2.
      modifier = SemanticsModifierKt.semantics(modifier, false, new LambdaDispatcher(card, 2));
      ContentScale.Companion_2.getClass();
      ContentScale scale = ContentScale.Companion.b();
      Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
      // Only image data, modifier and scale are supplied; the remaining parameters get null or
      // 0.0F, followed by the int arguments 392 and 504.
      RemoteImageKt.renderImageOrFallback(imageData, modifier, scale, null, null, null, 0.0F, null, null, composer, 392, 504);
    }
    return Unit.INSTANCE;
  }
}
