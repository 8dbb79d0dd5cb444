/*
 * Abstract Parcelable holding one TipOptionItem, fixed at construction in a final field.
 */
package payments;

import android.os.Parcelable;

public abstract class ParcelableWrapper implements Parcelable {

    public final TipOptionItem wrapped;

    public ParcelableWrapper(TipOptionItem paymentMethodTypes) {
        wrapped = paymentMethodTypes;
    }

}
