/*
 * Makes a WrapperView usable where the list expects Checkable rows, by delegating every check
 * operation to the item it wraps.
 */
package sticky.headers;

import android.content.Context;
import android.widget.Checkable;

import com.telneto.bread.sticky.WrapperView;

/**
 * Wrapper view that forwards the checked state to the wrapped item.
 */
public final class CheckableWrapperView extends WrapperView implements Checkable {
    @Override
    public final boolean isChecked() {
        // The item is cast on every call. If the wrapped item is not Checkable, each of these
        // methods throws ClassCastException.
        return ((Checkable) item).isChecked();
    }

    @Override
    public final void setChecked(boolean checked) {
        ((Checkable) item).setChecked(checked);
    }

    @Override
    public final void toggle() {
        // Goes through setChecked, so the flipped value lands on the wrapped item and no state is
        // kept in the wrapper.
        setChecked(!isChecked());
    }

    public CheckableWrapperView(Context context) {
        super(context);
    }
}
