/*
 * Runs the screen shown after sign-up inside SignUpActivity or LiteRegistrationActivity, showing
 * when a reward expires and a prompt to add a birthday or complete registration. When the view is
 * built it fetches the customer's addresses, and an empty list turns the prompt into a
 * complete-registration link. Each resume rechecks the stored birth date and starts a rewards
 * fetch. That result comes back over the shared event bus, which the fragment joins in onCreate
 * and leaves in onDestroy. Close and Done both set a result code chosen by the host activity and
 * go back.
 */
package com.telneto.bread.account.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import eventbus.EventHandler;

import com.google.android.gms.common.util.CollectionUtils;
import com.telneto.bread.R;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.BirthDate;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.utils.BusProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.views.AppProcessingView;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.common.models.RewardsInformation;
import com.telneto.bread.network.fetchtasks.FetchAddressesTask;
import com.telneto.bread.network.fetchtasks.GetRewardsFetchTask;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;
import com.telneto.bread.network.utils.MainLoopHandler;

import events.FetchRewardsEvent;

import app.click.SingleClickListener;

import app.location.SnackbarStyle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostSignUpFragment extends BaseAccountFragment {

    public TelnetoTextView rewardExpiryText;
    public LinearLayout addBirthdayLayout;
    public TelnetoTextView addBirthdayText;

    @Inject
    public DateFormatter dateFormatter;

    /**
     * Borrowed from the host activity in onCreateView and set only when the host is one of the two
     * known activities.
     */
    public AppProcessingView processingView;

    /**
     * Captured in onCreate and used later for resources when the address fetch fails.
     */
    public Context context;

    /**
     * Stays null until an address fetch succeeds while resumed, so null means not loaded and an
     * empty list means the customer has no address.
     */
    public ArrayList addresses;

    public PostSignUpFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Registration lets onFetchRewardsEvent receive posted rewards until the matching
        // unregister in onDestroy.
        BusProvider.getInstance().register(this);
        // The base's onCreate fills the shared dependencies from the app component
        dateFormatter = new DateFormatter();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_post_signup, container, false);

        if(getActivity() instanceof SignUpActivity) {
            processingView = ((SignUpActivity) getActivity()).processingView;
        } else if(getActivity() instanceof LiteRegistrationActivity) {
            processingView = ((LiteRegistrationActivity) getActivity()).processingView;
        }

        OmniAppBar appBar = (OmniAppBar) view.findViewById(R.id.appbar_post_signup);
        // Close and Done share setResultAndGoBack, so both leave the screen with the same result
        // code.
        appBar.getCloseLightButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                setResultAndGoBack(PostSignUpFragment.this);
            }
        });

        rewardExpiryText = (TelnetoTextView) view.findViewById(R.id.signup_reward_expiry);

        TelnetoButton done = (TelnetoButton) view.findViewById(R.id.post_signup_done);
        done.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                setResultAndGoBack(PostSignUpFragment.this);
            }
        });

        addBirthdayLayout = (LinearLayout) view.findViewById(R.id.signup_add_birthday_layout);
        addBirthdayLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Known, non-empty addresses open the information screen through an implicit
                // intent flagged to add a birthday. Otherwise, including when addresses have not
                // loaded yet, the host swaps in AddressAndBirthdayFragment so address and birthday
                // are collected together.
                if(addresses!= null && !addresses.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("EXTRA_ADD_BIRTHDAY", true);
                    Intent intent = new Intent("launchMyInformation");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if(getActivity() instanceof LiteRegistrationActivity) {
                    BaseAccountActivity activity = (LiteRegistrationActivity) getActivity();
                    activity.configProvider.replaceFragment(activity.fragmentManager, new AddressAndBirthdayFragment(), false);
                } else if(getActivity() instanceof SignUpActivity) {
                    BaseAccountActivity activity = (SignUpActivity) getActivity();
                    activity.configProvider.replaceFragment(activity.fragmentManager, new AddressAndBirthdayFragment(), false);
                }
            }
        });

        addBirthdayText = (TelnetoTextView) view.findViewById(R.id.signup_add_birthday_text);
        addBirthdayText.setUnderlined();

        // The request is keyed by the customer id of the current session.
        FetchAddressesTask fetchAddressesTask = new FetchAddressesTask(session.getSession().customerId());
        fetchAddressesTask.setCallback(new RetrofitTaskCallback() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                // Results that arrive while the fragment is not resumed are dropped, leaving
                // addresses null, so the next onResume cannot apply the empty-list case.
                if(list != null && isResumed()) {
                    addresses = new ArrayList<>(list);
                    // An empty list shows the complete-registration prompt even when the birthday
                    // is already known.
                    if(addresses.isEmpty()) {
                        addBirthdayText.setText(getString(R.string.complete_reg));
                        addBirthdayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onException(TelnetoException exception) {
                // The snackbar is shown only while resumed, because getView and the host may be
                // gone otherwise.
                if (isResumed()) {
                    eventTracker.showSnackbar(getView(), context.getResources(), getString(R.string.generic_error_with_retry), SnackbarStyle.DARK, null, null);
                }
            }
        });
        // Each call builds a new task, so this check only guards against that task already
        // running.
        if(!fetchAddressesTask.isRunning()) {
            fetchAddressesTask.call();
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Raises the shared overlay above the fragment's views in its parent.
        processingView.bringToFront();
        // A one-shot listener that removes itself on its first callback, so the flags are set
        // once, after the first layout pass.
        processingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                processingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                processingView.skipNextProcessingStarted = true;
                processingView.processing = true;
            }
        });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @EventHandler
    public void onFetchRewardsEvent(FetchRewardsEvent event) {
        // Events posted while the fragment is not resumed are ignored and leave the text as it
        // was.
        if(isResumed()) {
            // Only the first reward counts. The visible text shows its expiry date as received,
            // while the content description formats it with getDateForReward for screen readers.
            if (event.rewardsInformation != null && !CollectionUtils.isEmpty(event.rewardsInformation.getRewards())) {
                rewardExpiryText.setText(getString(R.string.reward_redeem_by,
                        event.rewardsInformation.getRewards().get(0).getExpiryDate()));
                rewardExpiryText.setFocusable(true);
                rewardExpiryText.setContentDescription(getString(R.string.reward_redeem_by,
                        dateFormatter.getDateForReward(event.rewardsInformation.getRewards().get(0).getExpiryDate())));
            } else {
                // With no rewards information or an empty list, the expiry line is removed from
                // the layout.
                rewardExpiryText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The prompt appears only when a birth date record exists but lacks a day or a month. A
        // null record hides it.
        BirthDate birthDate = session.getBirthDate();
        if(birthDate != null && (birthDate.getBirthDay() == null || birthDate.getBirthMonth() == null)) {
            addBirthdayLayout.setVisibility(View.VISIBLE);
        } else {
            addBirthdayLayout.setVisibility(View.GONE);
        }

        // This check runs after the birth-date check so that a loaded, empty address list
        // overrides a GONE from above.
        if(addresses!= null && addresses.isEmpty()) {
            addBirthdayText.setText(getString(R.string.complete_reg));
            addBirthdayLayout.setVisibility(View.VISIBLE);
        }

        GetRewardsFetchTask task = new GetRewardsFetchTask();
        // Flags the fetch as a background task.
        task.setBackgroundTask(true);
        // The rewards reach onFetchRewardsEvent through the bus.
        task.setCallback(new RetrofitTaskCallback<RewardsInformation>() {
            @Override
            public void onSuccess(RewardsInformation result) {
                BusProvider.getInstance().post(new FetchRewardsEvent(result));
            }
        });
        if(!task.isRunning()) {
            task.call();
        }
    }

    /**
     * Static, and takes the fragment explicitly. A SignUpActivity host gets result 300 and a
     * LiteRegistrationActivity host gets 200, and in both cases back is pressed to leave. Any
     * other host gets neither a result nor navigation.
     */
    public static void setResultAndGoBack(PostSignUpFragment fragment) {
        if(fragment.getActivity() instanceof SignUpActivity) {
            fragment.getActivity().setResult(300);
            fragment.getActivity().onBackPressed();
        } else if(fragment.getActivity() instanceof LiteRegistrationActivity) {
            fragment.getActivity().setResult(200);
            fragment.getActivity().onBackPressed();
        }
    }

}
