package app.spans;

import android.widget.TextView;

/**
 * Render a plain String to a {@link TextView}.
 */
public abstract class TextRenderer {

    /**
     * Render the text to a TextView.
     *
     * @param textView The {@link TextView} to render the text on
     * @param text     Text to render
     */
    public abstract void render(TextView textView, String text);
}
