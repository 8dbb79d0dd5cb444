/*
 * Display contract built on show; showDefault$default calls it with some arguments fixed.
 */
package app.ui;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import x8.ConstantCallback;

public interface EmptyListView {
    static void showDefault$default(EmptyListView emptyListView, StringResource stringResource, List list, int divider, Function0 function0, Function0 function02, int mask) {
        // Only when bit 64 of mask is set does ConstantCallback(17) replace the caller's
        // function02; either way pbCallback gets a fresh ConstantCallback(16) and the title is
        // R.string.empty.
        if ((mask & 64) != 0) {
            function02 = new ConstantCallback(17);
        }
        emptyListView.show(stringResource, list, divider, R.string.empty, function0, new ConstantCallback(16), function02);
    }

    void show(StringResource stringResource, List list, int divider, int titleResId, Function0 nbCallback, Function0 pbCallback, Function0 neutralCallback);
}
