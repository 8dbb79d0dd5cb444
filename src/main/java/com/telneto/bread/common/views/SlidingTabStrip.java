/*
 * Row of tab views that draws a full-width bottom border under them and a colored indicator under
 * the selected tab. selectedPosition and selectionOffset are plain fields read in onDraw; as the
 * offset grows from 0 to 1, the indicator slides and blends toward the next tab. Colors come from
 * the indicatorColors of the active colorizer when it is a DefaultTabColorizer, otherwise from
 * defaultTabColorizer. setSelectedIndicatorColors replaces the default colors and drops any custom
 * colorizer, and both setters invalidate to force a redraw.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.telneto.bread.R;
import app.compat.ResourceColors;

public class SlidingTabStrip extends LinearLayout {
   public final int           selectedIndicatorThickness;
   public final Paint         selectedIndicatorPaint;
   public final int           bottomBorderThickness;
   public final Paint         bottomBorderPaint;
   public final DefaultTabColorizer defaultTabColorizer;
   public       ListenerMarker      customTabColorizer;
   public       int                 selectedPosition;
   public       float               selectionOffset;

   public SlidingTabStrip(Context context) {
      super(context, null);
      // LinearLayout skips onDraw by default; turning that off lets the indicator and border be
      // drawn.
      this.setWillNotDraw(false);
      float density = this.getResources().getDisplayMetrics().density;
      TypedValue outValue = new TypedValue();
      context.getTheme().resolveAttribute(R.color.white, outValue, true);
      this.defaultTabColorizer = new DefaultTabColorizer(0);
      this.defaultTabColorizer.indicatorColors = new int[]{-13388315};
      // Thicknesses are pixels from density: at density 2.0 the border is 2 px and the indicator 6
      // px.
      this.bottomBorderThickness = (int)(1.0F * density);
      this.bottomBorderPaint = new Paint();
      this.bottomBorderPaint.setColor(ResourceColors.getColor(context, R.color.light_grey));
      this.selectedIndicatorThickness = (int)(3.0F * density);
      this.selectedIndicatorPaint = new Paint();
   }

   public void setCustomTabColorizer(ListenerMarker customTabColorizer) {
      this.customTabColorizer = customTabColorizer;
      this.invalidate();
   }

   public void setSelectedIndicatorColors(int... colors) {
      this.customTabColorizer = null;
      this.defaultTabColorizer.indicatorColors = colors;
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      int height = this.getHeight();
      int childCount = this.getChildCount();
      // Colors come from the chosen colorizer when it is a DefaultTabColorizer; a custom colorizer
      // of any other type uses the default colors.
      ListenerMarker tabColorizer = this.customTabColorizer != null ? this.customTabColorizer : this.defaultTabColorizer;
      if (childCount > 0) {
         // selectedPosition must be a valid child index here, or getChildAt returns null.
         View selectedTitle = this.getChildAt(this.selectedPosition);
         int left = selectedTitle.getLeft();
         int right = selectedTitle.getRight();
         int[] colors = tabColorizer instanceof DefaultTabColorizer ? ((DefaultTabColorizer) tabColorizer).indicatorColors : this.defaultTabColorizer.indicatorColors;
         // Colors repeat by position; with two colors, tab 3 uses colors[1].
         int color = colors[this.selectedPosition % colors.length];
         // Blending and sliding apply only mid-swipe and never from the last tab, which has no
         // next tab to move toward.
         if (this.selectionOffset > 0.0F && this.selectedPosition < this.getChildCount() - 1) {
            int nextColor = colors[(this.selectedPosition + 1) % colors.length];
            if (color != nextColor) {
               // Blend towards the next tab's color by the selection offset
               float inverseOffset = 1.0F - this.selectionOffset;
               // For example, offset 0.25 takes 75% of the current color and 25% of the next in
               // each channel, truncated to int; Color.rgb gives an opaque result.
               color = Color.rgb(
                     (int)(Color.red(color) * inverseOffset + Color.red(nextColor) * this.selectionOffset),
                     (int)(Color.green(color) * inverseOffset + Color.green(nextColor) * this.selectionOffset),
                     (int)(Color.blue(color) * inverseOffset + Color.blue(nextColor) * this.selectionOffset));
            }

            View nextTitle = this.getChildAt(this.selectedPosition + 1);
            // Edges interpolate linearly: a current left of 0, a next left of 200 and an offset of
            // 0.5 give a left of 100.
            left = (int)((float)nextTitle.getLeft() * this.selectionOffset + (1.0F - this.selectionOffset) * (float)left);
            right = (int)((float)nextTitle.getRight() * this.selectionOffset + (1.0F - this.selectionOffset) * (float)right);
         }

         this.selectedIndicatorPaint.setColor(color);
         canvas.drawRect((float)left, (float)(height - this.selectedIndicatorThickness), (float)right, (float)height, this.selectedIndicatorPaint);
      }

      // Drawn whatever the child count, so the border shows even with no tabs.
      canvas.drawRect(0.0F, (float)(height - this.bottomBorderThickness), (float)this.getWidth(), (float)height, this.bottomBorderPaint);
   }

   /**
    * Holds only the indicator color array; the int constructor argument is not used.
    */
   public static class DefaultTabColorizer implements ListenerMarker {
      public int[] indicatorColors;

      public DefaultTabColorizer(int unused) {
         this();
      }

      private DefaultTabColorizer() {
      }
   }
}
