/*
 * Resolves where the user came from using two flags: the cart flag wins when both are set, and
 * UNKNOWN is returned when neither is.
 */
package app.cart.source;

public final class CartRecentsResolver {
  public CartRecentsResolver(int i) {
    this();
  }

  private CartRecentsResolver() {}

  public static PreviousLocation resolve(boolean fromCart, boolean fromRecentsAndFavs) {
    if (fromCart) {
      return PreviousLocation.CART;
    } else if (fromRecentsAndFavs) {
      return PreviousLocation.RECENTS_AND_FAVS;
    }
    return PreviousLocation.UNKNOWN;
  }

}
