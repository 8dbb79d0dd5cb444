/*
 * When its animation ends, performs the navigation step of ActivityAnimationListener's kind 1 and
 * then the sign-out step of its kind 0. Start and repeat events do nothing.
 */
package com.telneto.bread.common;

import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l1_2;

public final class FinishActivityAnimationListener implements Animation.AnimationListener {
    public final BaseOmniActivity activity;
    public final SignOutCallback signOutCallback;

    public FinishActivityAnimationListener(BaseOmniActivity baseOmniActivity, SignOutCallback signOutCallback) {
        super();
        this.activity = baseOmniActivity;
        this.signOutCallback = signOutCallback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final BaseOmniActivity activity = this.activity;
        // This is the same test as kind 1 in ActivityAnimationListener: finish with no transition
        // when G() is 0, otherwise pass x() an l1_2 built with -1 and 0.
        if (activity.mFragmentManager.G() == 0) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else {
            final FragmentManager mFragmentManager = activity.mFragmentManager;
            mFragmentManager.getClass();
            mFragmentManager.x(new l1_2(mFragmentManager, -1, 0), false);
        }
        ((com.google.firebase.c_2) this.signOutCallback).getClass();
        BaseOmniActivity.noOp();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
