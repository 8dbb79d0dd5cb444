/*
 * Compose content lambda that shows one of two order-confirmation tabs, chosen by the state's
 * selectedTabIndex. Tab 0 shows the cafe's name, address and frontage image with call and
 * directions handlers. Tab 1 shows RatingScreen with pickup data, the flags value and a star-click
 * handler. Each branch sits between a composer.W call with its own integer key and a composer.N
 * call.
 */
package app.orderconfirmation;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.views.orderconfirmation.CallCafeHandler;
import com.telneto.bread.views.orderconfirmation.DirectionsHandler;
import com.telneto.bread.views.orderconfirmation.OrderConfirmationState;
import com.telneto.bread.views.orderconfirmation.StarClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderConfirmationContent2 implements Function2 {
  public final OrderConfirmationState state;

  /**
   * Despite its name, this field holds the call-cafe handler given to ArriveAtCafe.
   */
  public final CallCafeHandler onClick;

  /**
   * Despite its name, this holds the directions handler given to ArriveAtCafe.
   */
  public final DirectionsHandler onBack;

  public final int flags;

  /**
   * Despite its name, this holds the star-click handler given to RatingScreen.
   */
  public final StarClickHandler modifier;

  public OrderConfirmationContent2(OrderConfirmationState state, CallCafeHandler onClick,
      DirectionsHandler onBack, int flags, StarClickHandler modifier) {
    this.state = state;
    this.onClick = onClick;
    this.onBack = onBack;
    this.flags = flags;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object $composer, Object $changed) {
    Composer composer = (Composer) $composer;
    int changed = ((Number) $changed).intValue();
    // With changed = 2, (2 & 0xb) == 2, so if composer.w() returns true, only D() runs and no tab
    // is shown.
    if ((changed & 0xb) == 2 && composer.w()) {
      composer.D();
    } else {
      OrderConfirmationState currentState = state;
      // Index 0 and 1 render content; any other index, for example 2 or -1, falls to the default
      // branch.
      switch (currentState.selectedTabIndex) {
        case 0 -> {
          composer.W(1627521449);
          Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
          CallCafeHandler callHandler = onClick;
          DirectionsHandler directionsHandler = onBack;
          AsyncImageData frontageImage = currentState.frontageImage;
          // The trailing 512 is passed as ArriveAtCafe's int argument after the composer.
          ArriveAtCafeKt.ArriveAtCafe(currentState.name, currentState.address, frontageImage, callHandler, directionsHandler, composer, 512);
          composer.N();
        }
        case 1 -> {
          composer.W(1627923798);
          HowToPickUpData howToPickUpData = currentState.howToPickUpData;
          StarClickHandler starClickHandler = modifier;
          // The stored flags value is passed straight through to RatingScreen, together with the
          // pickup data and the star-click handler.
          RatingScreenKt.RatingScreen(howToPickUpData, flags, starClickHandler, composer, 8);
          composer.N();
        }
        // Unknown tab indexes still make the W and N calls with their own key but emit no content.
        default -> {
          composer.W(1628204007);
          composer.N();
        }
      }
    }
    // Both branches end here and return Unit, as Function2 requires a value.
    return Unit.INSTANCE;
  }
}
