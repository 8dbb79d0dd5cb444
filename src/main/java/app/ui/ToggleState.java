/*
 * Keeps one boolean in two holders, an a1_2 and an n2_2, and setFlag writes the same value to both
 * so they stay equal.
 */
package app.ui;

import androidx.compose.runtime.n2_2;
import androidx.lifecycle.a1_2;

import app.orderui.ComposeUtils;

public final class ToggleState {
    public final a1_2 liveFlag;
    public final n2_2 composeFlag;

    public ToggleState() {
        this(false);
    }

    public ToggleState(boolean z) {
        this.liveFlag = new a1_2(Boolean.valueOf(z));
        Boolean value = (Boolean) liveFlag.d();
        // Starts from what liveFlag.d() returns, falling back to false on null.
        this.composeFlag = ComposeUtils.mutableStateOf(value != null ? value.booleanValue() : false);
    }

    public final void setFlag(boolean z) {
        this.liveFlag.k(Boolean.valueOf(z));
        n2_2 mutableBooleanState = this.composeFlag;
        Boolean boxedVal = Boolean.valueOf(z);
        mutableBooleanState.setValue(boxedVal);
    }
}
