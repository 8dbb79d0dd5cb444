/*
 * Reports the end of an animation to its FadeController, passing the hide flag fixed at
 * construction so the owner can tell a hiding animation from a showing one. Start and repeat
 * events are ignored.
 */
package app.animation;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
  public final FadeController owner;
  public final boolean hide;
  
  public AnimationEndListener(FadeController owner, boolean hide) {
    super();
    this.owner = owner;
    this.hide = hide;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    owner.onAnimationFinished(hide);
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}
