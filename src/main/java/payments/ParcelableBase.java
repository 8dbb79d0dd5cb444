/*
 * Empty abstract base that only marks subclasses as Android Parcelable.
 */
package payments;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
