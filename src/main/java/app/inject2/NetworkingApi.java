/*
 * Names a subtype of a_2 that adds no members of its own.
 */
package app.inject2;

import com.stripe.android.core.networking.a_2;

public interface NetworkingApi extends a_2 {
}
