/*
 * Passes Android animator events on to one of two callbacks picked by the constructor: kind
 * records which constructor ran, and target holds the callback, which is cast back to its type by
 * that tag. Only animation end does any work; cancel, repeat and start return without action, and
 * the private hooks are empty.
 */
package app.animation;

import android.animation.Animator;

import com.telneto.bread.common.views.ActionRunnable;
import logging.Logger2;

public final class FlashAnimationListener implements Animator.AnimatorListener
{
  /**
   * 0 means target is an AnimationCallback and 1 means an ActionRunnable; the casts in
   * onAnimationEnd depend on this pairing.
   */
  public final int kind;
  public final Object target;
  
  public FlashAnimationListener(AnimationCallback paramAnimationInterface, Gesture gesture)
  {
    this.kind = 0;
    this.target = paramAnimationInterface;
  }
  
  public FlashAnimationListener(ActionRunnable paramActionRunnable)
  {
    this.kind = 1;
    this.target = paramActionRunnable;
  }
  
  private final void onAnimationAbort(Animator paramAnimator) {}
  
  private final void onAnimationBegin(Animator paramAnimator) {}
  
  @Override
  public final void onAnimationCancel(Animator paramAnimator)
  {
    switch (kind)
    {
    default: 
      return;
    }
  }
  
  @Override
  public final void onAnimationEnd(Animator paramAnimator)
  {
    switch (kind)
    {
    case 0:
      ((AnimationCallback)this.target).onComplete(true);
      return;
    // Any kind other than 0 logs at level 3 under the ScreenFlashView tag, then runs the stored
    // action.
    default: 
      Logger2.log(3, "ScreenFlashView");
      ((ActionRunnable)this.target).run();
      return;
    }
  }
  
  private final void onAnimationFinish(Animator paramAnimator) {}
  
  private final void onAnimationLoop(Animator paramAnimator) {}
  
  private final void onAnimationPrepare(Animator paramAnimator) {}
  
  @Override
  public final void onAnimationRepeat(Animator paramAnimator)
  {
    switch (kind)
    {
    default: 
      return;
    }
  }
  
  @Override
  public final void onAnimationStart(Animator paramAnimator)
  {
    switch (kind)
    {
    default: 
      return;
    }
  }
  
  private final void onAnimationTick(Animator paramAnimator) {}
}
