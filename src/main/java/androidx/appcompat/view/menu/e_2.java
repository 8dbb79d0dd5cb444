package androidx.appcompat.view.menu;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;

import com.telneto.bread.R;
import com.telneto.bread.common.views.DidYouMeanDialogFragment;

/**
 * A layout listener the screens add under this shrunk name; kind 2: once the "did you mean"
 * dialog's list has laid out, the selected row's radio button is checked (the first row until the
 * user picks another), and the listener removes itself.
 */
public final class e_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final int kind;

    public e_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind == 2) {
            DidYouMeanDialogFragment dialog = (DidYouMeanDialogFragment) owner;
            dialog.addressList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (dialog.addressAdapter == null || dialog.addressAdapter.getCount() == 0) {
                return;
            }
            View row = dialog.getItemView(dialog.addressAdapter.selectedIndex);
            RadioButton radioButton = row.findViewById(R.id.radio_button);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        }
    }
}
