/*
 * Abstract Parcelable exposing a type string and an untyped item list to callers.
 */
package payments;

import android.os.Parcelable;

import java.util.List;

public abstract class PaymentMethodBase implements Parcelable {
    private PaymentMethodBase() {
    }

    public abstract List getItems();

    public abstract String getType();
}
