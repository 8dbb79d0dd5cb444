/*
 * Welcome-back screen that greets the user by the first name held in the session. It slides its
 * view in through the host PostSignInActivity and posts a delayed h_2 task on the inherited
 * handler 2000 ms after the view is created. onResume posts the same task again whenever
 * animationStarted is still false. The MISSING_EMAIL flag is read from the arguments in onCreate.
 */
package com.telneto.bread.account.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.appsflyer.internal.h_2;
import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoTextView;

public class PostSignInFragment extends BaseAccountFragment {
    public FragmentManager fragmentManager;
    public boolean missingEmail;
    public boolean animationStarted;

    public static final int initialValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent fragment manager is the one that added this fragment, not a child manager of
        // it.
        fragmentManager = getParentFragmentManager();
        if (getArguments() != null) {
            // Without arguments missingEmail keeps its default of false.
            missingEmail = getArguments().getBoolean("MISSING_EMAIL");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_post_signin, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs after onViewCreated on first display, so while animationStarted is false
        // the delayed task is posted from both places.
        if (!animationStarted){
          this.handler.postDelayed(new h_2(this, 1), 2000L);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TelnetoTextView welcomeBackTv = view.findViewById(R.id.welcome_back_text);
        // The first name fills the format placeholder in the welcome_back_text string resource.
        welcomeBackTv.setText(getString(R.string.welcome_back_text, session.getFirstName()));

        if (getActivity() != null) {
            // The cast throws ClassCastException if the fragment is hosted by any other activity.
            PostSignInActivity postSignInActivity = (PostSignInActivity) getActivity();
            postSignInActivity.animateViewEnterRight(view);
        }
        this.handler.postDelayed(new h_2(this, 1), 2000L);
    }
}
