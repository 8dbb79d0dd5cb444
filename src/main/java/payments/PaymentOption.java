/*
 * Parcelable option with a settable label that can produce copies of itself.
 */
package payments;

import android.os.Parcelable;

public interface PaymentOption extends Parcelable {

    String getValue();

    String getDisplayName();

    void setLabel(String label);

    PaymentOption copy();
}
