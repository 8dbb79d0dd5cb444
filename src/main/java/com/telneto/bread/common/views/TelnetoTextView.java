/*
 * Text view that takes a FontManager from the app component in each constructor, applies fonts
 * from XML attributes when they are given, and excludes itself and its children from autofill. It
 * keeps its own copy of the last text passed to setText and returns that from getText. When
 * baseline alignment is on, it reports the last line's baseline instead of the first.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.telneto.bread.common.utils.FontManager;
import app.injection.AppGlobals;

import javax.inject.Inject;

public class TelnetoTextView extends AppCompatTextView {


    @Inject
    public FontManager fontManager;
    /**
     * The last text set, the superclass constructor's own setText (the XML text) included: the
     * field has no initializer, which would run after that constructor and reset it.
     */
    public CharSequence text;
    public boolean baselineAligned = false;

    public TelnetoTextView(Context context) {
        super(context);
        // Taken from the component's provider directly, so no inject call is made for this field.
        fontManager = (FontManager) AppGlobals.appComponent.fontManagerProvider.get();
        setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    public TelnetoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fontManager = (FontManager) AppGlobals.appComponent.fontManagerProvider.get();
        FontManager.initFonts(this, attrs);
        setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    public TelnetoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        fontManager = (FontManager) AppGlobals.appComponent.fontManagerProvider.get();
        FontManager.initFonts(this, attrs);
        setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    public final void setUnderlined() {
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public CharSequence getText() {
        // Callers get the exact CharSequence last passed to setText or setTextForWithoutSpacing.
        return text;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's shorter setText overloads route through this one, so each of them also
        // updates the stored text.
        this.text = text;
        super.setText(text, type);
    }

    /**
     * Same effect as setText here: it records the text and calls the superclass.
     */
    public void setTextForWithoutSpacing(CharSequence text, BufferType type) {
        this.text = text;
        super.setText(text, type);
    }

    public void setBaselineAligned(boolean baselineAligned) {
        this.baselineAligned = baselineAligned;
    }

    @Override
    public int getBaseline() {
        // For example, with a view baseline of 40 and a first-line baseline of 30, the offset is
        // 10, and a last-line baseline of 90 returns 100.
        if (baselineAligned) {
            Layout layout = getLayout();

            // Before the first layout there are no lines to read, so the normal baseline is used.
            if (layout == null) {
                return super.getBaseline();
            }

            //Offset between the view's baseline and the first line's baseline in the layout
            int ascent = super.getBaseline() - layout.getLineBaseline(0);

            //Baseline of the last line, shifted by that offset
            return ascent + layout.getLineBaseline(layout.getLineCount() - 1);

        } else {
            return super.getBaseline();
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
    }

    /** Underlines the text, as a link reads. */
    public void underline() {
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
