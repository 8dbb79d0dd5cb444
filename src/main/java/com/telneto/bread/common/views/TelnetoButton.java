/*
 * Button that receives a FontManager and a TextRenderer from the app component in an instance
 * initializer. The two attribute-taking constructors apply fonts from XML attributes.
 * setEnabledState switches between active and inactive colors and backgrounds together with the
 * enabled and clickable state. setMarkdownText hands text to the injected renderer.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telneto.bread.R;
import com.telneto.bread.common.utils.FontManager;
import app.injection.AppGlobals;
import app.compat.ResourceColors;
import app.spans.TextRenderer;

import javax.inject.Inject;

public class TelnetoButton extends AppCompatButton {

    @Inject
    public FontManager fontManager;

    {
        AppGlobals.appComponent.inject(this);
    }

    @Inject
    public TextRenderer textRenderer;


    public TelnetoButton(Context context) {
        super(context);
    }

    public TelnetoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.initFonts(this, attrs);
    }

    public TelnetoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontManager.initFonts(this, attrs);
    }

    /**
     * Keeps clickability, enabled state and colors in step; calling setEnabled alone leaves the
     * colors unchanged.
     */
    public final void setEnabledState(boolean isEnabled) {
        setClickable(isEnabled);
        setEnabled(isEnabled);

        setButtonColors(isEnabled);
    }

    public void setButtonColors(boolean isEnabled) {
        if (isEnabled) {
            setTextColor(ResourceColors.getColor(getContext(), R.color.white));
            setBackground(ResourceColors.getDrawable(getContext(), R.drawable.button_primary_active));
        } else {
            setTextColor(ResourceColors.getColor(getContext(), R.color.medium_grey));
            setBackground(ResourceColors.getDrawable(getContext(), R.drawable.button_primary_inactive));
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
    }

    public void setMarkdownText(String markdown) {
        textRenderer.render(this, markdown);
    }
}
