/*
 * Shows the user's stored payment methods in an expandable list, both for choosing payments at
 * checkout and for managing them from the profile (fromProfile). Loaded methods arrive from the
 * presenter fragment's loader in onPaymentMethodsLoaded, which passes them to populateAdapter to
 * rebuild the adapter's groups; onResume attaches that listener and resetPayments detaches it. Row
 * taps go through onChildClick, which either posts a CardClickRunnable to the adapter, opens an
 * editor activity, or starts a PayPal token fetch whose outcome comes back as bus events handled
 * by the @b methods. At checkout, selectedCards with totalValue and tipValue decide the remaining
 * balance, and finishWithResult hands the selection back only when nothing is left to pay and
 * campus cards are not mixed with others.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.google.common.collect.Collections2;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.CampusCafeInformation;
import com.telneto.bread.common.models.PaymentCard;
import com.telneto.bread.common.models.PaymentMethodGroup;
import com.telneto.bread.common.models.UserPaymentMethods;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.network.error.TelnetoException;
import com.telneto.bread.network.fetchtasks.FetchPayPalTask;

import d.a.a.a.PayPalCallback;
import d.a.a.a.ProgressSpinnerFragment;
import campus.DeleteCampusCardPresenter;
import d.a.a.c0.CardListener;
import d.a.a.c0.GooglePayListener;
import app.payment3.PaymentCardParcel;
import d.a.a.e0.PaymentsModel;
import app.auth2.AuthManager;
import d.a.a.f0.i.FetchPayPalEvent;
import d.a.a.f0.i.DeletePayPalEvent;
import d.a.a.f0.i.AddPayPalEvent;
import analytics2.AnalyticsTracker;
import d.a.a.k0.DeletePayPalRunnable;
import d.a.a.k0.AddPayPalRunnable;
import d.a.a.p.CardClickRunnable;
import d.a.a.p.PayPalFilter;
import d.a.a.p.PaymentCardModel;
import d.a.a.p.CampusCardFilter;
import app.location.SnackbarStyle;
import d.a.a.r.j.WebRedirectDialog;
import d.a.a.r.j.RetryPolicy;
import d.a.a.r.j.OptionsHelper;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils;
import d.a.a.r.j.ConfirmDialog;
import com.telneto.bread.common.utils.EnforcerProvider;
import d.a.a.r.j.ClickThrottle;
import d.a.a.r.j.TextStyler;
import d.a.a.r.j.DimensionConverter;
import d.a.a.r.i.ClickListener;
import app.di2.DaggerAppComponent;
import d.c.a.a.PrefsUtil;
import d.f.a.b.b;
import f.a.a.a.ListFormatter;

import h.m.b.FragmentManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class StoredPaymentListFragment extends BaseOmniFragment implements ExpandableListView.OnChildClickListener, PaymentCardModel.Listener, GooglePayListener, CardListener {
    /**
     * Position that default credit cards are moved to in onPaymentMethodsLoaded.
     */
    public static final int DEFAULT_INDEX = 0;

    public ExpandableListView paymentListView;

    public TelnetoTextView signInText;
    public TelnetoButton continueButton;

    public String addGiftCardLabel;

    @Inject public AuthManager userSession;
    @Inject public PaymentCardModel paymentListAdapter;
    @Inject public StringUtils cardMapper;
    @Inject public PaymentsModel paymentHelper;
    @Inject public SnackbarHelper snackbarUtil;
    @Inject public OptionsHelper campusCardRepository;
    @Inject public TextStyler textStyler;

    public FragmentManager fragmentManager;
    public Context appContext;
    public Resources resources;

    /**
     * Locally stored non-gift card pulled out of the extras in onCreate; populateAdapter opens its
     * editor once, and the back button reports the change when it is set.
     */
    public PaymentCard editCard;
    public boolean fromProfile;
    public boolean editLocallyStoredCard;
    public boolean addNewCardRequested;
    public boolean googlePayEnabled;
    /**
     * Shared with the adapter by reference in populateAdapter, so selections made through the
     * adapter show up here for the balance checks.
     */
    public List<PaymentCard> selectedCards = new ArrayList<>();
    public BigDecimal totalValue = BigDecimal.ZERO;
    public BigDecimal tipValue = BigDecimal.ZERO;
    public final ClickThrottle clickThrottle = new ClickThrottle();
    /**
     * When true, onResume neither shows the empty list nor reattaches the presenter.
     */
    public boolean resumeLocked = false;
    /**
     * Passed back as EXTRA_ADD_NEW_CC by finishWithResult.
     */
    public boolean addNewCard = false;

    @Override
    public void onPaymentMethodsLoaded(UserPaymentMethods methods) {
        // Moves each default card to the front in place. For example, [A, B(default), C]: at i =
        // 1, B is removed and reinserted at 0, giving [B, A, C]. With zero or one card the list is
        // left as is.
        if (methods.getCreditCards().size() > 1) {
            List<PaymentCard> cards = methods.getCreditCards();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).isDefault()) {
                    PaymentCard card = cards.get(i);
                    cards.remove(i);
                    cards.add(DEFAULT_INDEX, card);
                }
            }

            methods.setCreditCards(cards);
        }

        populateAdapter(methods);

        // The Google Pay unavailable notice is shown at most once, because the flag is stored
        // right after showing it.
        if (!sharedPreferences.getBoolean("SEEN_ANDROID_PAY_UNAVAILABLE_SNACKBAR", false)
                && !globalConfigModel.isGooglePayEnabled()) {
            snackbarUtil.showSnackbar(getView(), getResources(), R.string.google_pay_disabled, SnackbarStyle.DARK);
            PrefsUtil.putBoolean(sharedPreferences, "SEEN_ANDROID_PAY_UNAVAILABLE_SNACKBAR", true);
        }
    }

    @Override
    public void onPaymentError(TelnetoException exception) {
        // Reports the failure to the caller through result code 1009 and then leaves the screen.
        getActivity().setResult(1009);
        getActivity().onBackPressed();
    }

    public void resetPayments() {
        paymentListAdapter.locallyStoredCards.clear();
        paymentListAdapter.selectedCards.clear();
        paymentListAdapter.notifyDataSetChanged();
        // Clearing the loader's listener stops later load results from reaching this fragment
        // until attachPresenter runs again.
        getPresenter().paymentMethodsLoader.listener = null;
    }

    public ProgressSpinnerFragment getPresenter() {
        // The presenter is found in the parent fragment manager by its class simple name, so this
        // returns null when no such fragment has been added.
        return (ProgressSpinnerFragment) fragmentManager.findFragmentByTag(ProgressSpinnerFragment.class.getSimpleName());
    }

    public void attachPresenter() {
        if (getPresenter() != null) {
            // After this, the loader delivers onPaymentMethodsLoaded or onPaymentError here.
            getPresenter().paymentMethodsLoader.attach(this);
        }
    }

    public final void finishWithResult() {
        // Finishes only when the remaining balance is zero or negative and campus cards are not
        // mixed with other payments. For example, a total of 10 plus a tip of 2 with 12 applied
        // leaves 0 and finishes; with 9 applied, 3 remains and a message naming that balance is
        // shown instead.
        if (BigDecimal.ZERO.compareTo(getRemainingBalance()) >= 0 && !isCampusSplitPayment()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("EXTRA_PAYMENT_CHANGED", true);
            resultIntent.putParcelableArrayListExtra("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS", (ArrayList<? extends Parcelable>) selectedCards);
            resultIntent.putParcelableArrayListExtra("com.telneto.bread.extra.LOCALLY_STORED_PAYMENT_CARDS", (ArrayList<? extends Parcelable>) paymentListAdapter.locallyStoredCards);
            resultIntent.putExtra("EXTRA_ADD_NEW_CC", addNewCard);

            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().onBackPressed();
        } else {
            // The campus-split message takes priority over the remaining-balance one whenever both
            // apply.
            String message = isCampusSplitPayment() ?
                    getString(R.string.cant_split_campus_card_payment) :
                    getString(R.string.please_choose_another_payment, getRemainingBalance());

            snackbarUtil.showMessage(getView(), resources, message, SnackbarStyle.DARK);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Throttled taps are still consumed by returning true, so the list takes no default
        // action.
        if (!clickThrottle.allow()) {
            return true;
        }

        PaymentCard child = (PaymentCard) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        if (child.getAddCardType() != null) {
            // At checkout, add-PayPal and add-campus-card rows go to the adapter's click handling.
            // From the profile, both start a PayPal token fetch with a zero amount, and the task's
            // callback is given the presenter.
            if (child.isAddPayPal() || child.isAddCampusCard()) {
                if (fromProfile) {
                    ProgressSpinnerFragment presenter = getPresenter();
                    FetchPayPalTask task = new FetchPayPalTask(BigDecimal.ZERO.toString(), Boolean.TRUE);
                    task.setCallback(new PayPalCallback(presenter));
                    if (!task.isRunning()) {
                        task.call();
                    }
                } else {
                    paymentListAdapter.handler.mainHandler.post(new CardClickRunnable(paymentListAdapter, child, false));
                }
            } else if (!isGiftCardBlocked(child)) {
                // Any other add row opens an empty editor under request code 3 unless gift cards
                // are turned off. For gift cards, isGiftCardBlocked shows its own notice.
                openCardEditor(child, 3, false);
            }
        } else if (child.isCampusCard()) {
            if (fromProfile) {
                // From the profile, tapping a stored campus card opens DeleteCampusCardActivity,
                // with the card wrapped in a presenter, under request code 8765.
                PaymentCardParcel campusCardModel = new PaymentCardParcel(child);
                DeleteCampusCardPresenter presenter = new DeleteCampusCardPresenter(campusCardModel);
                Intent intent = new Intent(getActivity(), DeleteCampusCardActivity.class);
                intent.putExtra("EXTRA_PRESENTER", presenter);
                getActivity().startActivityForResult(intent, 8765);
            } else {
                paymentListAdapter.handler.mainHandler.post(new CardClickRunnable(paymentListAdapter, child, false));
            }
        } else if (fromProfile) {
            // Stored PayPal accounts open PayPalActivity without expecting a result, while other
            // cards open the editor under request code 5. isGiftCardBlocked is evaluated, and may
            // show its notice, only after the Google Pay test has passed.
            if (child.isPayPal()) {
                Intent intent = new Intent(getActivity(), PayPalActivity.class);
                intent.putExtra("PAYPAL_PAYMENT_CARD", child);
                getActivity().startActivity(intent);
            } else if (!(child.isGooglePay() && (child.getExpirationStatus() != PaymentCard.ExpirationState.EXPIRED
                    || paymentListAdapter.locallyStoredCards.contains(child))) && !isGiftCardBlocked(child)) {
                // Google Pay entries open no editor unless expired and not stored locally
                openCardEditor(child, 5, false);
            }
        } else if (!isGiftCardBlocked(child)) {
            // At checkout, tapping an existing method is handed to the adapter on its main
            // handler, where selection is presumably toggled. Blocked gift cards are the
            // exception.
            paymentListAdapter.handler.mainHandler.post(new CardClickRunnable(paymentListAdapter, child, false));
        }

        return true;
    }

    public final void updateContinueButton() {
        // Uses the same condition as finishWithResult, so the button looks active exactly when
        // tapping it will finish.
        if (BigDecimal.ZERO.compareTo(getRemainingBalance()) >= 0 && !isCampusSplitPayment()) {
            continueButton.setTextColor(appContext.getColor(R.color.white));
            continueButton.setBackground(appContext.getDrawable(R.drawable.button_primary_active));
            continueButton.setText(getString(R.string.save));
        } else {
            // The text is set twice: first as the formatted remaining-balance string, then
            // replaced by a styled version of that same text using two font faces and a size of
            // 11.
            continueButton.setText(getString(R.string.remaining_balance, campusCardRepository.formatPrice(getRemainingBalance())));
            continueButton.setText(textStyler.style(continueButton.getText().toString(), TextStyler.FontFace.CALIBRE_SEMIBOLD.bold, TextStyler.FontFace.CALIBRE_THIN.regular, 11));
            continueButton.setTextColor(appContext.getColor(R.color.medium_grey));
            continueButton.setBackground(appContext.getDrawable(R.drawable.button_primary_inactive));
        }
    }

    public final BigDecimal getRemainingBalance() {
        // Starts from total plus tip and subtracts each selected card's applied amount, treating a
        // null amount as zero. The result can be negative. For example, a total of 20 plus a tip
        // of 3, minus 15 and 10, gives -2.
        BigDecimal remainder = totalValue.add(tipValue);
        for (PaymentCard card : selectedCards) {
            BigDecimal amountApplied = card.getAmountApplied() != null ? card.getAmountApplied() : BigDecimal.ZERO;
            remainder = remainder.subtract(amountApplied);
        }

        return remainder;
    }

    /**
     * True only when at least one campus card and at least one non-campus card each carry a
     * positive applied amount. Cards with zero or null amounts are ignored, so a campus card at 0
     * next to a credit card at 5 is not a split.
     */
    public final boolean isCampusSplitPayment() {
        boolean someAreCampusCards = false;
        boolean someArentCampusCards = false;

        for (PaymentCard card : selectedCards) {
            BigDecimal amountApplied = card.getAmountApplied() != null ? card.getAmountApplied() : BigDecimal.ZERO;
            someAreCampusCards = someAreCampusCards ||
                    (card.isCampusCard() && BigDecimal.ZERO.compareTo(amountApplied) < 0);
            someArentCampusCards = someArentCampusCards ||
                    (!card.isCampusCard() && BigDecimal.ZERO.compareTo(amountApplied) < 0);
        }

        return someArentCampusCards && someAreCampusCards;
    }

    public final boolean isGiftCardBlocked(PaymentCard card) {
        // Blocks both stored gift cards and the add-gift-card row, which is recognised by its
        // label, whenever gift cards are disabled in the global config. As a side effect it shows
        // a notice whenever it returns true.
        boolean isBlocked = (card.isGiftCard() || card.isAddGiftCard(addGiftCardLabel)) && !globalConfigModel.isGiftCardEnabled();
        if (isBlocked) {
            snackbarUtil.showMessage(getView(), resources, getString(R.string.gift_card_disabled), SnackbarStyle.DARK);
        }

        return isBlocked;
    }

    public final void showEmptyPayments() {
        // Five empty lists give a list that holds only the rows populateAdapter adds itself, such
        // as the add-card entries.
        populateAdapter(new UserPaymentMethods(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>()));
    }

    public final void openCardEditor(PaymentCard card, int requestCode, boolean shouldEditLocally) {
        // Picks the editor from the card kind: GiftCardActivity for gift cards and the add-gift
        // row, PaymentWebActivity for PayPal, and CreditCardActivity for everything else.
        Intent intent = new Intent(getActivity(), CreditCardActivity.class);
        if (card.isGiftCard() || card.isAddGiftCard(addGiftCardLabel)) {
            intent = new Intent(getActivity(), GiftCardActivity.class);

            // Tokens of gift cards already in the selection are passed along. The extra is left
            // out entirely when nothing is selected.
            if (!selectedCards.isEmpty()) {
                ArrayList<String> appliedGiftCardTokens = new ArrayList<>();
                for (PaymentCard selectedCard : selectedCards) {
                    if (selectedCard.isGiftCard()) {
                        appliedGiftCardTokens.add(selectedCard.getCardNumber());
                    }
                }

                intent.putStringArrayListExtra("APPLIED_GIFT_CARD_TOKEN", appliedGiftCardTokens);
            }
        } else if (card.isPayPal()) {
            intent = new Intent(getActivity(), PaymentWebActivity.class);
        }

        // Request code 3 without local editing means adding, so no card is passed; local edits and
        // code 5 pass the card itself.
        intent.putExtra(PaymentCard.class.getSimpleName(), requestCode == 3 && !shouldEditLocally ? null : card);
        intent.putExtra("EXTRA_EDIT_LOCALLY_STORED_CC", shouldEditLocally);
        // True at checkout and false from the profile.
        intent.putExtra("com.telneto.bread.extra.ADD_EDIT_FROM_PAYMENT", !fromProfile);

        getActivity().startActivityForResult(intent, requestCode);
    }

    public final void populateAdapter(UserPaymentMethods paymentList) {
        // Copies the fragment's totals, mode and selection list into the adapter before
        // rebuilding, then clears its groups so repeated calls never stack groups.
        PaymentCardModel adapter = paymentListAdapter;
        adapter.context = appContext;
        adapter.totalValue = totalValue;
        adapter.tipValue = tipValue;
        adapter.fromProfile = fromProfile;
        adapter.selectedCards = selectedCards;
        adapter.groups.clear();

        // After filtering, the PayPal list becomes the working list for the "other payments"
        // group, and the add-PayPal, add-campus-card and campus-card rows are appended to it
        // below.
        paymentList.setPaypals(new ArrayList<>(Collections2.filter(paymentList.getPaypals(), PayPalFilter.INSTANCE)));
        adapter.hasPayPal = !paymentList.getPaypals().isEmpty();
        if (adapter.canAddPayPal()) {
            // Without any PayPal, the checkout label is used; otherwise the add label is used.
            PaymentCard addPayPalCard = new PaymentCard(adapter.context.getString(!adapter.hasPayPal && !adapter.fromProfile ?
                    R.string.pay_with_paypal : R.string.add_pay_pal));
            addPayPalCard.setAddCardType(PaymentCard.AddCardType.ADD_PAYPAL);
            paymentList.getPaypals().add(addPayPalCard);
        }

        paymentList.setCampusCards(new ArrayList<>(Collections2.filter(paymentList.getCampusCards(), new CampusCardFilter(adapter))));
        // The add-campus-card row appears only at checkout, for a campus cafe, when no campus card
        // survived the filter. It copies the institution, auth, program and provider details, each
        // null when the cafe information is missing.
        if (paymentList.getCampusCards().isEmpty() && adapter.campusOptions.isCampusCafe() && !adapter.fromProfile) {
            PaymentCard addCampusCard = new PaymentCard(adapter.context.getString(R.string.pay_with_campus_card));
            addCampusCard.setAddCardType(PaymentCard.AddCardType.ADD_CAMPUS_CARD);
            addCampusCard.setInstitutionLongName(adapter.campusOptions.getInstitutionLongName());
            CampusCafeInformation shortNameInfo = adapter.campusOptions.getCampusCafeInformation();
            addCampusCard.setInstitutionShortName(shortNameInfo != null ? shortNameInfo.getShortName() : null);
            CampusCafeInformation authInfo = adapter.campusOptions.getCampusCafeInformation();
            addCampusCard.setAuthURL(authInfo != null ? authInfo.getAuthURL() : null);
            CampusCafeInformation programInfo = adapter.campusOptions.getCampusCafeInformation();
            addCampusCard.setProgramName(programInfo != null ? programInfo.getProgramName() : null);
            CampusCafeInformation providerInfo = adapter.campusOptions.getCampusCafeInformation();
            addCampusCard.setProviderName(providerInfo != null ? providerInfo.getProvider() : null);
            paymentList.getPaypals().add(addCampusCard);
        }

        // Campus cards are listed only for campus cafes or from the profile; otherwise the
        // filtered list is built but never shown.
        if (adapter.campusOptions.isCampusCafe() || adapter.fromProfile) {
            paymentList.getPaypals().addAll(paymentList.getCampusCards());
        }

        List<PaymentCard> creditCards = new ArrayList<>(paymentList.getCreditCards());
        List<PaymentCard> giftCards = new ArrayList<>(paymentList.getGiftCards());
        List<PaymentCard> otherPayments = new ArrayList<>(paymentList.getPaypals());
        // Locally stored cards are sorted into the matching group by kind; cards that are none of
        // credit, gift or PayPal are left out.
        for (PaymentCard card : adapter.locallyStoredCards) {
            if (card.isCreditCard()) {
                creditCards.add(card);
            } else if (card.isGiftCard()) {
                giftCards.add(card);
            } else if (card.isPayPal()) {
                otherPayments.add(card);
            }
        }

        if (googlePayEnabled) {
            // When enabled, the Google Pay row always heads the other-payments group.
            otherPayments.add(0, new PaymentCard("GOOGLE_PAY"));
        }

        PaymentCard addCreditCard = new PaymentCard(adapter.context.getString(adapter.fromProfile ?
                R.string.add_credit_card : R.string.add_credit_card_payment));
        addCreditCard.setAddCardType(PaymentCard.AddCardType.ADD_CREDIT_CARD);
        PaymentCard addGiftCard = new PaymentCard(adapter.context.getString(R.string.add_gift_bonus_card));
        addGiftCard.setAddCardType(PaymentCard.AddCardType.ADD_GIFT_CARD);

        PaymentMethodGroup giftCardGroup = new PaymentMethodGroup(appContext.getString(R.string.payment_method_gift_cards),
                adapter.cardListBuilder.withAddCard(giftCards, addGiftCard), Boolean.FALSE);
        // Group order depends on the mode: the profile shows credit cards, gift cards, then other
        // payments, while checkout shows gift cards, payment types, then credit cards. In both,
        // the last group has an empty title and the TRUE flag.
        if (adapter.fromProfile) {
            adapter.groups.add(new PaymentMethodGroup(appContext.getString(R.string.payment_method_credit_cards),
                    adapter.cardListBuilder.withAddCard(creditCards, addCreditCard), Boolean.FALSE));
            adapter.groups.add(giftCardGroup);
            adapter.groups.add(new PaymentMethodGroup("", otherPayments, Boolean.TRUE));
        } else {
            adapter.groups.add(giftCardGroup);
            adapter.groups.add(new PaymentMethodGroup(appContext.getString(R.string.payment_types), otherPayments, Boolean.FALSE));
            adapter.groups.add(new PaymentMethodGroup("", adapter.cardListBuilder.withAddCard(creditCards, addCreditCard), Boolean.TRUE));
        }

        adapter.notifyDataSetChanged();

        // Every group is expanded after each rebuild, and onCreateView makes group clicks return
        // true, so groups cannot be collapsed.
        paymentListView.setOnChildClickListener(this);

        for (int i = 0; i < paymentListAdapter.getGroupCount(); i++) {
            paymentListView.expandGroup(i);
        }

        // A pending request is handled once: its flag is cleared before opening the editor, so
        // later reloads do not reopen it. A local edit takes priority over an add request.
        if (editCard != null && editLocallyStoredCard) {
            editLocallyStoredCard = false;
            openCardEditor(editCard, 3, true);
        } else if (addNewCardRequested) {
            addNewCardRequested = false;
            // Takes the last row of the last group. This is the credit-card group at checkout and
            // the other-payments group from the profile. Because the call uses code 3 without
            // local editing, no card is passed to the editor either way.
            int childCount = paymentListAdapter.getGroupItems(paymentListAdapter.getGroupCount() - 1).size();
            PaymentCard card = (PaymentCard) paymentListAdapter.getGroupItems(paymentListAdapter.getGroupCount() - 1).get(childCount - 1);
            openCardEditor(card, 3, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistering in onDestroy, so the @b handlers receive
        // events for the fragment's whole lifetime.
        EnforcerProvider.getInstance().register(this);
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();

        // The injected fields are filled by hand from the app component, and some of them, such as
        // the snackbar helpers and campusCardRepository, are constructed directly.
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new AnalyticsTracker();

        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        campusCardRepository = new OptionsHelper();
        userSession = appComponent.telnetoAccountManagerProvider.get();
        textStyler = appComponent.textStylerProvider.get();
        paymentHelper = appComponent.getPaymentsModelProvider().get();

        paymentListAdapter = new PaymentCardModel(appComponent.campusOptionsProvider.get(), appComponent.getGlobalConfigModelProvider().get(),
                appComponent.userPaymentMethodRepositoryProvider.get(), new AnalyticsTracker(),
                new RetryPolicy(), appComponent.getPrefs(), new StringUtils());

        snackbarUtil = new SnackbarHelper();
        cardMapper = new StringUtils();
        appContext = getContext();
        fragmentManager = getParentFragmentManager();
        resources = getResources();

        // Intent extras are read only on a fresh start. On restore, these fields keep their
        // defaults, such as empty selections and zero totals.
        if (savedInstanceState == null) {
            Bundle extras = getActivity() != null && getActivity().getIntent() != null ?
                    getActivity().getIntent().getExtras() :
                    null;

            fromProfile = false;
            if (extras != null) {
                String callingActivity = extras.getString("com.telneto.bread.extra.ACTIVITY");
                // The profile mode is chosen by comparing the caller's name with ProfileFragment's
                // simple name; missing or other values mean checkout.
                if (callingActivity != null && callingActivity.equals(ProfileFragment.class.getSimpleName())) {
                    fromProfile = true;
                }

                editLocallyStoredCard = extras.getBoolean("EXTRA_EDIT_LOCALLY_STORED_CC", false);
                addNewCardRequested = extras.getBoolean("EXTRA_ADD_NEW_CC", false);
                googlePayEnabled = extras.getBoolean("EXTRA_GOOGLE_PAY_ENABLED");
                // A missing tip becomes zero; a missing total leaves the ZERO default.
                tipValue = extras.getSerializable("EXTRA_TIP_VALUE") != null ?
                        (BigDecimal) extras.getSerializable("EXTRA_TIP_VALUE") :
                        new BigDecimal(0);

                if (extras.getSerializable("EXTRA_TOTAL_VALUE") != null) {
                    totalValue = (BigDecimal) extras.getSerializable("EXTRA_TOTAL_VALUE");
                }

                ArrayList<PaymentCard> selectedPayments = extras.getParcelableArrayList("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS");
                if (selectedPayments != null) {
                    selectedCards = selectedPayments;
                }

                List<PaymentCard> locallyStored = extras.getParcelableArrayList("com.telneto.bread.extra.LOCALLY_STORED_PAYMENT_CARDS");
                // Every non-gift card is removed from the local list, and editCard ends up as the
                // last one found. For example, [credit A, gift G, credit B] leaves editCard = B
                // and the list [G]. The iterator's own remove allows removal during the loop.
                if (editLocallyStoredCard && locallyStored != null && !locallyStored.isEmpty()) {
                    Iterator<PaymentCard> iterator = locallyStored.iterator();
                    while (iterator.hasNext()) {
                        PaymentCard card = iterator.next();
                        if (!card.isGiftCard()) {
                            editCard = card;
                            iterator.remove();
                        }
                    }
                }

                // The adapter always gets a non-null list, but it is left untouched when the
                // intent has no extras.
                paymentListAdapter.locallyStoredCards = locallyStored != null ? locallyStored : new ArrayList<>();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stored_payment_list, container, false);

        OmniAppBar appBar = v.findViewById(R.id.appbar_stored_payments);
        paymentListView = v.findViewById(R.id.listview_payment_methods);
        continueButton = v.findViewById(R.id.button_payment_continue);

        ImageButton backButton = appBar.getBackArrow();

        // The profile shows a back arrow and checkout shows a close icon.
        int resourceId = fromProfile ? R.drawable.back_dark : R.drawable.close_dark;
        ListFormatter.applyIcon(backButton, resourceId);

        backButton.setVisibility(View.VISIBLE);
        backButton.setContentDescription(getString(R.string.payment_close_button_description));
        backButton.setOnClickListener(new StoredPaymentListFragment$5(this));

        // title
        appBar.setTitle(getString(fromProfile ? R.string.payment_and_gcs : R.string.payment_header));
        // sign in text
        signInText = appBar.getEndText();
        // The sign-in link is shown only to signed-out users, and it opens the sign-in screen
        // through StoredPaymentListFragment$6.
        if (!userSession.isSignedIn()) {
            signInText.setText(getString(R.string.payment_sign_in));
            signInText.setVisibility(View.VISIBLE);
            signInText.setTextColor(appContext.getColor(R.color.dark_green));

            signInText.setOnClickListener(new StoredPaymentListFragment$6(this));
        } else {
            signInText.setVisibility(View.GONE);
        }

        addGiftCardLabel = appContext.getString(R.string.add_gift_bonus_card);

        // The continue button exists only at checkout.
        continueButton.setVisibility(fromProfile ? View.GONE : View.VISIBLE);
        continueButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                PaymentCard addCard = null;
                // Only the first selected add-PayPal or add-campus-card row matters for the save
                // prompt.
                for (PaymentCard card : selectedCards) {
                    if (card.isAddPayPal() || card.isAddCampusCard()) {
                        addCard = card;
                        break;
                    }
                }

                // Finishes directly unless a signed-out check and a pending add row both call for
                // asking. For signed-in checkout users with such a row, a dialog asks whether to
                // save it to the account first.
                if (fromProfile || addCard == null || !userSession.isSignedIn()) {
                    finishWithResult();
                    return;
                }

                final ConfirmDialog confirmDialog = new ConfirmDialog(appContext);

                final PaymentCard selectedCard = addCard;

                ClickListener yesClickListener = new ClickListener() {
                    @Override
                    public void onViewClicked(View v) {
                        confirmDialog.dismiss();
                        // The save choice is stored on the selected card object, which
                        // finishWithResult then returns inside the selection.
                        selectedCard.setShouldSaveToAccount(true);
                        finishWithResult();

                        confirmDialog.dismiss();
                    }
                };
                confirmDialog.positiveButton.setOnClickListener(yesClickListener);

                ClickListener skipClickListener = new ClickListener() {
                    @Override
                    public void onViewClicked(View v) {
                        confirmDialog.dismiss();
                        selectedCard.setShouldSaveToAccount(false);
                        finishWithResult();

                        confirmDialog.dismiss();
                    }
                };
                confirmDialog.negativeButton.setOnClickListener(skipClickListener);

                confirmDialog.setContent(
                        getString(selectedCard.isAddPayPal() ? R.string.save_paypal_header : R.string.save_campus_card_header),
                        getString(selectedCard.isAddPayPal() ? R.string.save_paypal_subtext : R.string.save_campus_card_subtext),
                        getString(R.string.save),
                        getString(R.string.no_thanks)
                );
                confirmDialog.show();
            }
        });

        // Sets the button's initial state from the extras read in onCreate.
        updateContinueButton();

        // The adapter reports back to this fragment, for example through onGooglePayChanged.
        paymentListAdapter.listener = this;
        paymentListView.setAdapter(paymentListAdapter);

        paymentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Both branches cast the host to StoredPaymentMethodActivity for the entry animation, so
        // this fragment relies on being hosted there.
        if (fromProfile) {
            ((StoredPaymentMethodActivity) getActivity()).animateViewEnterRight(v);
        } else {
            // Extra bottom padding of 68, converted to pixels, is added only in checkout mode,
            // where the continue button is visible.
            paymentListView.setPadding(paymentListView.getPaddingLeft(),
                    paymentListView.getPaddingTop(), paymentListView.getPaddingRight(),
                    new DimensionConverter(appContext).toPx(68));
            ((StoredPaymentMethodActivity) getActivity()).animateViewEnterBottom(v);
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumeLocked) {
            // Signed-out users get the empty list right away. The presenter is still attached, so
            // any later load results replace it.
            if (!userSession.isSignedIn()) {
                showEmptyPayments();
            }

            attachPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EnforcerProvider.getInstance().unregister(this);
    }

    @b
    public void onAddPayPalEvent(AddPayPalEvent event) {
        if (event.success) {
            // Success is handled after a 500 ms delay through AddPayPalRunnable; failure shows the
            // error's display string.
            handler.mainHandler.postDelayed(new AddPayPalRunnable(this), 500L);
        } else {
            snackbarUtil.showSnackbar(getView(), resources, event.error.getDisplayStringId(), SnackbarStyle.DARK);
        }
    }

    @b
    public void onDeletePayPalEvent(DeletePayPalEvent event) {
        if (event.success) {
            // Mirrors onAddPayPalEvent, but with DeletePayPalRunnable.
            handler.mainHandler.postDelayed(new DeletePayPalRunnable(this), 500L);
        } else {
            snackbarUtil.showSnackbar(getView(), resources, event.error.getDisplayStringId(), SnackbarStyle.DARK);
        }
    }

    @b
    public void onFetchPayPalEvent(FetchPayPalEvent event) {
        if (event.result != null) {
            // The token is stored on the presenter so that StoredPaymentListFragment$4 can read it
            // when the dialog's positive action is tapped.
            getPresenter().payPalToken = event.result.getTokenValue();

            WebRedirectDialog dialog = new WebRedirectDialog(appContext);
            dialog.body = getString(R.string.web_redirection_body_paypal);

            dialog.setPositiveAction(new StoredPaymentListFragment$4(this, dialog));
            dialog.show(appContext);
        } else {
            snackbarUtil.showSnackbar(getView(), resources, event.error.getDisplayStringId(), SnackbarStyle.DARK);
        }
    }

    @Override
    public void onGooglePayChanged(boolean enabled) {
        // The flag is read by populateAdapter to add the Google Pay row. A reload through the
        // presenter rebuilds the list only when a presenter exists and the user is signed in.
        googlePayEnabled = enabled;

        if (getPresenter() != null && userSession.isSignedIn()) {
            ProgressSpinnerFragment presenter = getPresenter();
            presenter.paymentMethodsLoader.reload(presenter);
        }
    }
}
