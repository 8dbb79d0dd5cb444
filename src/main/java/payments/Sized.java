/*
 * Parcelable contract reporting whether its contents are empty and their size.
 */
package payments;

import android.os.Parcelable;

public interface Sized extends Parcelable {
    boolean isEmpty();

    int getSize();
}
