/*
 * Animation listener whose end-of-animation behaviour is chosen by kind, with target cast to the
 * type that kind expects. Kind 1 navigates a BaseOmniActivity, kind 0 runs a SignOutCallback step,
 * and any other value finishes a WebActivity. Start and repeat events only read kind. A target of
 * the wrong type for its kind causes a ClassCastException when the animation ends.
 */
package com.telneto.bread.common;

import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l1_2;

import com.telneto.bread.common.views.WebActivity;

public final class ActivityAnimationListener implements Animation.AnimationListener {

    /**
     * Selects the onAnimationEnd branch; only 0 and 1 have their own cases.
     */
    public final int kind;

    public final Object target;

    public ActivityAnimationListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void repeatForCallback(Animation animation) {
    }

    private final void startForCallback(Animation animation) {
    }

    private final void repeatForActivity(Animation animation) {
    }

    private final void startForActivity(Animation animation) {
    }

    private final void repeatForWebActivity(Animation animation) {
    }

    private final void startForWebActivity(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 1: {
                final BaseOmniActivity activity = (BaseOmniActivity) this.target;
                // When G() returns 0, the activity finishes with overridePendingTransition(0, 0),
                // where 0 means no enter or exit animation. Otherwise x() receives an l1_2 built
                // with -1 and 0, along with false.
                if (activity.mFragmentManager.G() == 0) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    final FragmentManager mFragmentManager = activity.mFragmentManager;
                    mFragmentManager.getClass();
                    mFragmentManager.x(new l1_2(mFragmentManager, -1, 0), false);
                }
                return;
            }
            case 0: {
                final SignOutCallback signOutCallback = (SignOutCallback) this.target;
                ((com.google.firebase.c_2) signOutCallback).getClass();
                BaseOmniActivity.noOp();
                return;
            }

            default: {
                final WebActivity webActivity = (WebActivity) this.target;
                webActivity.finish();
                webActivity.overridePendingTransition(0, 0);
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int kind = this.kind;
    }
}
