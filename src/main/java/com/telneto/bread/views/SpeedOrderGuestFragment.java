package com.telneto.bread.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;

import com.telneto.bread.network.utils.MainLoopHandler;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.common.utils.SnackbarHelper;
import app.di2.DaggerAppComponent;

/**
 * This fragment handles UI and business logic for the speed order guest fragment.
 */
public class SpeedOrderGuestFragment extends BaseOmniFragment {

    /**
     * Only the BaseOmniFragment fields are set. This fragment does not register with the event
     * bus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region Dagger dependency injection
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();

        // inject fields in BaseOmniFragment
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new MainLoopHandler();
        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        //endregion
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this view fragment
        View view = inflater.inflate(R.layout.view_speed_order_no_history, container, false);


        // instantiate components
        ImageButton xCloseButton = (ImageButton) view.findViewById(R.id.imagebutton_no_history_close);

        // set up components
        xCloseButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                getActivity().onBackPressed();
            }
        });
        // The no-history layout is reused for guests, and its subtext is replaced with the guest
        // wording.
        TelnetoTextView subTextOther = (TelnetoTextView) view.findViewById(R.id.textview_no_history_subtext);
        subTextOther.setText(getString(R.string.speed_order_guest_subtext));

        // make the sign in layout visible
        view.findViewById(R.id.button_speed_order_empty_screen_sign_in_layout).setVisibility(View.VISIBLE);
        // The view is cast to TelnetoButton but held as a plain Button, because only setText and
        // the click listener are needed.
        Button signInPrompt = (TelnetoButton) view.findViewById(R.id.button_speed_order_empty_screen_cta);
        signInPrompt.setText(getString(R.string.join_my_telneto));

        signInPrompt.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                // The call-to-action button passes false and the sign-in link passes true. Keep
                // the two flags distinct when editing either one.
                BaseActivity.launchAuth(getActivity(), false);
            }
        });

        // sign in text
        TelnetoTextView signInText = (TelnetoTextView) view.findViewById(R.id.sign_in_text);
        signInText.setOnClickListener(new ClickListener() {
            /**
             * The user has chosen to sign in.
             * @param view The view
             */
            @Override
            public void onViewClicked(View view) {
                BaseActivity.launchAuth(getActivity(), true);
            }
        });
        signInText.setUnderlined();

        // animation
        ((SpeedOrderActivity) getActivity()).animateViewEnterBottom(view);

        // The enter animation is started on the view before it is returned.
        return view;
    }

}
