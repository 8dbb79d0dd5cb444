package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.orderui.ComposeUtils;
import app.ui.components.SodiumTextSize;
import app.ui.components.SodiumWarningView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Keeps the arguments of SodiumWarningView.ShowSodiumWarning so a recomposition can repeat the call. */
public final class ComposeLambda implements Function2 {
    private final long color;
    private final SodiumTextSize textSize;
    private final Modifier modifier;
    private final int changed;
    private final int defaults;

    public ComposeLambda(long color, SodiumTextSize textSize, Modifier modifier, int changed, int defaults) {
        this.color = color;
        this.textSize = textSize;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        SodiumWarningView.ShowSodiumWarning(color, textSize, modifier, (Composer) composer,
                ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
