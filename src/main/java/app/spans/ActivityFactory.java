package app.spans;

import android.text.SpannableStringBuilder;

/**
 * The spannable text a render produces. SpanBuilder copies the spans of one of these in reverse
 * order, because they were set newest first.
 */
public final class ActivityFactory extends SpannableStringBuilder {
    public ActivityFactory(CharSequence text) {
        super(text);
    }
}
