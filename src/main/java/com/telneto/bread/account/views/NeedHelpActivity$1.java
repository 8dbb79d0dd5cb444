/*
 * Back-press callback that NeedHelpActivity registers on its dispatcher; it plays the exit-right
 * animation on the activity's content view.
 */
package com.telneto.bread.account.views;

import androidx.activity.OnBackPressedCallback;

class NeedHelpActivity$1 extends OnBackPressedCallback {
    public final NeedHelpActivity activity;

    public NeedHelpActivity$1(NeedHelpActivity activity) {
        // Passing true makes the callback enabled from creation.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.animateViewExitRight(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }
}
