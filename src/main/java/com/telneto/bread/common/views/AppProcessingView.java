/*
 * Full-screen processing overlay. showProcessing resets to the first icon, sets the message text
 * and icon, and announces the message for accessibility. It then attaches a CircularRevealListener
 * to the icon's layout pass and posts a DispatchRunnable to the main-thread handler.
 * hideProcessing undoes this: it drops every pending handler message, detaches animator listeners,
 * clears the icon animation, resets the index and hides the view. Each constructor inflates the
 * same layout into this view and assigns its own ViewStyle.
 */
package com.telneto.bread.common.views;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telneto.bread.R;
import app.dispatch.DispatchRunnable;
import app.compat.ResourceColors;
import app.motion.reveal.ViewStyle;

import javax.inject.Inject;

public class AppProcessingView extends RelativeLayout {

  /**
   * Icon drawables chosen by iconIndex; setInitialUI reads icons[iconIndex], so the index must
   * stay within 0..2.
   */
  public final Integer[] icons = {
      R.drawable.ico_cat_listing_bakery_white, R.drawable.ico_cat_listing_drinks_white,
      R.drawable.ico_cat_listing_salad_white,
  };
  /**
   * Bound to the main looper so posted runnables touch views on the UI thread; hideProcessing
   * passes a null token, which removes every callback and message it holds.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Context context;
  public       int                               iconIndex = 0;
  public @Nullable ImageView                        icon;
  public @Nullable AnimatorSet                      animatorSet;
  public @Nullable ActionCallback                   listener;
  @Inject public ViewStyle viewStyle;
  /** Set by a screen that keeps the processing view up across its own start (post sign-up). */
  public boolean skipNextProcessingStarted;
  /** Marks the processing view as showing; set with {@link #skipNextProcessingStarted}. */
  public boolean processing;

  public AppProcessingView(@NonNull Context context) {
    super(context);
    inflate(getContext(), R.layout.layout_app_processing, this);

    this.context = context;
    viewStyle = new ViewStyle();
  }

  public AppProcessingView(@NonNull Context context, @Nullable AttributeSet attr) {
    super(context, attr);
    inflate(getContext(), R.layout.layout_app_processing, this);

    this.context = context;
    viewStyle = new ViewStyle();
  }

  public AppProcessingView(
      @NonNull Context context,
      @Nullable AttributeSet attr,
      int defStyle
  ) {
    super(context, attr, defStyle);
    inflate(getContext(), R.layout.layout_app_processing, this);

    this.context = context;
    viewStyle = new ViewStyle();
  }

  /**
   * Looks up the text view and icon on each call; icon is assigned here, so showProcessing must
   * call this before it uses icon.
   */
  private void setInitialUI(String message) {
    ((TelnetoTextView)findViewById(R.id.textview_processing)).setText(message);

    icon = this.findViewById(R.id.initial_icon);
    icon.clearAnimation();
    int currentIcon = icons[iconIndex];

    icon.setImageDrawable(ResourceColors.getDrawable(context, currentIcon));
    icon.setVisibility(View.VISIBLE);
  }

  public final void showProcessing(int deviceHeight, int deviceWidth, String announcement) {
    iconIndex = 0;

    setInitialUI(announcement);
    announceForAccessibility(announcement);

    // Hands the device height and width to a CircularRevealListener that runs on the icon's global
    // layout pass.
    icon.getViewTreeObserver().addOnGlobalLayoutListener(
        new CircularRevealListener(this, deviceHeight, deviceWidth));

    // Math.max(3000, 0) is always 3000, so the runnable fires 3000 ms later unless hideProcessing
    // removes it first.
    handler.postDelayed(new DispatchRunnable(this, 29), Math.max(3000, 0));
  }

  public final void hideProcessing() {
    handler.removeCallbacksAndMessages(null);

    // Removing listeners stops a still-running set from calling back into the hidden view; the set
    // itself is not cancelled here.
    if (animatorSet != null) {
      animatorSet.removeAllListeners();
    }

    if (icon != null) {
      icon.clearAnimation();
    }

    iconIndex = 0;
    setVisibility(View.GONE);
  }

  public void setListener(@Nullable ActionCallback listener) {
    this.listener = listener;
  }

  /** Shows message in the overlay's text (a dialog sets it before the view is shown). */
  public void setMessage(String message) {
    ((TelnetoTextView) findViewById(R.id.textview_processing)).setText(message);
  }
}
