/*
 * Animation listener whose callbacks all do nothing; only onAnimationEnd can be overridden,
 * because the start and repeat hooks are final.
 */
package app.click;

import android.view.animation.Animation;

public class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
