/*
 * Hosts PostSignInFragment. It copies the MISSING_EMAIL flag from the launch intent into the
 * fragment's arguments. On back it reports result code 200 to the caller and plays a slide-out
 * animation on the content view.
 */
package com.telneto.bread.account.views;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telneto.bread.R;

public class PostSignInActivity extends BaseAccountActivity  {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic_without_cart);

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle fragmentBundle = new Bundle();
            if (  getIntent()!=null) {
                // Defaults to false when the launcher did not set the extra.
                boolean missingEmail = getIntent().getBooleanExtra("MISSING_EMAIL", false);
                fragmentBundle.putBoolean("MISSING_EMAIL", missingEmail);
            }
            Fragment fragment = new PostSignInFragment();
            fragment.setArguments(fragmentBundle);
            configProvider.showFragment(fragmentManager, fragment, false);
        }
    }

    @Override
    public final void onBackPressed() {
        // Set on every back press, whatever the fragment's state, so the caller always receives
        // 200 from this screen.
        setResult(200);

        View view = findViewById(android.R.id.content);
        animateViewExitRight(view);
    }
}
