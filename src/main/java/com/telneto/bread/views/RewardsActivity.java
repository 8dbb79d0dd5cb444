/*
 * Runs the loyalty rewards screen. Signed-in users see available rewards, past rewards, progress
 * toward the next reward and an optional birthday prompt; signed-out users see sign-in prompts.
 * onCreate wires views, adapters and dialogs. Each onResume for a signed-in user starts a
 * transaction fetch, and its success callback decides which sections are visible. Redeeming a
 * reward either runs a redeem task against the current cart, opens the menu, or asks the user to
 * start an order first. In that last case the reward travels through pendingReward, RewardStore,
 * the 4567/4568 activity result and startOrderPending until the next fetch success opens the menu.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.rewards.RewardsActionListener;
import app.core.lib.rewards.RewardsLimitProvider;
import app.core.lib.models.LoginHelper;
import app.core.lib.models.RewardStore;
import com.telneto.bread.features.home.HomeActivity;
import com.telneto.bread.network.models.RewardsModel;
import app.core.lib.data.account.UserAccountManager;
import app.core.lib.data.events.FacebookSignInEvent;
import app.core.lib.data.events.FacebookSignUpEvent;
import app.core.lib.data.events.FacebookWelcomeEvent;
import app.events2.ItemCount;
import app.core.lib.data.events.SignInEvent;
import app.core.lib.data.events.UpdateBirthdayEvent;
import app.core.lib.data.cart.CartRefresher;
import app.core.lib.data.tasks.AnalyticsHandler;
import app.core.lib.data.tasks.FetchCallback;
import app.core.lib.data.tasks.FetchCallbackHelper;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.RunningTaskCounter;
import app.core.lib.helpers.SubscriptionsApi;
import com.telneto.bread.common.utils.ImageLoader;
import app.core.lib.ui.drawer.SignInSignUpDrawerClickListener;
import app.core.lib.ui.drawer.SignInSignUpDrawerOpener;
import app.core.lib.ui.dialogs.SignInSignUpDrawerPresenter;
import app.core.lib.adapters.RewardsAdapter;
import app.location.SnackbarStyle;
import listeners.SafeClickListener;
import com.telneto.bread.common.utils.EnforcerProvider;
import app.core.lib.common.utils.ErrorDialogBuilder;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils;
import app.di2.DaggerAppComponent;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;
import com.telneto.bread.account.views.DatePickerMonthDayFragment;
import com.telneto.bread.account.views.PostSignInActivity;
import com.telneto.bread.account.views.SignInBottomSheetDialogFragment;
import com.telneto.bread.account.views.SignUpBottomSheetDialogFragment;
import com.telneto.bread.common.models.Cart;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.RedeemReward;
import com.telneto.bread.common.models.Reward;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.fetchtasks.RedeemRewardFetchTask;
import com.telneto.bread.fetchtasks.RemoveRewardTask;
import com.telneto.bread.fetchtasks.RewardsTransactionFetchTask;
import com.telneto.bread.network.error.TelnetoException;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Serves as the drawer click listener for the sign-in/sign-up sheets, as the reward limit
 * provider, and as the action listener for the available-rewards adapter, which receives this
 * activity in its constructor.
 */
public class RewardsActivity extends BaseOmniActivity implements SignInSignUpDrawerClickListener, RewardsLimitProvider, RewardsActionListener {


    /**
     * These injected fields are also assigned directly from the app component in onCreate, so code
     * should only read them after onCreate has run.
     */
    @Inject RewardsModel rewardsModel;
    @Inject DateFormatter dateFormatter;
    @Inject LoginHelper loginHelper;
    @Inject SubscriptionsApi signInHelper;
    @Inject UserAccountManager accountModel;
    @Inject SnackbarHelper snackbarHelper;
    @Inject ImageLoader rewardsHelper;

    private RelativeLayout nextRewardLayout;
    private ImageView nextRewardProgress;
    private TelnetoTextView visitsLeftText;
    private TelnetoTextView availableRewardsText;
    private TelnetoTextView nextRewardText;
    private RewardsAdapter rewardsAdapter;
    private RewardsAdapter historyAdapter;
    private RedeemRewardFetchTask redeemRewardTask;
    private RemoveRewardTask removeRewardTask;
    private RewardsTransactionFetchTask transactionFetchTask;
    private ErrorDialogBuilder gotchaDialog;
    private ErrorDialogBuilder startOrderDialog;
    private RelativeLayout historyLayout;
    private View separatorView;
    private LinearLayoutManager rewardsLayoutManager;
    private TelnetoCartButton cartButton;
    /**
     * The reward chosen while no cart existed; it is read by the start-order dialog's positive
     * button when the user agrees to start an order.
     */
    private Reward pendingReward;
    /**
     * Set when StartOrderActivity returns result 4568. The next successful rewards fetch consumes
     * it and opens the menu; a fetch error resets it.
     */
    private boolean startOrderPending = false;
    /**
     * Adapter position of the reward being redeemed or removed. setRewardRedeemed reads it when a
     * task finishes, and -1 means no position has been recorded.
     */
    private int pendingRewardPosition = -1;
    private Context appContext;
    private ImageButton addPastOrderButton;
    private RelativeLayout signedOutLayout;
    private TelnetoButton signedOutButton;
    private TelnetoTextView signInTextLink;
    private SafeClickListener signInLinkListener;
    private SafeClickListener signedOutButtonListener;
    /**
     * Read once from the launching intent in onCreate. Only when true does the birthday prompt get
     * click handlers after a fetch; otherwise the prompt stays hidden.
     */
    private boolean addBirthdayExtra;
    private TelnetoTextView notNowText;
    private ScrollView signedInScrollView;
    private RelativeLayout birthdayCta;
    private DatePickerMonthDayFragment birthdayPicker;
    /**
     * Becomes true once a date is picked, which turns the "not now" link into a save action that
     * sends birthdayDay and birthdayMonth.
     */
    private boolean birthdaySelected = false;
    private int birthdayMonth;
    private int birthdayDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        c.f.a.c.a_2.a(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        appContext = getApplicationContext();
        // Every collaborator, including the @Inject fields above, is taken from the app component
        // or constructed here. Later lifecycle methods and callbacks rely on these being non-null.
        DaggerAppComponent appComponent = ((DaggerAppComponent) getAppComponent());
        accountAnalytics = appComponent.accountAnalytics();
        analytics = appComponent.analyticsProvider.get();
        cartModel = appComponent.getCartModelProvider().get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        fragmentTransactionHelper = new FragmentNavigator();
        googleApiClientHelper = appComponent.googleApiClientHelperProvider.get();
        lifecycleAnalytics = appComponent.lifecycleAnalytics();
        handler = new AnalyticsHandler();
        networkErrorHelper = appComponent.networkErrorHelper();
        omniProgressSpinner = new OmniProgressSpinner();
        telnetoAccountManager = appComponent.getAccountManagerProvider().get();
        paymentsModel = appComponent.getPaymentsModelProvider().get();
        runningTaskCounter = new RunningTaskCounter();
        sharedPreferences = appComponent.sharedPreferences;
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil();
        speedOrderModel = appComponent.speedOrderModelProvider.get();
        stringUtils = new StringUtils();
        rewardsModel = appComponent.rewardsModelProvider.get();
        dateFormatter = new DateFormatter();
        loginHelper = appComponent.loginHelper();
        signInHelper = appComponent.subscriptionsApi();
        accountModel = appComponent.getAccountManagerProvider().get();
        snackbarHelper = new SnackbarHelper();
        rewardsHelper = appComponent.imageLoader();

        OmniAppBar appBar = (OmniAppBar) findViewById(R.id.appbar_rewards);
        appBar.getBottomShadow().setVisibility(View.VISIBLE);
        appBar.setTitleText(getString(R.string.rewards));

        final ImageButton backArrow = appBar.getBackArrow();
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });

        // The app bar's end button and the missed-visit link further down both open
        // MissedVisitActivity. onResume shows this button only for signed-in users.
        addPastOrderButton = appBar.getEndImageButton();
        addPastOrderButton.setContentDescription(getString(R.string.add_past_order_content_description));
        addPastOrderButton.setImageDrawable(f.i.f.a_2.c(appContext, R.drawable.ico_add_appbar_dkgrey));
        addPastOrderButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RewardsActivity.this.startActivity(new Intent(RewardsActivity.this, MissedVisitActivity.class));
            }
        });

        initializeFacebookLoginManager();

        // Without extras the flag keeps its default of false.
        if (getIntent().getExtras() != null) {
            addBirthdayExtra = getIntent().getExtras().getBoolean("EXTRA_ADD_BIRTHDAY", false);
        }

        signedOutButton = (TelnetoButton) findViewById(R.id.button_rewards_signed_out);
        // The listeners are built here but attached only in the signed-out branch of onResume. The
        // button passes false as the last showSignInSignUp argument, while the text link passes
        // true.
        signedOutButtonListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                signInHelper.showSignInSignUp(RewardsActivity.this, RewardsActivity.this, RewardsActivity.this, false);
            }
        };

        signInTextLink = (TelnetoTextView) findViewById(R.id.textview_signin_textlink);
        signInTextLink.styleAsLink();
        signInLinkListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                signInHelper.showSignInSignUp(RewardsActivity.this, RewardsActivity.this, RewardsActivity.this, true);
            }
        };

        signedOutLayout = (RelativeLayout) findViewById(R.id.layout_rewards_signed_out);

        birthdayPicker = new DatePickerMonthDayFragment();
        // The lambda parameters shadow the fields, hence the explicit this. notNowText and
        // birthdayCta are assigned a few lines below, and the lambda reads them only later, when a
        // date is picked.
        birthdayPicker.setOnDateSelectedListener((birthdayMonth, birthdayDay, birthdayText) -> {
            this.birthdayMonth = birthdayMonth;
            this.birthdayDay = birthdayDay;
            this.birthdaySelected = true;

            // After a pick, the "not now" link is relabelled as save. Its content description
            // joins the save string and the picked date text, for example "Save birthday" plus " "
            // plus the formatted date.
            String cd = getString(R.string.save_birthday) + " " + birthdayText;
            notNowText.setContentDescription(cd);
            notNowText.setText(getString(R.string.save));
            ((TelnetoTextView) birthdayCta.findViewById(R.id.birthday_button_text)).setText(birthdayText);
            ((ImageView) birthdayCta.findViewById(R.id.cake_image)).setImageResource(R.drawable.ico_birthday_cake_lit_white);
        });

        birthdayCta = (RelativeLayout) findViewById(R.id.birthday_cta);
        notNowText = (TelnetoTextView) birthdayCta.findViewById(R.id.not_now_text);

        signedInScrollView = (ScrollView) findViewById(R.id.scrollview_rewards_signed_in);

        availableRewardsText = (TelnetoTextView) findViewById(R.id.textview_rewards_available);
        RecyclerView rewardRecyclerView = (RecyclerView) findViewById(R.id.recycler_rewards);
        nextRewardLayout = (RelativeLayout) findViewById(R.id.layout_next_reward);
        nextRewardProgress =
            (ImageView) findViewById(R.id.imageview_next_reward_progress);
        visitsLeftText = (TelnetoTextView) findViewById(R.id.textview_next_reward_visits_left);
        nextRewardText = (TelnetoTextView) findViewById(R.id.textview_next_reward_text);
        TelnetoTextView missedVisitCTA =
            (TelnetoTextView) findViewById(R.id.textview_next_reward_missed_visit);
        missedVisitCTA.styleAsLink();
        missedVisitCTA.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RewardsActivity.this.startActivity(new Intent(RewardsActivity.this, MissedVisitActivity.class));
            }
        });
        separatorView = (View) findViewById(R.id.view_separator_next_reward);

        RecyclerView historyRecyclerView = (RecyclerView) findViewById(R.id.recycler_reward_history);

        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        historyLayout = (RelativeLayout) findViewById(R.id.layout_rewards_history);

        // Two adapters share one class. The history adapter gets no listener, while the
        // available-rewards adapter gets this activity so taps reach redeemReward, removeReward
        // and showRewardDetail.
        historyAdapter = new RewardsAdapter(appContext, dateFormatter, rewardsHelper);
        rewardsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rewardsAdapter = new RewardsAdapter(appContext, dateFormatter, rewardsHelper, this);

        rewardRecyclerView.setLayoutManager(rewardsLayoutManager);
        historyRecyclerView.setLayoutManager(historyLayoutManager);

        rewardRecyclerView.setAdapter(rewardsAdapter);
        historyRecyclerView.setAdapter(historyAdapter);

        gotchaDialog = new ErrorDialogBuilder(this);
        startOrderDialog = new ErrorDialogBuilder(this);
        // Copies pendingReward into both the cart model and RewardStore before launching
        // StartOrderActivity with request code 4567. onActivityResult and the next fetch success
        // pick the stored reward up again.
        startOrderDialog.setPositiveClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                cartModel.setReward(pendingReward);
                startOrderDialog.dismiss();
                final Intent nextActivity = new Intent(RewardsActivity.this, StartOrderActivity.class);
                RewardStore.instance.setReward(pendingReward);
                startActivityForResult(nextActivity, 4567);
            }
        });
        // bringToFront keeps the cart button above the scroll content drawn later in the same
        // parent.
        cartButton = (TelnetoCartButton) findViewById(R.id.telneto_cart);
        cartButton.bringToFront();

        // The entry animation targets the same layout that onBackPressed animates out.
        animateViewEnterRight(getWindow().getDecorView().findViewById(R.id.rewards_animate_layout));

    }

    /**
     * Rebuilds the screen for the current sign-in state on each resume, so signing in through a
     * sheet and coming back refreshes the content. Android delivers onActivityResult before
     * onResume, so startOrderPending is already set when the fetch below starts.
     */
    @Override
    protected void onResume() {
        c.f.a.c.a_2.g(this);
        super.onResume();
        // Registration here is undone in onPause, so it lasts only while the activity is resumed.
        EnforcerProvider.getInstance().register(this);
        if (accountModel.isSignedIn()) {
            addPastOrderButton.setVisibility(View.VISIBLE);

            // Update the cart bottom bar so that it is properly accessible
            if (Build.VERSION.SDK_INT >= 22) {
                cartButton.setAccessibilityTraversalBefore(R.id.scrollview_rewards_signed_in);
            }

            // A new fetch starts only if none is in flight, so fast resume cycles do not stack
            // requests. A running task keeps its original callback.
            if (transactionFetchTask == null || !transactionFetchTask.isRunning()) {
                transactionFetchTask = new RewardsTransactionFetchTask(accountModel.getCustomerId(), accountModel.getLoyaltyNumber());
                transactionFetchTask.setCallback(new FetchCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        RewardsTransactionFetchTask.SuccessEvent event = (RewardsTransactionFetchTask.SuccessEvent) result;

                        // A successful fetch swaps the signed-out layout for the signed-in scroll
                        // view.
                        signedOutLayout.setVisibility(View.GONE);
                        signedInScrollView.setVisibility(View.VISIBLE);

                        boolean userHasBirthdaySet = accountModel.getProfile().getBirthday() != null;
                        // This visibility is overridden to GONE in the else branch below whenever
                        // the add-birthday extra was not set.
                        birthdayCta.setVisibility(userHasBirthdaySet ? View.GONE : View.VISIBLE);

                        if (addBirthdayExtra) {
                            birthdayCta.findViewById(R.id.button_and_image_layout).setOnClickListener(new SafeClickListener() {
                                @Override
                                public void onSafeClick(View v) {
                                    if (!birthdayPicker.isAdded()) {
                                        birthdayPicker.show(mFragmentManager, DatePickerMonthDayFragment.class.getSimpleName());
                                    }
                                }
                            });

                            // Looks up the same view found in onCreate and replaces its content
                            // description and click handler.
                            notNowText = (TelnetoTextView) birthdayCta.findViewById(R.id.not_now_text);
                            notNowText.setContentDescription(getString(R.string.dismiss_birthday_selector));
                            notNowText.setOnClickListener(new SafeClickListener() {
                                @Override
                                public void onSafeClick(View v) {
                                    // The day is passed before the month, in the reverse of the
                                    // picker callback's order. Before any pick, the link simply
                                    // hides the prompt.
                                    if (birthdaySelected) {
                                        accountModel.updateBirthday(birthdayDay, birthdayMonth);
                                    } else {
                                        birthdayCta.setVisibility(View.GONE);
                                    }
                                }
                            });
                            notNowText.styleAsLink();
                        } else {
                            birthdayCta.setVisibility(View.GONE);
                        }

                        // History and its separator are shown or hidden together. A null list is
                        // treated like an empty one.
                        if (event.getPastRewardList() != null && !event.getPastRewardList().isEmpty()) {
                            historyLayout.setVisibility(View.VISIBLE);
                            historyAdapter.setPastRewards(event.getPastRewardList());
                            separatorView.setVisibility(View.VISIBLE);
                        } else {
                            historyLayout.setVisibility(View.GONE);
                            separatorView.setVisibility(View.GONE);
                        }

                        boolean hasAvailableRewards = event.getRewardsList()!= null && !event.getRewardsList().isEmpty();
                        if (hasAvailableRewards) {
                            // Each reward already counts once through the list size, so only
                            // quantities above one add extras. For example, quantities 3, 1 and 0
                            // give size 3 plus rollover 2 + 0 = 2, so the screen shows 5
                            // available.
                            int rollover = 0;
                            for (Reward reward : event.getRewardsList()) {
                                if (reward.getQuantity() > 0) {
                                    rollover = rollover + reward.getQuantity() - 1;
                                }
                            }
                            availableRewardsText.setVisibility(View.VISIBLE);
                            availableRewardsText.setText(getString(R.string.number_available, event.getRewardsList().size() + rollover));
                            availableRewardsText.setContentDescription(getString(R.string.rewards_number_available_content_description, event.getRewardsList().size() + rollover));
                            // Cart discounts are set before the rewards so the adapter can compare
                            // them. Without a cart an empty list is used.
                            rewardsAdapter.setDiscounts(cartModel.hasCart() ?
                                    cartModel.getCart().getDiscounts() :
                                    new ArrayList<>());
                            rewardsAdapter.setRewards(event.getRewardsList());
                            // setFillAfter keeps the scroll view at the animation's end state. The
                            // slide-in runs only when rewards are available.
                            Animation slideInBottom = AnimationUtils.loadAnimation(RewardsActivity.this, R.anim.slide_in_up);
                            slideInBottom.setFillAfter(true);
                            signedInScrollView.startAnimation(slideInBottom);
                            nextRewardText.setVisibility(View.GONE);
                        } else {
                            nextRewardText.setVisibility(View.VISIBLE);
                            availableRewardsText.setVisibility(View.GONE);
                        }

                        // A null or zero visit count hides the progress section entirely, so the
                        // switch below only sees nonzero values.
                        if (event.getVisitsUntilNextReward() != null && event.getVisitsUntilNextReward() != 0) {
                            nextRewardLayout.setVisibility(View.VISIBLE);

                            // Fewer visits left maps to a fuller circle: 1 visit uses circle_5 and
                            // 5 visits use circle_1. Any count above 5, or a negative one, falls
                            // to the empty circle.
                            switch (event.getVisitsUntilNextReward()) {
                                case 0:
                                    nextRewardProgress.setImageDrawable(f.i.f.a_2.c(appContext, R.drawable.ill_rewards_progress_circle_full));
                                    break;
                                case 1:
                                    nextRewardProgress.setImageDrawable(f.i.f.a_2.c(appContext, R.drawable.ill_rewards_progress_circle_5));
                                    break;
                                case 2:
                                    nextRewardProgress.setImageDrawable(f.i.f.a_2.c(appContext, R.drawable.ill_rewards_progress_circle_4));
                                    break;
                                case 3:
                                    nextRewardProgress.setImageDrawable(f.i.f.a_2.c(appContext, R.drawable.ill_rewards_progress_circle_3));
                                    break;
                                case 4:
                                    nextRewardProgress.setImageDrawable(f.i.f.a_2.c(appContext, R.drawable.ill_rewards_progress_circle_2));
                                    break;
                                case 5:
                                    nextRewardProgress.setImageDrawable(f.i.f.a_2.c(appContext, R.drawable.ill_rewards_progress_circle_1));
                                    break;
                                default:
                                    nextRewardProgress
                                        .setImageDrawable(f.i.f.a_2.c(appContext, R.drawable.ill_rewards_progress_circle_empty));
                                    break;
                            }

                            // The raw visit count is shown as text, for example "3", and also fed
                            // into the content description format string.
                            visitsLeftText.setText(String.valueOf(event.getVisitsUntilNextReward()));
                            visitsLeftText
                                    .setContentDescription(getString(R.string.visits_til_next_reward_content_description, event.getVisitsUntilNextReward()));

                        } else {
                            nextRewardLayout.setVisibility(View.GONE);
                        }

                        // The fetched list, which may be null or empty, is stored for other
                        // screens before the pending-order check.
                        RewardStore.instance.setRewards(event.getRewardsList());
                        // Consumes the flag set by result 4568 and opens the menu with the reward
                        // kept in RewardStore. Without the flag, any stored reward is cleared.
                        if (startOrderPending) {
                            startOrderPending = false;
                            startMenuWithCart();
                        } else {
                            RewardStore.instance.setReward((Reward) null);
                        }
                    }


                    @Override
                    public void onException(TelnetoException exception) {
                        // A failed fetch always clears the stored reward and the pending-order
                        // flag, even in the background, so a stale start-order request is not
                        // replayed.
                        RewardStore.instance.setReward((Reward) null);
                        startOrderPending = false;
                        // The dialog and the hiding of the signed-out sign-in controls happen only
                        // when the activity is in the foreground.
                        if (isInForeground()) {
                            showErrorDialog(R.string.fetch_rewards_error_body);
                            signedOutButton.setVisibility(View.GONE);
                            signInTextLink.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinally() {
                        FetchCallbackHelper.onFinally(this);
                    }
                });

                if (!transactionFetchTask.isRunning()) {
                    transactionFetchTask.execute();
                }
            }
        } else {
            // Signed-out state hides the add-past-order button and the signed-in content, and
            // attaches the listeners prepared in onCreate.
            addPastOrderButton.setVisibility(View.GONE);
            signedOutLayout.setVisibility(View.VISIBLE);

            // Update the cart bottom bar so that it is properly accessible
            if (Build.VERSION.SDK_INT >= 22) {
                cartButton.setAccessibilityTraversalBefore(R.id.layout_rewards_signed_out);
            }

            signedInScrollView.setVisibility(View.GONE);
            signInTextLink.setOnClickListener(signInLinkListener);
            signedOutButton.setOnClickListener(signedOutButtonListener);
        }
    }

    /**
     * Handles results from the start order, sign up and sign in flows. A successful start order
     * marks the menu to be opened once the rewards have been loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are plain literals: 4567 is the start-order flow launched from the dialog,
        // 200 is PostSignInActivity launched from onSignInEvent, and 112 reopens the sign-in sheet
        // on result 1001. Any other code only reaches super.
        switch (requestCode) {
            case 4567:
                if (resultCode == 4568) {
                    startOrderPending = true;
                }
                break;
            case 112:
                if (resultCode == 1001) {
                    showSignInSheet();
                }
                break;
            case 200:
                // The completion call runs only if the user is signed in by the time the
                // post-sign-in screen returns, whatever its result code.
                if (accountModel.isSignedIn()) {
                    loginHelper.onSignInComplete(accountModel.getCustomerId(), rewardsModel.getRewardsInfo());
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        c.f.a.c.a_2.c(this);
        super.onPause();
        EnforcerProvider.getInstance().unregister(this);
    }

    /**
     * Reads the reward stored before the start-order flow, copies it into the cart model, and
     * opens the menu.
     */
    private void startMenuWithCart() {
        cartModel.setReward(RewardStore.instance.getReward());
        startActivity(new Intent(RewardsActivity.this, MenuCategoryActivity.class));
    }

    /**
     * On destroy, clear out RewardStore.
     */
    @Override
    protected void onDestroy() {
        c.f.a.c.a_2.b(this);
        super.onDestroy();
        // Clearing the selected reward here pairs with the sets done by the start-order dialog and
        // by redeemReward for non-redeemable rewards.
        RewardStore.instance.setReward((Reward) null);
    }

    @Override
    public void onBackPressed() {
        animateViewExitRight(getWindow().getDecorView().findViewById(R.id.rewards_animate_layout));
        // If opened via deep link, return to Home with a cleared back stack.
        if (getIntent().getBooleanExtra("FROM_DEEP_LINK", false)) {
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP removes any activities above an existing Home instance, so the user lands
            // on Home rather than on earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Both sheet methods skip showing when the activity is not in the foreground. A fragment
     * transaction started then could fail or show out of sight.
     */
    @Override
    public void showSignInSheet() {
        if (isInForeground()) {
            final SignInBottomSheetDialogFragment bottomSheetFragment = new SignInBottomSheetDialogFragment();
            bottomSheetFragment.setListener(this);
            bottomSheetFragment.show(mFragmentManager, bottomSheetFragment.getTag());
        }
    }

    @Override
    public void showSignUpSheet() {
        if (isInForeground()) {
            SignUpBottomSheetDialogFragment bottomSheetFragment = new SignUpBottomSheetDialogFragment();
            bottomSheetFragment.setListener(this);
            bottomSheetFragment.show(mFragmentManager, bottomSheetFragment.getTag());
        }
    }

    /**
     * The four drawer callbacks forward to helpers called on this activity, passing it where a
     * host is needed.
     */
    @Override
    public void onFacebookSignInClicked() {
        signInFacebookTapped(this);
    }

    @Override
    public void onSignInClicked() {
        openSignIn();
    }

    @Override
    public void onFacebookRedirectClicked() {
        presentFacebookRedirectModal(this, true);
    }

    @Override
    public void onSignUpClicked() {
        openSignUp();
    }

    @c.i.a.c.b
    public void onFacebookSignInEvent(FacebookSignInEvent event) {
        startFacebookSignInActivity(this, event);
    }

    @c.i.a.c.b
    public void onShowFBWelcomeEvent(FacebookWelcomeEvent event) {
        if (isInForeground()) {
            startActivity(new Intent(appContext, PostSignInActivity.class));
        }
    }

    @c.i.a.c.b
    public void onFacebookSignUpEvent(FacebookSignUpEvent event) {
        startFacebookSignUpActivity(this, event);
    }

    @c.i.a.c.b
    public void onSignInEvent(SignInEvent event) {
        // The post-sign-in screen opens only in the foreground, and its result returns through
        // request code 200. The drawer branch runs whenever showSignInDrawer is set and the first
        // condition fails, including in the background.
        if (isInForeground() && event.showPostSignIn) {
            startActivityForResult(new Intent(appContext, PostSignInActivity.class),
                    200);
        } else if (event.showSignInDrawer) {
            new SignInSignUpDrawerPresenter(this).show();
        }
    }

    /**
     * On success the birthday prompt is hidden and a light snackbar confirms. On failure the
     * prompt stays, so the user can try again.
     */
    @c.i.a.c.b
    public void onUpdateBirthdayEvent(UpdateBirthdayEvent event) {
        if (event.success) {
            birthdayCta.setVisibility(View.GONE);
            snackbarHelper.showSnackbar(signedInScrollView, getResources(), getString(R.string.birthday_add_reward), SnackbarStyle.LIGHT);
        } else {
            snackbarHelper.showSnackbar(signedInScrollView, getResources(), "Error adding birthday!", SnackbarStyle.DARK);
        }
    }

    /**
     * The event's visibility flag drives the progress spinner.
     */
    @c.i.a.c.b
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.isVisible());
    }

    /**
     * The chosen position is recorded first. When the remove task succeeds, setRewardRedeemed
     * marks that row as not redeemed.
     */
    @Override
    public void removeReward(Reward reward, int position) {
        pendingRewardPosition = position;

        // If one is already running, we don't want to be here
        if (removeRewardTask == null || !removeRewardTask.isRunning()) {

            // The task is keyed only by the reward's promo code. Its Cart result replaces the cart
            // model's cart after a refresh is requested.
            removeRewardTask = new RemoveRewardTask(reward.getPromoCode());
            removeRewardTask.setCallback(new RetrofitTaskCallback() {
                @Override
                public void onSuccess(Object result) {
                    Cart cart = (Cart) result;
                    setRewardRedeemed(RewardsActivity.this, false);
                    CartRefresher.instance.refresh();
                    cartModel.setCart(cart);
                }

                @Override
                public void onException(TelnetoException exception) {
                    // Removal errors always show the generic message, unlike redeem errors, which
                    // use the exception's own string id.
                    showErrorForActivity(RewardsActivity.this, R.string.generic_sorry_error);
                }
            });
            removeRewardTask.call();

        }
    }

    /**
     * The per-cart limit comes from global config. It is used both by the adapter, through
     * RewardsLimitProvider, and by the check in redeemReward.
     */
    @Override
    public int getMaxRewards() {
        return globalConfigModel.getMaxRewardsPerCart();
    }

    /**
     * Static so the anonymous task callbacks reach the dialog through an explicit activity
     * reference.
     */
    private static void showErrorForActivity(RewardsActivity activity, int errorDescRef) {
        activity.showErrorDialog(errorDescRef);
    }

    /**
     * Shows a dialog with the reward's name and description.
     *
     * @param reward the reward which is being displayed
     */
    @Override
    public void showRewardDetail(Reward reward) {
        // A null name or description is shown as an empty string rather than passed to the dialog.
        gotchaDialog.showDialog(
                reward.getName() != null ? reward.getName() : "",
                reward.getRewardDescription() != null ? reward.getRewardDescription() : "",
                getString(R.string.gotcha), null);
    }

    /**
     * With a cart, redeems the reward against it (or opens the menu for rewards that are not
     * directly redeemable); without a cart, asks the user to start an order first.
     */
    @Override
    public void redeemReward(Reward reward, int position) {
        if (cartModel.hasCart()) {
            // The limit compares the cart's discount count with getMaxRewards. For example, with a
            // limit of 2 and 2 discounts already applied, a snackbar is shown instead of
            // redeeming. A null discount list skips the limit.
            if ((cartModel.getCart().getDiscounts() != null) && cartModel.getCart().getDiscounts().size() >= getMaxRewards()) {
                snackbarHelper.showSnackbar(signedInScrollView, getResources(), R.string.multiple_rewards_disclaimer,
                        SnackbarStyle.DARK);
            } else {
                // Redeemable rewards go through the redeem task. Other rewards are stored in
                // RewardStore and the cart model, and the menu is opened without a server call.
                if (reward.isRedeemable()) {
                    pendingRewardPosition = position;

                    // If one is already running, we don't want to be here
                    if (redeemRewardTask == null || !redeemRewardTask.isRunning()) {

                        // Wrap the reward in a request and queue the task to redeem the reward
                        final RedeemReward redeemReward = new RedeemReward(reward);
                        // The reward is wrapped once in a RedeemReward. The same object is later
                        // passed to onRewardRedeemed with this class's simple name as the source
                        // screen.
                        redeemRewardTask = new RedeemRewardFetchTask(redeemReward);
                        redeemRewardTask.setCallback(new RetrofitTaskCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                Cart cart = (Cart) result;
                                setRewardRedeemed(RewardsActivity.this, true);
                                CartRefresher.instance.refresh();
                                cartModel.setCart(cart);
                                cartModel.onRewardRedeemed(redeemReward, RewardsActivity.class.getSimpleName());
                            }

                            @Override
                            public void onException(TelnetoException exception) {
                                // A null exception shows nothing. Otherwise the dialog uses the
                                // exception's display string id.
                                if (exception != null) {
                                    showErrorForActivity(RewardsActivity.this, exception.getDisplayStringId());
                                }
                            }
                        });
                        if (!redeemRewardTask.isRunning()) {
                            redeemRewardTask.call();
                        }
                    }
                } else {
                    RewardStore.instance.setReward(reward);
                    cartModel.setReward(RewardStore.instance.getReward());
                    RewardsActivity.this.startActivity(new Intent(RewardsActivity.this, MenuCategoryActivity.class));
                }
            }
        } else {
            // Without a cart, ask the user to start an order first
            pendingReward = reward;
            // Only the title and the two button labels are set here; the positive action was wired
            // in onCreate and reads pendingReward.
            startOrderDialog.showDialog(getString(R.string.rewards_start_order_header), null,
                    getString(R.string.detail_start_an_order), getString(R.string.not_now));
        }
    }


    /**
     * Updates the redeemed state of the reward at the pending position in the rewards list.
     *
     * @param rewardRedeemed a boolean indicating the reward redemption result
     */
    private static void setRewardRedeemed(RewardsActivity activity, Boolean rewardRedeemed) {
        // Does nothing while no position has been recorded. Otherwise the adapter updates the row
        // at that position with the given result.
        if (activity.pendingRewardPosition != -1) {
            activity.rewardsAdapter.setRedeemed(activity.pendingRewardPosition, rewardRedeemed);
        }
    }

    /**
     * Reusable function for displaying an Error AlertDialog to the user
     *
     * @param errorRef A string resource id for the error info requiring display
     */
    private void showErrorDialog(int errorRef) {
        // A fresh builder per error, so it does not depend on the gotcha or start-order dialogs,
        // which are reused.
        final ErrorDialogBuilder errorDialog = new ErrorDialogBuilder(this);
        errorDialog.showDialog(getString(R.string.rewards_error_header), getString(errorRef),
                    getString(R.string.okay), null);
    }

    /**
     * Terms taps open the sign-in/sign-up drawer through the opener, passing this activity.
     */
    @Override
    public void onRewardsTermsClicked() {
        SignInSignUpDrawerOpener.open(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        c.f.a.c.a_2.d(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        c.f.a.c.a_2.e(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        c.f.a.c.a_2.f(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        c.f.a.c.a_2.h(this);
        super.onStart();
    }

    /**
     * Each lifecycle override makes its extra call before the superclass method. Registration
     * cleanup happens in onPause, not here.
     */
    @Override
    protected void onStop() {
        c.f.a.c.a_2.i(this);
        super.onStop();
    }
}
