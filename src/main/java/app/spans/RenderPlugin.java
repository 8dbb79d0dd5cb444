/*
 * Offers four hooks with empty defaults, so a subclass overrides only the ones it needs.
 * SpannedTextRenderer calls beforeSetText on every plugin before TextView.setText and afterSetText
 * after it.
 */
package app.spans;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public abstract class RenderPlugin {
    public void configureRenderers(RendererRegistry registry) {
    }

    public void configureParser(ParserRegistry registry) {
    }

    /**
     * currentOutput is the builder about to be set, so changes made to it here show up in the
     * TextView.
     */
    public void beforeSetText(TextView textView, SpannableStringBuilder currentOutput) {
    }

    public void afterSetText(TextView textView) {
    }
}
