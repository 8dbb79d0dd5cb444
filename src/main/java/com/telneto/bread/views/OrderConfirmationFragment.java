/*
 * Shows the screen that confirms a placed order. Its data comes either from the parcel in the
 * fragment arguments, when the helper reports a deep-link launch, or from the injected order and
 * cafe models. onCreate gathers dependencies, reads the delivery-partner flags and, for local
 * orders, saves survey data to shared preferences; it then marks the order confirmed and clears
 * the order cache. onCreateView builds a pickup (standard or curbside), dine-in or delivery layout
 * from that state. onResume chooses a follow-up display from the helper's display type, parks it
 * off-screen after the first layout, shows a processing view and slides the display in three
 * seconds later. Child activities and OrderConfirmationHelper report back through
 * onActivityResult, the result launcher and the ConfirmationCallbacks methods.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.shared.core.confirmation.OrderConfirmationHelper;
import app.shared.core.callbacks.ConfirmationCallbacks;
import com.telneto.bread.common.models.CafeModel;
import app.shared.core.model.OrderModel;
import com.telneto.bread.common.composables.managers.Navigator;
import app.shared.core.analytics.tracking.AnalyticsEvent;
import app.shared.core.analytics.scheduling.AnalyticsHandler;
import app.shared.core.session.SessionManager;
import app.shared.core.session.FlowState;
import app.shared.core.session.OrderCache;
import app.shared.core.survey.SurveyDataSource;
import listeners.SafeClickListener;
import app.shared.core.ui.util.PhoneFormatter;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils;
import app.di2.DaggerAppComponent;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.account.views.LiteRegistrationActivity;
import com.telneto.bread.common.models.BringgTokenResponse;
import com.telneto.bread.common.models.CreditCard;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.Feature;
import com.telneto.bread.common.models.FulfillmentType;
import com.telneto.bread.common.models.Token;
import com.telneto.bread.common.views.AppProcessingView;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.features.home.HomeActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Public fields hold the views found in onCreateView and the state computed in onCreate. Every
 * view field is null until onCreateView runs, and the listeners and onResume depend on that
 * lifecycle order.
 */
public class OrderConfirmationFragment extends BaseOmniFragment implements ConfirmationCallbacks {

    public Context context;
    public AppProcessingView processingView;

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, before it can be started, as registerForActivityResult requires. The result
     * reaches the helper as a boolean that compares result.a with 2356, the same number
     * onActivityResult treats as the survey request code.
     */
    public f.a.e.d_2<Intent> activityResultLauncher = registerForActivityResult(
            new f.a.e.g.c_2(),
            result -> this.confirmationHelper.onSurveyFinished(result.a == 2356));

    public FrameLayout enabledFeatureLayout;
    public TelnetoTextView enabledFeatureMessage;
    public OmniAppBar appBar;
    public ImageButton closeButton;
    public TelnetoTextView endText;
    public TelnetoTextView headerText;

    public TelnetoTextView goingToText;
    public ImageView fulfillmentImage;
    public SurveyCard surveyCard;

    public LinearLayout orderInfoView;
    public TelnetoTextView orderInfoText;
    public TelnetoTextView orderDateTimeText;
    public TelnetoTextView itemInfoText;
    public TelnetoTextView speedRpuText;
    public CurbsidePickupLayout curbsidePickupLayout;

    public LinearLayout rpuCafeInfo;
    public LinearLayout dineInInfo;
    public LinearLayout deliveryInfo;
    public TelnetoTextView cafeNameText;
    public TelnetoTextView cafeAddressText;
    public TelnetoTextView cafeDirectionsText;
    public TelnetoTextView tableNumberText;
    public TelnetoTextView recipientText;
    public TelnetoTextView deliveryAddressText;
    /**
     * Set only in the delivery branch, and only when a fulfil date exists; otherwise it keeps its
     * earlier value, which is null on the first build.
     */
    public String orderConfirmationText;

    public OrderConfirmationHelper confirmationHelper;
    public RelativeLayout bottomSheet;
    public MealsForHeroesDrawer mealsForHeroesDrawer;
    public TelnetoTextView bottomSheetHeader;
    public TelnetoButton bottomSheetButton;

    /**
     * Filled only for deep-link launches. Every read in this class sits behind an isFromDeepLink
     * check.
     */
    public BringgTokenResponse bringgTokenResponse;

    /**
     * The four customer fields are filled in onCreateView, from the parcel for deep links or from
     * the local order's customer. They stay null when a local order has no customer, and
     * buildExtrasBundle forwards them as they are.
     */
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    /**
     * Set in onCreate from the parcel's cafe features or from the local order's delivery settings.
     * Both can be true; the delivery message then uses the DoorDash text.
     */
    public boolean isPostmates;
    public boolean isDoorDash;
    /**
     * Kept as a field, so a time-of-day value the switch does not recognise leaves whatever an
     * earlier build stored.
     */
    public String timeOfDayText;
    /**
     * Built in onCreateView as the item count plus " item " or " items ", with a trailing space,
     * e.g. 1 gives "1 item ", 3 gives "3 items " and 0 gives "0 items ". Deep links count the
     * parcel's item list; local orders use order.getItemCount().
     */
    public String itemCountText;
    public FlowState flowState;
    /**
     * Filled only for local orders and consumed once by the screen event in onResume, which then
     * clears it.
     */
    public Map<String, String> analyticsData;

    /**
     * Although these fields are marked for injection, onCreate assigns every one of them directly
     * from the app component. accessibilityHelper builds the content descriptions for order
     * numbers, addresses and date texts.
     */
    @Inject public PhoneFormatter accessibilityHelper;
    @Inject public OrderModel order;
    @Inject public CafeModel cafe;
    @Inject public DateFormatter dateFormatter;
    @Inject public SurveyDataSource surveyDataSource;
    @Inject public Navigator navigator;
    @Inject public SessionManager sessionManager;
    @Inject public OrderCache orderCache;
    @Inject public StringUtils stringUtils;

    /**
     * Static form of buildExtrasBundle, used from the registration click listener, where the
     * listener's own this is not the fragment.
     */
    public static Bundle bundleOf(OrderConfirmationFragment fragment) {
        return fragment.buildExtrasBundle();
    }

    @Override
    public void launchForResult(Intent intent) {
        // Called by the helper through ConfirmationCallbacks. The result comes back through the
        // launcher's callback to onSurveyFinished, not through onActivityResult.
        activityResultLauncher.a(intent);
    }

    /**
     * Packs the customer fields for the registration screen. Null fields are stored as null under
     * their keys.
     */
    public final Bundle buildExtrasBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber);
        bundle.putString("EXTRA_EMAIL", email);
        bundle.putString("EXTRA_FIRST_NAME", firstName);
        bundle.putString("EXTRA_LAST_NAME", lastName);
        return bundle;
    }

    /**
     * Speed orders leave out the pickup time. Other orders read order.getPickupTime(), so this
     * expects a local order that has a pickup time; the pickup branch in onCreateView is the only
     * caller.
     */
    public final String getItemInfoText() {
        if (confirmationHelper.isSpeedOrder()) {
            return getString(R.string.order_item_info_speed_order,
                    itemCountText, order.getTotal());
        } else {
            return getString(R.string.order_item_info_rpu, itemCountText,
                    order.getTotal(), order.getPickupTime().getDisplayString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2356) {
            if (resultCode == Activity.RESULT_OK) {
                // A finished survey moves the card down by its own height, off the bottom of its
                // position, instead of changing its visibility.
                surveyCard.setTranslationY(surveyCard.getHeight());
            }
        } else if (requestCode == 29) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful registration the order is cleared and HomeActivity is started
                // with CLEAR_TOP, which removes activities above an existing home instance from
                // the back stack.
                order.clearOrder();
                Intent intent = new Intent(context, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (requestCode == 1000) {
            // A tracker result with no data or no delivered-time extra leaves the screen
            // unchanged.
            String deliveredTime = data != null ?
                    data.getStringExtra("EXTRA_DELIVERED_TIME") : null;
            if (deliveredTime != null) {
                confirmationHelper.setDelivered(true);
                goingToText.setText(getString(R.string.delivered_to));
                orderInfoText.setText(getString(R.string.order_confirmation_delivery_complete,
                        deliveredTime));
                // Only local orders pass the token returned by the tracker back to the helper;
                // deep-link launches skip this.
                if (!confirmationHelper.isFromDeepLink()) {
                    confirmationHelper.updateBringgToken(data.getParcelableExtra(
                            "BRINGG_TOKEN_RESPONSE"));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        flowState = new FlowState();

        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new AnalyticsHandler();
        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        accessibilityHelper = appComponent.phoneFormatter();
        order = appComponent.orderModelProvider.get();
        cafe = appComponent.cafeModelProvider.get();
        dateFormatter = new DateFormatter();
        surveyDataSource = appComponent.surveyDataSource();
        navigator = appComponent.navigator();
        sessionManager = appComponent.sessionManagerProvider.get();
        orderCache = appComponent.orderCache();
        stringUtils = new StringUtils();

        n.a.a_2.a(OrderConfirmationFragment.class.getSimpleName());
        // The helper gets the fragment arguments and this fragment as its callbacks. Every later
        // deep-link check in this class asks the helper.
        confirmationHelper = new OrderConfirmationHelper(context, getArguments(), this);

        sessionManager.refreshSession();

        // For deep links, the order data is the parcel stored under EXTRA_ORDER_CONFIRMATION_DATA,
        // and the partner flags come from its cafe's feature list.
        if (confirmationHelper.isFromDeepLink()) {
            bringgTokenResponse = getArguments().getParcelable(
                    "EXTRA_ORDER_CONFIRMATION_DATA");

            // get postmates feature flag
            isPostmates = false;
            // Looks for a feature whose flag equals "postmates" and stops at the first match.
            // Features with a null flag are skipped, and a missing parcel leaves the flag false.
            if (bringgTokenResponse != null) {
                for (Feature feature : bringgTokenResponse.getCafe().getFeatures()) {
                    if (feature.getFlag() != null
                            && feature.getFlag().equals("postmates")) {
                        isPostmates = true;
                        break;
                    }
                }
            }

            // get doordash feature flag
            isDoorDash = false;
            // Same scan as above for the "doordash" flag. The two flags are independent, so both
            // can end up true.
            if (bringgTokenResponse != null) {
                for (Feature feature : bringgTokenResponse.getCafe().getFeatures()) {
                    if (feature.getFlag() != null
                            && feature.getFlag().equals("doordash")) {
                        isDoorDash = true;
                        break;
                    }
                }
            }
        } else {
            // Local orders only. The data is held until onResume sends it with the screen event.
            analyticsData = surveyDataSource.getAnalyticsData();

            if (order != null) {
                // A partner flag is set only when the local order is a delivery and that partner
                // is enabled on it, e.g. a pickup order with DoorDash enabled still gives false.
                isPostmates = order.getFulfillmentType() == FulfillmentType.DELIVERY
                        && order.isPostmatesEnabled();
                isDoorDash = order.getFulfillmentType() == FulfillmentType.DELIVERY
                        && order.isDoorDashEnabled();
            }

            // store order data in shared prefs for local orders only
            if (order != null) {
                // Each survey value is written with its own editor and apply. "NA" stands in when
                // there is no placed order, or when there is no placed order or no fulfillment
                // type.
                sharedPreferences.edit()
                        .putString("SURVEY_DATA_ORDER_ID",
                                order.getPlacedOrder() != null ? String.valueOf(order.getPlacedOrder().getOrderId()) : "NA")
                        .apply();
                sharedPreferences.edit()
                        .putString("SURVEY_DATA_CUSTOMER_ID", order.getCustomerId())
                        .apply();
                sharedPreferences.edit()
                        .putString("SURVEY_DATA_FULFILLMENT_TYPE",
                                (order.getPlacedOrder() != null && order.getFulfillmentType() != null)
                                        ? order.getFulfillmentType().getDisplayName()
                                        : "NA")
                        .apply();
                // Formats the total with two decimals, e.g. 7.5 becomes "7.50".
                sharedPreferences.edit()
                        .putString("SURVEY_DATA_ORDER_TOTAL",
                                new DecimalFormat("0.00").format(order.getTotal()))
                        .apply();
                sharedPreferences.edit()
                        .putBoolean("FROM_SPEED_ORDER", confirmationHelper.isSpeedOrder())
                        .apply();
            }

            // The cafe id is stored only when both the cafe model and its cafe are present.
            if (cafe != null) {
                if(cafe.getCafe() != null) {
                    sharedPreferences.edit()
                            .putString("SURVEY_DATA_CAFE", String.valueOf(cafe.getCafe().getCafeId()))
                            .apply();
                }
            }
        }

        // Runs for both launch paths, after the survey values above have been read from the order.
        if (order != null) {
            order.onOrderConfirmed();
        }
        orderCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_confirmation, container, false);

        // App Processing View
        processingView = view.findViewById(R.id.app_processing_end);

        // Order Confirmation App Bar
        appBar = view.findViewById(R.id.appbar_order_confirmation);
        appBar.getBottomShadow().setVisibility(View.VISIBLE);
        closeButton = appBar.getCloseDarkButton();
        // SafeClickListener wraps the click; closing simply delegates to the activity's back
        // handling.
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The order-number header is shown when a deep link carries an order summary, or when the
        // local order has a placed order.
        if (confirmationHelper.isFromDeepLink()
                && bringgTokenResponse.getOrder().getSummary() != null
                || order.getPlacedOrder() != null) {
            headerText = appBar.getCenterText();
            // The refresh, when the helper asks for it, runs before the order id is read, so the
            // header can use the refreshed id.
            if (confirmationHelper.shouldRefreshOrder()) {
                confirmationHelper.refreshOrder();
            }
            String centerText = getString(R.string.order_confirmation_header)
                    + confirmationHelper.getOrderId();
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(centerText);
            // The spoken description is built from the full header text, prefix included.
            headerText.setContentDescription(accessibilityHelper.forOrderNumber(centerText));
        }

        // Order Confirmation Views
        goingToText = view.findViewById(R.id.order_confirmation_going_to);
        fulfillmentImage = view.findViewById(R.id.order_confirmation_fulfillment_type_image);

        surveyCard = view.findViewById(R.id.card_survey);
        // The survey card reports to a listener supplied by the helper, not to this fragment.
        surveyCard.setListener(confirmationHelper.getSurveyListener());
        surveyCard.setTitle(getString(R.string.survey_card_top_text_content_description));

        orderInfoView = view.findViewById(R.id.order_info_view);
        orderInfoText = view.findViewById(R.id.order_confirmation_order_info_text);
        orderDateTimeText = view.findViewById(R.id.order_confirmation_order_date_time_text);
        itemInfoText = view.findViewById(R.id.order_confirmation_item_info_text);
        speedRpuText = view.findViewById(R.id.order_confirmation_item_speed_rpu_text);
        // Hidden by default; only standard pickup or delivery speed orders show it again.
        speedRpuText.setVisibility(View.GONE);

        curbsidePickupLayout = view.findViewById(R.id.curbside_view);

        // Bottom Sheet view
        bottomSheet = view.findViewById(R.id.order_confirmation_bottom_sheet);

        // Meals for Heroes Drawer
        mealsForHeroesDrawer = view.findViewById(R.id.layout_meals_for_heroes);

        // Delivery partner message view
        enabledFeatureLayout = view.findViewById(R.id.enabled_feature_message_layout);
        enabledFeatureMessage = view.findViewById(R.id.enabled_feature_message);

        // Item count text
        itemCountText = confirmationHelper.isFromDeepLink()
                ? bringgTokenResponse.getOrder().getItems().size() + (
                        bringgTokenResponse.getOrder().getItems().size() != 1 ? " items " : " item ")
                : order.getItemCount() + (order.getItemCount() != 1 ? " items " : " item ");

        // Customer data
        if (confirmationHelper.isFromDeepLink()) {
            // Deep links take all four customer fields straight from the parcel's customer.
            firstName = bringgTokenResponse.getOrder().getCustomer().getFirstName();
            lastName = bringgTokenResponse.getOrder().getCustomer().getLastName();
            phoneNumber = bringgTokenResponse.getOrder().getCustomer().getContactNumber();
            email = bringgTokenResponse.getOrder().getCustomer().getEmail();
        } else {
            // Local orders read customer data only when a customer exists; otherwise the fields
            // stay null.
            if (order.getCustomer() != null) {
                // Get local order data
                firstName = stringUtils.isEmpty(order.getCustomer().getFirstName()) ? "" : ""
                        + order.getCustomer().getFirstName();
                // firstName, assigned just above, is never null here because the conditional
                // always yields a string.
                lastName = order.getCustomer().getLastName();
                phoneNumber = order.getCustomer().getContactNumber();
                email = order.getCustomer().getEmail();
            }
        }

        // Deep links are always treated as delivery, whatever the parcel holds.
        FulfillmentType fulfillmentType = confirmationHelper.isFromDeepLink()
                ? FulfillmentType.DELIVERY : order.getFulfillmentType();

        // Final because the directions click listener captures it.
        final String cafeAddress;
        // Pickup: shows the cafe label, id and address, then either the curbside layout or the
        // standard order info, depending on the helper.
        if (fulfillmentType == FulfillmentType.PICKUP) {
            rpuCafeInfo = view.findViewById(R.id.layout_rpu_cafe_info);
            rpuCafeInfo.setVisibility(View.VISIBLE);

            cafeNameText = view.findViewById(R.id.order_confirmation_cafe_name);
            String cafeName = getString(R.string.cafe_label, cafe.getCafeName());

            TelnetoTextView cafeId = view.findViewById(R.id.cafe_id);
            cafeId.setText(getString(R.string.cafe_id, cafe.getCafeId()));

            cafeNameText.setText(cafeName);

            cafeAddressText = view.findViewById(R.id.order_confirmation_cafe_address);
            // Joined as address, comma, city, space and division, e.g. "12 Main St, Springfield
            // IL".
            cafeAddress = cafe.getCafe().getAddress() + ", " + cafe.getCafe().getCity() + " "
                    + cafe.getCafe().getCountryDivision();

            cafeAddressText.setText(cafeAddress);
            cafeAddressText
                    .setContentDescription(accessibilityHelper.forAddress(cafeAddress));

            cafeDirectionsText = view.findViewById(R.id.order_confirmation_cafe_directions);
            cafeDirectionsText.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // A geo URI with 0,0 coordinates and the encoded address as the query asks the
                    // maps app to search for that address. setPackage limits the intent to that
                    // one app's package.
                    Uri gmmIntentUri = Uri
                            .parse("geo:0,0?q=" + Uri.encode(cafeAddress));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                            gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }
            });

            // Curbside and the standard order info view are mutually exclusive; exactly one of
            // them is visible.
            orderInfoView.setVisibility(confirmationHelper.isCurbside() ? View.GONE : View.VISIBLE);
            curbsidePickupLayout.setVisibility(confirmationHelper.isCurbside() ? View.VISIBLE : View.GONE);

            if (confirmationHelper.isCurbside()) {
                // The curbside title is formatted with firstName, which can be null when the local
                // order has no customer.
                curbsidePickupLayout.setInfoText(getString(R.string.order_confirmation_im_here_rpu_title, firstName));
                curbsidePickupLayout.setSubText(getItemInfoText());
                curbsidePickupLayout.setDateTimeText(confirmationHelper.getDateTimeText());
                curbsidePickupLayout.setSpeedOrderText(confirmationHelper.isSpeedOrder()
                        ? getString(R.string.speed_order_rpu_orderconfirmation)
                        : null);
                // Visibility comes from the helper here, and onResume sets it again, so any change
                // made while the screen is paused shows up on return.
                curbsidePickupLayout.getPendingOrderButton()
                        .setVisibility(confirmationHelper.getPendingOrderButtonVisibility());
                curbsidePickupLayout.getPendingOrderButton().setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        // The helper handles the click first, then the navigator records the
                        // curbside click for this screen.
                        confirmationHelper.onPendingOrderClicked();
                        navigator.trackCurbsideClick(Navigator.Screen.ORDER_CONFIRMATION);
                    }
                });

                navigator.trackCurbsideButton(getString(R.string.order_confirmation_curbside_button));
            } else {
                // Standard pickup: the title resource is chosen by the helper and formatted with
                // firstName.
                fulfillmentImage.setImageDrawable(f.i.f.a_2.c(context,
                        R.drawable.ill_order_confirmation_rpu_green));
                orderInfoText.setText(getString(confirmationHelper.getOrderInfoTitleRes(), firstName));
                itemInfoText.setText(getItemInfoText());
                orderDateTimeText.setText(confirmationHelper.getDateTimeText());
                speedRpuText.setText(getString(R.string.speed_order_rpu_orderconfirmation));
                // The speed text is always set, but it is shown only for speed orders.
                speedRpuText.setVisibility(confirmationHelper.isSpeedOrder() ? View.VISIBLE : View.GONE);
            }
        } else if (fulfillmentType == FulfillmentType.DINE_IN) {
            // Dine-in: shows the table number and a dine-in title; there is no date line.
            dineInInfo = view.findViewById(R.id.layout_dine_in_info);
            dineInInfo.setVisibility(View.VISIBLE);

            tableNumberText = view.findViewById(R.id.order_confirmation_table_number_text);
            // String.valueOf turns the table number into text, so a null number would show as
            // "null".
            String tableNumberSubstitute = String.valueOf(order.getTableNumber());
            String orderInfoString = getString(R.string.order_confirmation_dinein_title, firstName);
            String itemInfoString =
                    getString(R.string.order_item_info_dine_in, itemCountText, order.getTotal());

            tableNumberText.setText(tableNumberSubstitute);
            fulfillmentImage.setImageDrawable(
                    f.i.f.a_2.c(context,
                            R.drawable.ill_order_confirmation_ofmt_green));

            orderInfoText.setText(orderInfoString);
            // The spoken description uses its own resource, not the visible title text.
            orderInfoText.setContentDescription(getString(R.string.order_confirmation_dinein_title_content_description, firstName));

            orderDateTimeText.setVisibility(View.GONE);
            itemInfoText.setText(itemInfoString);
        } else if (fulfillmentType == FulfillmentType.DELIVERY) {
            // Delivery: the recipient name, address, confirmation text by fulfil day, date range,
            // total, contact-cafe action and optional partner message.
            deliveryInfo = view.findViewById(R.id.layout_delivery_info);
            deliveryInfo.setVisibility(View.VISIBLE);

            recipientText = view.findViewById(R.id.order_confirmation_recipient_text);
            String recipient = "";
            boolean fromDeepLink = confirmationHelper.isFromDeepLink();
            // check whether the deep link order was paid with Google Pay
            boolean isTransactionGpay = false;
            // Scans every token of every card on the deep-link payment. Finding a "GPAY" card type
            // ends both loops.
            if (fromDeepLink && bringgTokenResponse != null) {
                for (CreditCard card : bringgTokenResponse.getOrder().getPayment().getCreditCards()) {
                    for (Token token : card.getTokens()) {
                        if (token.getCardType() != null && token.getCardType().equals("GPAY")) {
                            isTransactionGpay = true;
                            break;
                        }
                    }
                    if (isTransactionGpay) {
                        break;
                    }
                }
            }
            // Three cases take the shortened first-name form: a local order paid with Google Pay
            // data, a local order that is null, or a deep link paid with GPAY. Every other order
            // uses the first name plus a last-name initial.
            if ((!fromDeepLink && (order == null
                    || order.getGooglePayData() != null))
                    || isTransactionGpay) {
                recipient = firstName;
                if (recipient.contains(" ")) {
                    String[] recipientArray = recipient.split(" ");
                    if (recipientArray.length > 0) {
                        // Only two or three space-separated parts are shortened, e.g. "first last"
                        // becomes "first l." and "first middle last" becomes "first l.". One part,
                        // or four or more, is left as it is.
                        if (recipientArray.length == 2) {
                            recipient = recipientArray[0] + " " + recipientArray[1].charAt(0) + ".";
                        } else if (recipientArray.length == 3) {
                            recipient = recipientArray[0] + " " + recipientArray[2].charAt(0) + ".";
                        }
                    }
                }
            } else {
                // Builds a space, the last name's first letter and a period, or nothing when
                // lastName is empty, e.g. lastName "Doe" gives " D.". A null firstName gives an
                // empty recipient.
                String lastNameLabel = stringUtils.isEmpty(lastName) ? ""
                        : " " + lastName.charAt(0) + ".";
                recipient = firstName == null ? "" : firstName + lastNameLabel;
            }
            recipientText.setText(recipient);

            deliveryAddressText = view.findViewById(R.id.order_confirmation_delivery_address);
            String deliveryAddress;
            // Deep links join street, city, state and postal code with ", ". Local orders use the
            // delivery address's own display form.
            if (confirmationHelper.isFromDeepLink()) {
                deliveryAddress =
                        bringgTokenResponse.getDestination().getAddress() + ", "
                                + bringgTokenResponse.getDestination().getCity() + ", "
                                + bringgTokenResponse.getDestination().getState()
                                + ", " + bringgTokenResponse.getDestination().getPostalCode();
            } else {
                deliveryAddress = order.getDeliveryAddress().getDisplayAddress();
            }
            deliveryAddressText.setText(deliveryAddress);
            deliveryAddressText
                    .setContentDescription(accessibilityHelper.forAddress(deliveryAddress));

            // Local orders read the placed order's fulfil date, so this branch expects a placed
            // order to exist.
            DateTime orderFulfillDate = confirmationHelper.isFromDeepLink()
                    ? bringgTokenResponse.getOrder().getDates().getOrderFulfill()
                    : order.getPlacedOrder().getDates().getOrderFulfill();

            // Without a fulfil date, orderConfirmationText is left as it was.
            if (orderFulfillDate != null) {
                Calendar todayCal = Calendar.getInstance();
                LocalDate orderFulfillLocalDate = orderFulfillDate.toLocalDate();
                LocalDate todayDate = new LocalDate();
                LocalDate weekFromToday = todayDate.plusWeeks(1);

                // Three cases by calendar date. Today gives the same-day text with a time range.
                // Tomorrow up to six days ahead gives the within-week text. Anything else,
                // including past dates, gives the over-week text. E.g. with today Monday the 10th,
                // Monday the 17th equals weekFromToday and fails the strict < check, so it counts
                // as over a week.
                if (orderFulfillLocalDate.equals(todayDate)) {
                    orderConfirmationText = getString(
                            R.string.order_confirmation_delivery_same_day,
                            firstName,
                            dateFormatter
                                    .getDeliveryConfirmationFulfillmentRange(orderFulfillDate));
                } else if (todayDate.compareTo(orderFulfillLocalDate) <= 0
                        && orderFulfillLocalDate.compareTo(weekFromToday) < 0) {
                    // Compares calendar dates, so January 1 counts as tomorrow on December 31.
                    boolean isTomorrow = orderFulfillLocalDate.equals(todayDate.plusDays(1));
                    // Only MORNING, AFTERNOON and EVENING set timeOfDayText; tomorrow uses its own
                    // strings, and evening becomes tomorrow night.
                    String timeOfDay = dateFormatter.getTimeOfDay(orderFulfillDate);
                    switch (timeOfDay) {
                        case "MORNING":
                            timeOfDayText = getString(isTomorrow
                                    ? R.string.tomorrow_morning : R.string.morning);
                            break;
                        case "AFTERNOON":
                            timeOfDayText = getString(isTomorrow
                                    ? R.string.tomorrow_afternoon : R.string.afternoon);
                            break;
                        case "EVENING":
                            timeOfDayText = getString(isTomorrow
                                    ? R.string.tomorrow_night : R.string.evening);
                            break;
                        default:
                            break;
                    }
                    // Joda numbers weekdays 1 for Monday through 7 for Sunday, so subtracting 1
                    // indexes a seven-entry array, e.g. Wednesday gives index 2. Tomorrow needs no
                    // weekday, because the tomorrow strings already name the day.
                    String dayOfWeekText = isTomorrow ? ""
                            : dateFormatter.DAYS_OF_WEEK_FULL[
                            orderFulfillDate.getDayOfWeek() - 1];
                    // The weekday and the time-of-day text are joined with no separator between
                    // them.
                    orderConfirmationText = getString(R.string.order_confirmation_delivery_within_week, firstName,
                            dayOfWeekText + timeOfDayText);
                } else {
                    orderConfirmationText = getString(R.string.order_confirmation_delivery_over_week, firstName);
                }
            }

            // The same text fills both the visible label and its date-aware spoken description.
            orderInfoText.setText(orderConfirmationText);
            orderInfoText.setContentDescription(
                    accessibilityHelper.forDateTime(orderConfirmationText));

            // The date range for local orders comes from order.getFulfillmentDate(), not from the
            // placed order's dates used above.
            String orderDateTimeString = dateFormatter
                    .getOrderDateTimeRange(confirmationHelper.isFromDeepLink()
                            ? bringgTokenResponse.getOrder().getDates().getOrderFulfill()
                            : order.getFulfillmentDate());
            orderDateTimeText.setText(orderDateTimeString);
            orderDateTimeText.setContentDescription(
                    accessibilityHelper.forDateTime(orderDateTimeString));

            BigDecimal totalPrice = confirmationHelper.isFromDeepLink()
                    ? bringgTokenResponse.getOrder().getSummary().getTotalPrice()
                    : order.getTotal();
            // Rounds to two places with half-up, e.g. 12.345 becomes 12.35 and 12.3 becomes 12.30.
            String itemInfoString = getString(
                    R.string.order_item_info_delivery, itemCountText,
                    totalPrice.setScale(2, RoundingMode.HALF_UP));

            // Speed orders show the speed delivery text and skip the add-on sentence; every other
            // delivery order appends it.
            if (confirmationHelper.isSpeedOrder()) {
                speedRpuText.setText(getString(R.string.speed_order_delivery_orderconfirmation));
                speedRpuText.setVisibility(View.VISIBLE);
            } else {
                itemInfoString += getString(R.string.order_item_info_delivery_addon);
            }

            itemInfoText.setText(itemInfoString);
            itemInfoText.setContentDescription(itemInfoString);

            // Show contact store text if delivery.
            endText = appBar.getEndText();
            // Only delivery orders set the app bar's end text to a contact-cafe action.
            endText.setText(getString(R.string.order_confirmation_contact_cafe));
            endText.setTextColor(
                    f.i.f.a_2.a(context, R.color.dark_green));
            endText.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but
                    // does not place the call. The number comes from the parcel's cafe for deep
                    // links, or from the cafe model otherwise.
                    intent.setData(Uri.parse("tel:"
                            + (confirmationHelper.isFromDeepLink() ? bringgTokenResponse.getCafe().getPhoneNumber()
                            : cafe.getCafe().getPhoneNumber())));
                    startActivity(intent);
                }
            });

            fulfillmentImage.setImageDrawable(
                    f.i.f.a_2.c(context,
                            R.drawable.ill_order_confirmation_delivery_green));

            // When both partners are enabled, DoorDash wins the message; both use the same info
            // URL.
            if (isDoorDash || isPostmates) {
                String enabledFeatureClickableString = getString(
                        isDoorDash ? R.string.doordash_message
                                : R.string.postmates_message);
                String enabledFeatureUrl = getString(R.string.delivery_info_url);
                flowState.applyLink(context, enabledFeatureMessage,
                        enabledFeatureClickableString, enabledFeatureUrl);
                enabledFeatureLayout.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed here because onPendingOrderIntent hides the button and the helper's answer can
        // change while the screen is paused.
        curbsidePickupLayout.getPendingOrderButton().setVisibility(confirmationHelper.getPendingOrderButtonVisibility());

        analytics.trackScreen(OrderConfirmationFragment.class.getSimpleName(),
                new AnalyticsEvent("Order_Confirmation", analyticsData));
        // Cleared after sending, so later resumes send the event with null data.
        analyticsData = null;

        // prepare the order confirmation display
        switch(confirmationHelper.getDisplayType()) {
            // Each case makes one display ready. SOCKET, REGISTRATION and GIFTCARD share the
            // single bottom sheet, differing only in the click action passed to setupBottomSheet.
            case MEALS_FOR_HEROES:
                mealsForHeroesDrawer.setVisibility(View.VISIBLE);
                mealsForHeroesDrawer.requestLayout();
                break;
            case SURVEY:
                surveyCard.setVisibility(View.VISIBLE);
                surveyCard.requestLayout();
                break;
            // Although it appears before SOCKET, Java still takes default only for display types
            // that no case names. It moves the survey card and bottom sheet down by their heights.
            default:
                surveyCard.setTranslationY(surveyCard.getHeight());
                bottomSheet.setTranslationY(bottomSheet.getHeight());
                break;
            case SOCKET:
                // Opens the tracker with request code 1000. The delivered time it returns is
                // handled in onActivityResult.
                setupBottomSheet(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                Intent intent =
                                        new Intent(getActivity(),
                                                BringgTrackerActivity.class);
                                Bundle bundle = new Bundle();
                                // The tracker gets the order id and the deep-link flag inside one
                                // bundle under BRINGG_DATA_BUNDLE.
                                bundle.putString("ORDER_ID",
                                        confirmationHelper.getOrderId());
                                bundle.putBoolean("FROM_DEEP_LINK",
                                        confirmationHelper.isFromDeepLink());
                                intent.putExtra("BRINGG_DATA_BUNDLE",
                                        bundle);
                                startActivityForResult(intent,
                                        1000);
                            }
                        });
                break;
            case REGISTRATION:
                // Opens registration with request code 29, passing the customer fields from
                // buildExtrasBundle. A successful result clears the order and goes home.
                setupBottomSheet(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                Intent intent =
                                        new Intent(getActivity(), LiteRegistrationActivity.class);
                                intent.putExtra("EXTRA_BUNDLE",
                                        OrderConfirmationFragment.bundleOf(OrderConfirmationFragment.this));
                                startActivityForResult(intent, 29);
                            }
                        });
                break;
            case GIFTCARD:
                setupBottomSheet(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                // Opens a fixed web page with ACTION_VIEW; no result comes back.
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://giftcards.store.example/responsive/personalize_responsive/chooseDesign/store/1?utm_campaign=mobile&utm_source=android"));
                                startActivity(intent);
                            }
                        });
                break;
        }

        // View heights are known only after layout, so the displays are moved off-screen inside a
        // global-layout callback rather than right away.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The view can be gone by the time layout fires, e.g. after the fragment's
                        // view is destroyed.
                        if (getView() == null) {
                            return;
                        }
                        // push the order confirmation displays off-screen, to be animated in after a delay
                        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Each display is pushed down by its own height, so the animations below
                        // can slide it back to translation 0.
                        surveyCard.setTranslationY(surveyCard.getHeight());
                        bottomSheet.setTranslationY(bottomSheet.getHeight());
                        mealsForHeroesDrawer.setTranslationY(mealsForHeroesDrawer.getHeight());
                        // The processing view stays up while the delay runs.
                        processingView.show();
                        processingView.setMessage(getString(R.string.checkout_processing));
                        // After 3000 ms the display type is read again, and only the matching
                        // displays slide in.
                        handler.postDelayed(() -> {
                            // after the delay, animate in the order confirmation display
                            switch(confirmationHelper.getDisplayType()) {
                                // Meals for Heroes slides the drawer in, records it as shown, then
                                // falls through so the bottom sheet slides in too.
                                case MEALS_FOR_HEROES:
                                    mealsForHeroesDrawer.animate()
                                            .translationY(0)
                                            .setListener(null);
                                    confirmationHelper.setMealsForHeroesShown(true);
                                    // falls through
                                case REGISTRATION:
                                case SOCKET:
                                    bottomSheet.animate()
                                            .translationY(0)
                                            .setListener(null);
                                    break;
                                // The gift-card case records both the gift card and the drawer as
                                // shown, and slides in both the drawer and the bottom sheet.
                                case GIFTCARD:
                                    confirmationHelper.setGiftCardShown(true);
                                    mealsForHeroesDrawer.animate()
                                            .translationY(0)
                                            .setListener(null);
                                    confirmationHelper.setMealsForHeroesShown(true);
                                    bottomSheet.animate()
                                            .translationY(0)
                                            .setListener(null);
                                    break;
                                // The survey card slides in alone.
                                case SURVEY:
                                    surveyCard
                                            .animate()
                                            .translationY(0)
                                            .setListener(null);
                                    break;
                                default:
                                    break;
                            }
                        }, 3000L);
                    }
                });
    }

    @Override
    public void onRefresh() { }

    @Override
    public void onPendingOrderIntent(Intent intent) {
        if (isAdded()) {
            startActivity(intent);
            curbsidePickupLayout.getPendingOrderButton().setVisibility(View.GONE);
        }
    }

    /**
     * Set up bottom sheet on order confirmation screen.
     * @param clickListener to be set on Bottom Sheet button.
     */
    public final void setupBottomSheet(SafeClickListener clickListener) {
        // Returns early when no view exists, leaving the sheet unconfigured and hidden.
        View view = getView();
        if (view == null) {
            return;
        }

        bottomSheetHeader = view.findViewById(R.id.order_confirmation_bottom_sheet_header);
        // The header and button text come from the helper, so one layout serves the tracker,
        // registration and gift-card sheets.
        bottomSheetHeader.setText(confirmationHelper.getBottomSheetHeader());

        bottomSheetButton = view.findViewById(R.id.order_confirmation_bottom_sheet_button);
        bottomSheetButton.setText(confirmationHelper.getBottomSheetButtonText());
        bottomSheetButton.setOnClickListener(clickListener);
        // Made visible here, but the global-layout step in onResume first moves it below the
        // screen and slides it back in after the delay.
        bottomSheet.setVisibility(View.VISIBLE);
        bottomSheet.requestLayout();
    }
}
