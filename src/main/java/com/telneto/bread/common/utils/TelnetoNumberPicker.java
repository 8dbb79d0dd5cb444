/*
 * A NumberPicker that always draws with the NumberPicker style, carries a fixed content
 * description and drops drawing errors.
 */
package com.telneto.bread.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.NumberPicker;

import com.telneto.bread.R;

public class TelnetoNumberPicker extends NumberPicker {

  public TelnetoNumberPicker(Context context) {
    // Wrapping the context applies R.style.NumberPicker whichever constructor builds the view; the
    // description is a literal string, not a resource.
    super(new ContextThemeWrapper(context, R.style.NumberPicker));
    setContentDescription("later_time_picker_day_section");
  }

  public TelnetoNumberPicker(Context context, AttributeSet attrs) {
    super(new ContextThemeWrapper(context, R.style.NumberPicker), attrs);
    setContentDescription("later_time_picker_day_section");
  }

  public TelnetoNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(new ContextThemeWrapper(context, R.style.NumberPicker), attrs, defStyleAttr);
    setContentDescription("later_time_picker_day_section");
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Any exception from the platform draw is dropped, so that frame's picker drawing is skipped
    // and the app does not crash.
    try {
      super.onDraw(canvas);
    } catch (Exception e) {
      //silently
    }
  }
}
