/*
 * Lets a signed-in customer claim a missed visit by typing a receipt code into six boxes, and
 * lists their recent visits. onResume either fetches transaction history into the shared
 * RewardsModel or reuses what it already holds, and updateRecentVisits binds that history to the
 * list. One TextWatcher shared by all six boxes moves focus forward as boxes fill. It builds the
 * code once boxes one to five hold four characters and box six holds two, and only then enables
 * the redeem button. Redeeming submits the code, clears the cached rewards data and empties the
 * boxes. onViewCreated must run before onResume, because onResume uses views it looks up.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MissedVisitsAdapter;
import analytics2.AnalyticsTracker;
import app.auth2.AuthManager;
import app.click.SingleClickListener;
import app.webview.compat.ActivityCallback;
import app.di2.DaggerAppComponent;
import app.compat.ResourceColors;
import app.location.SnackbarStyle;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.ErrorResponse;
import com.telneto.bread.common.models.TransactionHistory;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.views.MarkDownTextView;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.PBEditText;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.network.fetchtasks.MissedVisitsFetchTask;
import com.telneto.bread.network.fetchtasks.SubmitMissedVisitTask;
import com.telneto.bread.network.models.RewardsModel;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.order.OrderCartManager;

import javax.inject.Inject;

/**
 * Fragment to contain the add orders to reward account view
 */

public class MissedVisitFragment extends BaseOmniFragment {

    public MarkDownTextView centerText;
    @Inject
    public AuthManager accountManager;
    @Inject
    public SnackbarHelper snackbars;
    @Inject
    public GlobalConfigModel globalConfig;
    @Inject
    public OrderCartManager orderModel;
    public OmniAppBar appBar;
    public ImageButton closeButton;
    public RecyclerView recyclerView;
    public MissedVisitsAdapter recentVisitsAdapter;

    public DateFormatter dateFormatter;
    public TelnetoButton redeemButton;
    /**
     * The receipt code is split over these boxes: boxes one to five take four characters each and
     * box six takes two, 22 characters in total.
     */
    public PBEditText receiptCodeBox1, receiptCodeBox2, receiptCodeBox3, receiptCodeBox4, receiptCodeBox5, receiptCodeBox6;
    public TextWatcher textWatcher;
    public KeyHandler keyListener;
    /**
     * Gates backward focus moves in the text watcher; while false, emptying a box leaves focus
     * where it is.
     */
    public boolean backspaceEnabled;
    public Context context;
    public TelnetoTextView recentVisitsText;
    /**
     * Set by the text watcher only when every box is full. It keeps its last value if a box is
     * later emptied, while the redeem button is disabled.
     */
    public String receiptCode;
    public View.OnFocusChangeListener focusListener;

    /**
     * Resolves dependencies from the app component. accountManager, snackbars, globalConfig and
     * orderModel are set here, so they are ready before onViewCreated and onResume use them;
     * context is kept for loading drawables and colours.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        dateFormatter = new DateFormatter();
        // Inject dependencies from the app component
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
        globalConfigModel = (GlobalConfigModel) appComponent.getGlobalConfigModel().get();
        telnetoAccountManager = (AuthManager) appComponent.getTelnetoAccountManager().get();
        handler = new MainLoopHandler();
        sharedPreferences = appComponent.createSharedPreferences();
        snackbarHelper = new SnackbarHelper();
        cafeSearchAndHoursRepository = (CafeNetworkRepository) appComponent.getCafeRepositoryProvider().get();
        accountManager = (AuthManager) appComponent.getTelnetoAccountManager().get();
        snackbars = new SnackbarHelper();
        globalConfig = (GlobalConfigModel) appComponent.getGlobalConfigModel().get();
        orderModel = (OrderCartManager) appComponent.getCartModel().get();
    }

    /**
     * Must be hosted by MissedVisitActivity, since the cast throws ClassCastException under any
     * other activity. The entry animation starts on the freshly inflated root before it is
     * returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_missed_visit, container, false);
        ((MissedVisitActivity) getActivity()).animateViewEnterRight(rootView);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // closeButton is set in onViewCreated, which runs before onResume.
        closeButton.setVisibility(View.VISIBLE);
        // Update recent transaction history
        if (RewardsModel.INSTANCE.shouldFetchHistory()) {
            RewardsModel.INSTANCE.clearHistory();
            MissedVisitsFetchTask task = new MissedVisitsFetchTask(accountManager.getSession().getCustomerId(),
                    accountManager.getSession().getLoyaltyCardNumber());
            task.setCallback(new RetrofitTaskCallback<TransactionHistory>() {
                @Override
                public void onSuccess(TransactionHistory results) {
                    RewardsModel.INSTANCE.setHistory(results);
                    updateRecentVisits();
                }

                @Override
                public void onException(TelnetoException e) {
                    // Results may arrive after the fragment has paused, and the snackbar needs the
                    // view and resources, so errors are only shown while resumed. The server's
                    // message is used when present and non-empty; otherwise the generic apology
                    // string is shown.
                    if (isResumed()) {
                        ErrorResponse errorResponse = e.getErrorResponse();
                        String errorMessage = (errorResponse != null && !errorResponse.getErrorMessage().isEmpty()) ?
                                errorResponse.getErrorMessage() : getString(R.string.generic_sorry_error);
                        snackbars.showText(getView(),
                                getResources(), errorMessage, SnackbarStyle.DARK);
                    }
                }
            });
            if (!task.isRunning()) {
                task.call();
            }
        } else {
            // History already cached in RewardsModel is shown without a request.
            updateRecentVisits();
        }
    }

    /**
     * Returns without change when the fragment is not resumed or no history is cached, which
     * covers callbacks arriving after the user left. The adapter is made once and reused; each
     * call swaps in the latest visit list and redraws every row.
     */
    public final void updateRecentVisits() {
        final TransactionHistory results = RewardsModel.INSTANCE.getHistory();
        if(!isResumed() || results == null) {
            return;
        }
        if (recentVisitsAdapter == null) {
            recentVisitsAdapter = new MissedVisitsAdapter(dateFormatter);
        }
        recentVisitsAdapter.visits = results.getRecentVisits();
        recyclerView.setAdapter(recentVisitsAdapter);
        recentVisitsAdapter.notifyDataSetChanged();
        // The heading is only made visible here; an empty or null visit list leaves it in its
        // layout state.
        if (results.getRecentVisits() != null && !results.getRecentVisits().isEmpty()) {
            recentVisitsText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBar = (OmniAppBar) view.findViewById(R.id.missed_visit_appbar);
        centerText = appBar.getCenterText();
        closeButton = appBar.getCloseDarkButton();
        // Routes the close tap through the activity's back dispatcher, so it takes the same path
        // as the system back button. The null check covers a tap after the fragment is detached.
        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActivityCallback callback = (ActivityCallback) getActivity();
                if (callback != null) {
                    callback.getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });

        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.missed_a_visit));
        centerText.setContentDescription(getString(R.string.missed_a_visit_content_description));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_missedFragment);
        redeemButton = (TelnetoButton) view.findViewById(R.id.redeem_code);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Starts disabled because all boxes are empty; this must come after redeemButton is looked
        // up.
        updateRedeemButton(false);
        recyclerView.setLayoutManager(layoutManager);
        recentVisitsText = (TelnetoTextView) view.findViewById(R.id.recent_visits);
        receiptCodeBox1 = (PBEditText) view.findViewById(R.id.receipt_code_box1);
        receiptCodeBox1.setContentDescription(getString(R.string.receipt_code_box_1_content_description));

        receiptCodeBox2 = view.findViewById(R.id.receipt_code_box2);
        receiptCodeBox2.setContentDescription(getString(R.string.receipt_code_box_2_content_description));
        receiptCodeBox3 = view.findViewById(R.id.receipt_code_box3);
        receiptCodeBox3.setContentDescription(getString(R.string.receipt_code_box_3_content_description));
        receiptCodeBox4 = view.findViewById(R.id.receipt_code_box4);
        receiptCodeBox4.setContentDescription(getString(R.string.receipt_code_box_4_content_description));
        receiptCodeBox5 = view.findViewById(R.id.receipt_code_box5);
        receiptCodeBox5.setContentDescription(getString(R.string.receipt_code_box_5_content_description));
        receiptCodeBox6 = view.findViewById(R.id.receipt_code_box6);
        receiptCodeBox6.setContentDescription(getString(R.string.receipt_code_box_6_content_description));

        // The disclaimer depends on the current order type. When the config has no disclaimers, or
        // no text for that type, the view keeps its layout content.
        String disclaimerText = globalConfig.getDisclaimers() != null ?
                globalConfig.getDisclaimers().missedVisitDisclaimerText(orderModel.getOrderType()) : null;
        if (disclaimerText != null) {
            ((MarkDownTextView) view.findViewById(R.id.missedVisitDisclaimerText)).setMarkdownText(disclaimerText);
        }

        redeemButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // receiptCode is the 22-character join built by the text watcher, and the button
                // is only enabled once that join has been set.
                SubmitMissedVisitTask task = new SubmitMissedVisitTask(accountManager.getSession().getCustomerId(), receiptCode);
                task.setCallback(new RetrofitTaskCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                // Discards cached rewards history and information, since the added
                                // visit changes them.
                                RewardsModel.INSTANCE.clearHistory();
                                RewardsModel.INSTANCE.clearInformation();
                                if (isResumed()) {
                                    snackbars.showText(getView(),
                                            getResources(), getResources().getString(R.string.order_added), SnackbarStyle.LIGHT);
                                }
                                // Each setText("") fires the shared text watcher, which sees
                                // incomplete boxes and disables the redeem button again.
                                // Backgrounds are reset here directly rather than left to the
                                // focus listeners.
                                receiptCodeBox1.setText("");
                                receiptCodeBox1.setBackground(ResourceColors.getDrawable(context,
                                        R.drawable.recepit_code_background_unfilled));
                                receiptCodeBox2.setText("");
                                receiptCodeBox2.setBackground(ResourceColors.getDrawable(context,
                                        R.drawable.recepit_code_background_unfilled));
                                receiptCodeBox3.setText("");
                                receiptCodeBox3.setBackground(ResourceColors.getDrawable(context,
                                        R.drawable.recepit_code_background_unfilled));
                                receiptCodeBox4.setText("");
                                receiptCodeBox4.setBackground(ResourceColors.getDrawable(context,
                                        R.drawable.recepit_code_background_unfilled));
                                receiptCodeBox5.setText("");
                                receiptCodeBox5.setBackground(ResourceColors.getDrawable(context,
                                        R.drawable.recepit_code_background_unfilled));
                                receiptCodeBox6.setText("");
                                receiptCodeBox6.setBackground(ResourceColors.getDrawable(context,
                                        R.drawable.recepit_code_background_unfilled));
                            }

                            @Override
                            public void onException(TelnetoException e) {
                                // Any failure is reported as an invalid code, whatever the
                                // exception holds.
                                if (isResumed()) {
                                    snackbars.showText(getView(), getResources(), getResources().getString(R.string.invalid_code), SnackbarStyle.DARK);
                                }
                            }
                        });
                if (!task.isRunning()) {
                    task.call();
                }
            }
        });
        keyListener = new KeyHandler(this, 1);
        // Moves focus between the code boxes and enables redeeming once all are filled
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Identifies the changed box by comparing the hash code of each box's text with
                // that of s. Example: typing the fourth character into box one gives length 4,
                // matches box one, and moves focus to box two; box five hands on to box six. Box
                // six, full at two characters, only switches to the filled background.
                if (s.length() == 4) {
                    if (receiptCodeBox1.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox2.requestFocus();
                    } else if (receiptCodeBox2.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox3.requestFocus();
                    } else if (receiptCodeBox3.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox4.requestFocus();
                    } else if (receiptCodeBox4.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox5.requestFocus();
                    } else if (receiptCodeBox5.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox6.requestFocus();
                    }
                } else if (s.length() == 2) {
                    if (receiptCodeBox6.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox6.setBackground(ResourceColors.getDrawable(context, R.drawable.receipt_code_background_filled));
                    }
                } else if (backspaceEnabled && s.length() == 0) {
                    // Reached when backspaceEnabled is true and a box has just been emptied: focus
                    // steps back one box, so clearing box three moves focus to box two. Box one
                    // has no earlier box and is not checked.
                    if (receiptCodeBox2.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox1.requestFocus();
                    } else if (receiptCodeBox3.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox2.requestFocus();
                    } else if (receiptCodeBox4.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox3.requestFocus();
                    } else if (receiptCodeBox5.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox4.requestFocus();
                    } else if (receiptCodeBox6.getText().hashCode() == s.hashCode()) {
                        receiptCodeBox5.requestFocus();
                    }
                }
                // Valid only with exactly 4, 4, 4, 4, 4 and 2 characters. For example, 4, 4, 4, 4,
                // 4 and 1 leaves the button disabled and receiptCode unchanged.
                boolean valid = receiptCodeBox1.getText().length() == 4 && receiptCodeBox2.getText().length() == 4 &&
                        receiptCodeBox3.getText().length() == 4 && receiptCodeBox4.getText().length() == 4
                        && receiptCodeBox5.getText().length() == 4 && receiptCodeBox6.getText().length() == 2;
                if (valid) {
                    // The first term calls toString(), so the + chain builds a String and the
                    // remaining boxes are appended as text.
                    receiptCode = receiptCodeBox1.getText().toString() + receiptCodeBox2.getText() + receiptCodeBox3.getText() +
                            receiptCodeBox4.getText() + receiptCodeBox5.getText() + receiptCodeBox6.getText();
                }
                updateRedeemButton(valid);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        receiptCodeBox1.addTextChangedListener(textWatcher);
        receiptCodeBox2.addTextChangedListener(textWatcher);
        receiptCodeBox3.addTextChangedListener(textWatcher);
        receiptCodeBox4.addTextChangedListener(textWatcher);
        receiptCodeBox5.addTextChangedListener(textWatcher);
        receiptCodeBox6.addTextChangedListener(textWatcher);
        // Box one gets no key listener; boxes two to six pass their key events to KeyHandler.
        receiptCodeBox2.setOnKeyListener(keyListener);
        receiptCodeBox3.setOnKeyListener(keyListener);
        receiptCodeBox4.setOnKeyListener(keyListener);
        receiptCodeBox5.setOnKeyListener(keyListener);
        receiptCodeBox6.setOnKeyListener(keyListener);
        // For boxes one to five: a box with four characters turns filled when it loses focus, and
        // a box of any other length turns unfilled whether focused or not. A full box that gains
        // focus keeps its current background.
        focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                PBEditText v2 = (PBEditText) v;
                if (v2.getText().length() == 4 && !hasFocus) {
                    v2.setBackground(ResourceColors.getDrawable(context, R.drawable.receipt_code_background_filled));
                } else if (v2.getText().length() != 4) {
                    v2.setBackground(ResourceColors.getDrawable(context, R.drawable.recepit_code_background_unfilled));
                }
            }
        };
        receiptCodeBox1.setOnFocusChangeListener(focusListener);
        receiptCodeBox2.setOnFocusChangeListener(focusListener);
        receiptCodeBox3.setOnFocusChangeListener(focusListener);
        receiptCodeBox4.setOnFocusChangeListener(focusListener);
        receiptCodeBox5.setOnFocusChangeListener(focusListener);
        // Box six has its own rule because it is full at two characters, and it turns filled on
        // gaining focus rather than on losing it. A two-character box six that loses focus keeps
        // its background.
        receiptCodeBox6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (receiptCodeBox6.length() == 2 && hasFocus) {
                    v.setBackground(ResourceColors.getDrawable(context, R.drawable.receipt_code_background_filled));
                } else if (receiptCodeBox6.length() != 2) {
                    v.setBackground(ResourceColors.getDrawable(context, R.drawable.recepit_code_background_unfilled));
                }
            }
        });
    }

    /**
     * Sets the enabled state and matching colours together, so the button's look tracks whether a
     * code can be submitted. Called from onViewCreated with false and from the text watcher after
     * every change.
     */
    public final void updateRedeemButton(boolean enable) {
        if (enable) {
            redeemButton.setEnabled(true);
            redeemButton.setTextColor(ResourceColors.getColor(context, R.color.white));
            redeemButton.setBackground(ResourceColors.getDrawable(context, R.drawable.button_primary_active));
        } else {
            redeemButton.setEnabled(false);
            redeemButton.setTextColor(ResourceColors.getColor(context, R.color.medium_grey));
            redeemButton.setBackground(ResourceColors.getDrawable(context, R.drawable.button_primary_inactive));
        }
    }
}
