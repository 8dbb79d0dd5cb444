/*
 * Back-press callback registered by ReauthActivity; it plays the exit-down animation on the
 * layout_reauth view found through the window's decor view.
 */
package com.telneto.bread.account.views;

import androidx.activity.OnBackPressedCallback;

import com.telneto.bread.R;

class ReauthActivity$1 extends OnBackPressedCallback {
    public final ReauthActivity activity;

    public ReauthActivity$1(ReauthActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.animateViewExitDown(activity.getWindow().getDecorView().findViewById(R.id.layout_reauth));
    }

}
