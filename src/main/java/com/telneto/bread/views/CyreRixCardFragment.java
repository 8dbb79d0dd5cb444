/*
 * Shows the signed-in user's loyalty card number and, when rewards are on, how many rewards are
 * available and how many visits are left until the next credit. onCreate pulls the analytics,
 * config, account manager, main-loop handler, preferences, cafe repository and snackbar helper
 * from the app component, and registers with EnforcerProvider; onDestroy unregisters. onCreateView
 * inflates the card layout, caches its text views and wires the app bar back arrow to the
 * activity's back dispatcher. Each onResume starts a rewards fetch whose callback fills those
 * cached views, so onCreateView must have run before the callback arrives.
 */
package com.telneto.bread.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.RewardsInformation;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.views.MarkDownTextView;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.network.fetchtasks.GetRewardsFetchTask;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;

import app.auth2.AuthManager;
import app.di2.DaggerAppComponent;
import app.click.SingleClickListener;
import app.location.SnackbarStyle;
import analytics2.AnalyticsTracker;

import javax.inject.Inject;

public class CyreRixCardFragment extends BaseOmniFragment {

    /**
     * onCreate also assigns this field from the component's account-manager provider; the rewards
     * callback reads the card number, the rewards flag and the hide-visits flag from it.
     */
    @Inject
    public AuthManager telnetoAccountManager;

    @Inject
    public SnackbarHelper snackbarHelper;

    /**
     * These views are cached in onCreateView and written later by the rewards callback in
     * onResume.
     */
    public OmniAppBar appBar;
    public TelnetoTextView rewardsAvailableHeader;
    public TelnetoTextView visitsLeftHeader;
    public TelnetoTextView cyreRixNumber;
    public TelnetoTextView rewardsAvailable;
    public TelnetoTextView visitsLeft;
    public MarkDownTextView rewardsOptedOutText;
    public ImageButton backArrow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so registration spans the whole fragment
        // lifetime, not just the view's.
        EnforcerProvider.getInstance().register(this);

        // Cast to the generated component so its providers can be reached directly.
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
        globalConfigModel = (GlobalConfigModel) appComponent.getGlobalConfigModelProvider().get();
        super.telnetoAccountManager = (AuthManager) appComponent.getAccountManagerProvider().get();
        handler = new MainLoopHandler();
        sharedPreferences = appComponent.sharedPreferences();
        super.snackbarHelper = new SnackbarHelper();
        cafeSearchAndHoursRepository = (CafeNetworkRepository) appComponent.getCafeRepositoryProvider().get();
        telnetoAccountManager = (AuthManager) appComponent.getAccountManagerProvider().get();
        snackbarHelper = new SnackbarHelper();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container; the next line casts the host to CyreRixCardActivity, so any other host
        // activity throws ClassCastException.
        View rootView = inflater.inflate(R.layout.activity_my_telneto_card, container, false);
        ((CyreRixCardActivity) getActivity()).animateViewEnterRight(rootView);

        appBar = rootView.findViewById(R.id.appbar_cyrerix_card);
        rewardsAvailableHeader = rootView.findViewById(R.id.textview_rewards_available_header);
        visitsLeftHeader = rootView.findViewById(R.id.textview_visits_left_header);
        rewardsAvailable = rootView.findViewById(R.id.textview_rewards_available);
        visitsLeft = rootView.findViewById(R.id.textview_visits_left);
        cyreRixNumber = rootView.findViewById(R.id.textview_cyrerix_number);
        // Letter spacing is in ems, so 0.06 adds six hundredths of the text size between
        // characters.
        cyreRixNumber.setLetterSpacing(0.06f);
        rewardsOptedOutText = rootView.findViewById(R.id.rewardsOptedOutText);

        appBar.showCenterText(getString(R.string.my_telneto_number));
        backArrow = appBar.getBackArrow();
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The click can arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    getActivity().getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EnforcerProvider.getInstance().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A fresh task is built on every resume, so the card refreshes each time the screen
        // returns to the foreground.
        GetRewardsFetchTask getRewardsFetchTask = new GetRewardsFetchTask();
        getRewardsFetchTask.setCallback(new RetrofitTaskCallback<RewardsInformation>() {
            @Override
            public void onSuccess(RewardsInformation response) {
                // A response that arrives after the fragment has left the resumed state is dropped
                // without touching the views.
                if (isResumed()) {
                    cyreRixNumber.setText(telnetoAccountManager.getSession().getLoyaltyCardNumber());

                    // With rewards on, the opt-out text is hidden and each header is shown only
                    // when its value came back non-null.
                    if (telnetoAccountManager.isRewardsEnabled()) {
                        rewardsOptedOutText.setVisibility(View.GONE);

                        if (response != null) {
                            if (response.getRewards() != null) {
                                rewardsAvailableHeader.setVisibility(View.VISIBLE);
                                // Shows the size of the rewards list, not its contents; a list of
                                // three rewards displays "3".
                                rewardsAvailable.setText(String.valueOf(response.getRewards().size()));
                            }

                            if (response.getVisitsTillNextCredit() != null) {
                                visitsLeftHeader.setVisibility(View.VISIBLE);
                                visitsLeft.setText(String.valueOf(response.getVisitsTillNextCredit()));
                            }

                            // This check runs after the visits block so it overrides the VISIBLE
                            // set there; INVISIBLE keeps the space in the layout.
                            if (telnetoAccountManager.shouldHideVisits()) {
                                visitsLeftHeader.setVisibility(View.INVISIBLE);
                                visitsLeft.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    else {
                        // With rewards off, no values are written: both headers are hidden and the
                        // opt-out message is shown.
                        rewardsAvailableHeader.setVisibility(View.INVISIBLE);
                        visitsLeftHeader.setVisibility(View.INVISIBLE);
                        rewardsOptedOutText.setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void onException(TelnetoException e) {
                if (isResumed()) {
                    // The message comes from the exception's display string id, shown as a dark
                    // snackbar on the fragment's root view.
                    snackbarHelper.showSnackbar(getView(), getResources(), getString(e.getDisplayStringId()),
                            SnackbarStyle.DARK, null, null);
                }
            }
        });

        // Starts the request only if this task is not already running.
        if (!getRewardsFetchTask.isRunning()) {
            getRewardsFetchTask.call();
        }
    }

}
