/*
 * Captures text, font size, click handler and text style, and on each invoke calls
 * TextComposablesKt.TextButton with them, the Composer and a changed word computed from the
 * constant 1. No modifier and no flag field are stored.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;

import app.orderui.ComposeUtils;
import app.text.style.LocaleListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SimpleTextLambda implements Function2 {
    public final String text;
    public final long fontSize;
    public final Function0 onClick;
    public final LocaleListHolder textStyle;

    public SimpleTextLambda(String text, long fontSize, Function0 onClick, LocaleListHolder textStyle, int changed) {
        this.text = text;
        this.fontSize = fontSize;
        this.onClick = onClick;
        this.textStyle = textStyle;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer)changedFlags).intValue();
        String text = this.text;
        long fontSize = this.fontSize;
        Function0 onClick = this.onClick;

        LocaleListHolder textStyle = this.textStyle;
        // The input is constant, so every invocation supplies the same changed value regardless of
        // the incoming flag argument.
        int changed = ComposeUtils.updateChangedFlags(1);

        TextComposablesKt.TextButton(text, fontSize, onClick, textStyle, currentComposer, changed);
        return Unit.INSTANCE;
    }
}
