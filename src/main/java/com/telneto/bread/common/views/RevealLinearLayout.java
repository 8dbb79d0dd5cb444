/*
 * LinearLayout that wraps each child draw in a canvas save and restore and holds a replaceable
 * ViewRevealManager. Every constructor chains to the three-argument one, which creates a fresh
 * manager.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import reveal.ViewRevealManager;

public class RevealLinearLayout extends LinearLayout {
   public ViewRevealManager revealManager;

   public RevealLinearLayout(Context context) {
      this(context, null);
   }

   public RevealLinearLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RevealLinearLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs);
      revealManager = new ViewRevealManager();
   }

   @Override
   public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
      try {
         canvas.save();
         // Children registered with the reveal manager are not supported here
         if (revealManager.revealedViews.get(child) != null) {
            throw new ClassCastException();
         }
         return super.drawChild(canvas, child, drawingTime);
      } finally {
         canvas.restore();
      }
   }

   public ViewRevealManager getViewRevealManager() {
      return revealManager;
   }

   /**
    * Rejecting null keeps drawChild able to read revealManager.revealedViews.
    */
   public void setViewRevealManager(ViewRevealManager revealManager) {
      if (revealManager == null) {
         throw new NullPointerException("ViewRevealManager is null");
      }

      this.revealManager = revealManager;
   }

}
