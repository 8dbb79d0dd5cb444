/*
 * Shows a live delivery-tracking screen. It inflates the tracker layout, embeds a map fragment,
 * and binds cafe, customer and order details, then updates the driver, status text and countdown
 * timer as tracking events arrive. Control is split with a presenter fragment that is fetched by
 * tag from the parent fragment manager: the methods here read data from it and are called to
 * refresh the view. onCreate must set fragmentManager and the helpers before onViewCreated binds
 * views, and the views must be bound before any update method runs. When the delivery ends it
 * leads to an order confirmation screen, back to the caller with a result, or to the home screen.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.main.core.ui.BringgDeepLinkFragment;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.common.utils.ImageLoader;
import listeners.SafeClickListener;
import com.telneto.bread.common.utils.ModalDialog;
import com.telneto.bread.common.utils.FragmentNavigator;
import core.app.common.ui.helpers.PhoneFormatter;
import com.telneto.bread.common.utils.SnackbarHelper;
import app.di2.DaggerAppComponent;
import c.d.a.e.b;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.features.home.HomeActivity;
import com.telneto.bread.common.models.BringgDestination;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.Customer;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.PastOrder;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoTextView;

import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class BringgTrackerFragment extends BaseOmniFragment {

    /**
     * Each injected field below is also assigned by hand in onCreate, from the app component or a
     * new instance, so it is set before any view is bound.
     */
    @Inject
    public FragmentNavigator fragmentHelper;
    @Inject
    public ImageLoader hapticHelper;

    @Inject
    public DateFormatter dateFormatter;

    @Inject
    public PhoneFormatter accessibilityText;

    @Inject
    public BringgMapFragment bringgMapFragment;

    /**
     * Parent fragment manager, cached in onCreate; getPresenter and the map fragment transaction
     * both use it, so neither works before onCreate has run.
     */
    public FragmentManager fragmentManager;

    public OmniAppBar appBar;
    public ImageButton closeButton;
    public TelnetoTextView statusHeader;
    public TelnetoTextView statusBody;
    public TelnetoTextView cafeName;
    public TelnetoTextView cafeAddress;
    public TelnetoTextView cafePhoneNumber;
    public TelnetoTextView cafeContactLink;
    public LinearLayout countdownLayout;
    public DeliveryTrackerTimer trackerTimer;
    public SimpleDraweeView driverImage;
    public TelnetoTextView driverName;
    public TelnetoTextView customerName;
    public TelnetoTextView customerAddress;
    public TelnetoTextView customerCityState;
    public TelnetoTextView orderNumber;
    public TelnetoTextView orderDate;
    public TelnetoTextView orderTime;
    /**
     * Cached in onCreate and used for the dialogs, the vibrator service and timer init.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        fragmentManager = getParentFragmentManager();
        // The app component is cast to its generated type so its provider fields and getters can
        // be reached directly.
        final DaggerAppComponent comp = (DaggerAppComponent) getAppComponent();

        analytics = comp.analyticsProvider.get();
        globalConfigModel = comp.getGlobalConfigModelProvider().get();
        handler = new MainLoopHandler();

        sharedPreferences = comp.sharedPreferences;

        snackbarHelper = new SnackbarHelper();
        dateFormatter = new DateFormatter();
        fragmentHelper = new FragmentNavigator();
        hapticHelper = comp.getImageLoader();
        bringgMapFragment = new BringgMapFragment();

        accessibilityText = comp.getPhoneFormatter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the cast below requires the host to be a BringgTrackerActivity, which
        // then animates the view in from the bottom.
        View view = inflater.inflate(R.layout.fragment_bringg_tracker, container, false);

        ((BringgTrackerActivity) getActivity()).animateViewEnterBottom(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after creation.
        getPresenter().resumeTracking();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Places the map fragment into the map container of this layout, then hands the same
        // instance to the presenter so both refer to one map.
        fragmentHelper.addFragment(fragmentManager,
                bringgMapFragment,
                R.id.bringg_tracker_map_view,
                false
        );

        getPresenter().setMapFragment(bringgMapFragment);

        appBar = view.findViewById(R.id.bringg_tracker_appbar);
        appBar.setTitleText(getString(R.string.track_my_order));

        closeButton = appBar.getCloseDarkButton();
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // When delivery is complete, closing leads to the confirmation screen with no
                // delivered time; otherwise the host activity only animates this fragment's view
                // out downward.
                boolean deliveryUpdated = getPresenter().isDeliveryComplete();
                if(deliveryUpdated) {
                    openOrderConfirmation(false);
                } else {
                    ((BringgTrackerActivity) getActivity()).animateViewExitDown(BringgTrackerFragment.this.getView());

                }
            }
        });

        statusHeader = view.findViewById(R.id.bringg_delivery_status_header);
        statusBody = view.findViewById(R.id.bringg_delivery_status_body);

        cafeName = view.findViewById(R.id.bringg_delivery_cafe_name);
        cafeAddress = view.findViewById(R.id.bringg_delivery_cafe_address);
        cafePhoneNumber = view.findViewById(R.id.bringg_delivery_cafe_phone_number);
        cafeContactLink = view.findViewById(R.id.bringg_delivery_cafe_contact_link);

        cafeContactLink.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself; a null from resolveActivity means no app handles it, and starting it
                // anyway would throw ActivityNotFoundException.
                if (getPresenter().getCafePhoneNumber() != null) {
                    Intent call = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(new StringBuilder().append("tel:").append(getPresenter().getCafePhoneNumber()).toString()));
                    if (call.resolveActivity(getActivity().getPackageManager()) != null)
                        startActivity(call);
                }
            }
        });

        countdownLayout = view.findViewById(R.id.bringg_driver_countdown);
        // Stays hidden until updateDriver first receives driver data.
        countdownLayout.setVisibility(View.GONE);
        trackerTimer = view.findViewById(R.id.timer_bringg);
        // init inflates the timer's children, so it must run before updateProgress or onArrived
        // call setMinutesRemaining.
        trackerTimer.init(context);

        driverImage = view.findViewById(R.id.bringg_driver_image);
        driverName = view.findViewById(R.id.bringg_driver_name);

        customerName = view.findViewById(R.id.bringg_delivery_customer_name);
        customerAddress = view.findViewById(R.id.bringg_delivery_customer_address);
        customerCityState = view.findViewById(R.id.bringg_delivery_customer_city_state);
        orderNumber = view.findViewById(R.id.bringg_delivery_order_number);
        orderDate = view.findViewById(R.id.bringg_delivery_order_date);
        orderTime = view.findViewById(R.id.bringg_delivery_order_time);
    }


    /**
     * Looks up the presenter fragment by its tag.
     */
    public final BringgDeepLinkFragment getPresenter() {
        // The tag is the class's simple name, and the cast requires whatever holds that tag to be
        // a BringgDeepLinkFragment; fragmentManager must already be set by onCreate.
        return (BringgDeepLinkFragment) fragmentManager
                .b(BringgDeepLinkFragment.class.getSimpleName());
    }

    // Current time as hour:minute followed by am or pm
    public final String getCurrentTimeString() {
        DateTime currentTime = DateTime.now();
        // Hours from 12 on get pm; hours 13 to 23 drop by 12 and hour 0 becomes 12, so 00:05 gives
        // 12:05am, 12:30 gives 12:30pm and 17:08 gives 5:08pm, while 09:05 gives 9:05am since the
        // hour is not padded.
        String timeSuffix = currentTime.getHourOfDay() >= 12 ? "pm" : "am";
        if (currentTime.getHourOfDay() > 12) {
            return (currentTime.getHourOfDay() - 12) + ":" + currentTime.toString("mm") + timeSuffix;
        } else {
            return (currentTime.getHourOfDay() == 0 ? 12 : currentTime.getHourOfDay()) + ":" + currentTime.toString("mm") + timeSuffix;
        }
    }

    // After a short delay, hands the delivered time and order data back to the calling activity, then closes
    public void returnWithDeliveredResult() {
        // The one-second delay runs on the main-loop handler, and by then the fragment may be
        // detached, hence the activity null check before the result is built.
        handler.postDelayed(() -> {
            if (getActivity() != null) {
                Intent deliveredResult = new Intent();
                deliveredResult.putExtra("EXTRA_DELIVERED_TIME", getCurrentTimeString());
                deliveredResult.putExtra("BRINGG_TOKEN_RESPONSE",
                        getPresenter().getOrderConfirmationData());
                // Result code 1000 carries the delivered time string and the presenter's
                // confirmation data; back navigation is then triggered on the activity.
                getActivity().setResult(1000, deliveredResult);
                getActivity().onBackPressed();
            }
        }, 1000L);
    }

    //Displays a simple dialog when a cancellation occurs
    public void showCancelledDialog() {
        // isAdded guards getString, which throws when the fragment is not attached, and keeps a
        // dialog from opening for a detached screen.
        if (isAdded()) {
            ModalDialog dialog = new ModalDialog(context);
            dialog.setPrimaryClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // The dialog is dismissed before home is started.
                    dialog.dismiss();
                    startHomeActivity();
                }
            });

            dialog.showDialog(true, getString(R.string.bringg_modal_header),
                    getString(R.string.bringg_modal_cancelled_text),
                    getString(R.string.okay_button), null);
        }
    }

    //Displays a simple dialog when an error occurs
    public void showErrorDialog() {
        // Same flow as showCancelledDialog, differing only in the body text.
        if (isAdded()) {
            ModalDialog dialog = new ModalDialog(context);
            dialog.setPrimaryClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    dialog.dismiss();
                    startHomeActivity();
                }
            });

            dialog.showDialog(true, getString(R.string.bringg_modal_header),
                    getString(R.string.bringg_modal_error_text),
                    getString(R.string.okay_button), null);
        }
    }

    public final void startHomeActivity() {
        Intent openHome = new Intent(getActivity(), HomeActivity.class);
        // With CLEAR_TOP, if a HomeActivity already runs in the task, the activities above it are
        // removed, so the tracking screens leave the back stack.
        openHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(openHome);
    }

    public void updateProgress(int mins) {
        if (isAdded()) {
            // The timer maps minutes to states: 0 shows arrived, negatives show waiting, 1 to 3
            // show nearby and anything above 3 shows incoming.
            trackerTimer.setMinutesRemaining(mins);
        }
    }

    public void updateDriver(b driverInfo) {
        if (getActivity() != null && isAdded() && driverInfo != null) {
            // View changes are posted to the UI thread so this can be called from any thread; the
            // guards above are checked at call time, not when the posted block runs.
            getActivity().runOnUiThread(() -> {
                String fullName = driverInfo.c;
                // Keeps the text of c before its first space, so a value like "First Last" shows
                // "First"; with no space the whole value is used.
                String fn = fullName.contains(" ") ? fullName.substring(0, fullName.indexOf(' ')) : fullName;
                driverName.setText(fn);
                // The image is set only when f is present and differs from the default avatar
                // path; otherwise the image view is left as it was.
                if (driverInfo.f != null && !driverInfo.f.equals("/images/avatar.png")) {
                    driverImage.setImageURI(driverInfo.f);
                }
                countdownLayout.setVisibility(View.VISIBLE);
            });
        }
    }


    public void onArrived() {
        if (isAdded()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null && v.hasVibrator()) {
                // On API 26 and up this is a 500 ms one-shot, at amplitude 123 of the 1 to 255
                // range when the device can vary strength or at the default otherwise; older
                // devices vibrate for the platform's short animation time, read as milliseconds.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    if (v.hasAmplitudeControl()) {
                        v.vibrate(VibrationEffect.createOneShot(500, 123));
                    } else {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    }
                } else {
                    v.vibrate(getResources().getInteger(android.R.integer.config_shortAnimTime));
                }
            }
            // Zero puts the timer into its complete state with a full ring.
            trackerTimer.setMinutesRemaining(0);
            statusHeader.setText(getString(R.string.your_order_has_arrived));
            statusBody.setText(getString(R.string.meet_your_driver));
        }
    }

    public void onOnTheWay() {
        if (isAdded()) {
            statusHeader.setText(getString(R.string.bringg_order_on_the_way));
            statusBody.setText(getString(R.string.bringg_order_on_the_way_body));
        }
    }

    public void bindOrderDetails(Cafe cafe, Customer customer, BringgDestination destination, PastOrder pastOrder,
                                 int etaTime) {
        // Each of the four inputs is bound only when non-null, so any section can be filled on its
        // own without clearing the others.
        if (cafe != null) {
            cafeName.setText(cafe.getName());
            cafeAddress.setText(cafe.getAddress());
            cafeAddress.setContentDescription(accessibilityText.formatAddress(cafe.getAddress()));
            cafePhoneNumber.setText(cafe.getPhoneNumber());
            cafePhoneNumber.setContentDescription(accessibilityText.formatPhoneNumber(cafe.getPhoneNumber()));
        }
        if (customer != null) {
            String cusomterNameText;
            // Shows the first name plus the last initial, so first "A" and last "Bee" give "A B.";
            // with no last name it is the first name followed by a period.
            cusomterNameText = customer.getLastName()!= null?
                    customer.getFirstName() + " " + customer.getLastName().charAt(0) + "." : customer.getFirstName() + ".";
            customerName.setText(cusomterNameText);
        }
        if (destination != null) {
            // The trailing comma joins this line to the city and state line below it, giving for
            // example "12 Main St," over "Town, ST".
            String addressText = destination.getAddress() + ",";
            customerAddress.setText(addressText);
            customerAddress.setContentDescription(accessibilityText.formatAddress(addressText));
            String cityState = destination.getCity() + ", " + destination.getState();
            customerCityState.setText(cityState);
            customerCityState.setContentDescription(accessibilityText.formatAddress(cityState));
        }
        if (pastOrder != null) {
            String orderText = "#" + pastOrder.getOrderId();
            orderNumber.setText(orderText);
            orderNumber.setContentDescription(accessibilityText.formatOrderNumber(orderText));
            String fulfillDate = pastOrder.getDates().getOrdFulfill();
            orderDate.setText(dateFormatter.getFormattedFulfillmentDate(dateFormatter.toDateTime(fulfillDate)));
            // The spoken date joins day name, month name and day with suffix; Joda months run 1 to
            // 12 and one less is passed, so March (3) is passed as 2.
            String dateContentDescription = accessibilityText.formatDayOfWeek(dateFormatter.toDateTime(fulfillDate).getDayOfWeek()) +
                    dateFormatter.getMonthOfYear(dateFormatter.toDateTime(fulfillDate).getMonthOfYear() - 1) +
                    dateFormatter.getDayOfMonthSuffix(dateFormatter.toDateTime(fulfillDate).getDayOfMonth());
            orderDate.setContentDescription(dateContentDescription);
            String order = dateFormatter.getFormattedFulfillmentTime(pastOrder.getDates().getOrderFulfill());
            // A positive ETA turns the time into a range from the fulfillment time to that time
            // plus etaTime minutes; zero or a negative ETA shows only the start time.
            if (etaTime > 0) {
                order = new StringBuilder().append(order).append(" - ").append(dateFormatter.getFormattedFulfillmentTime(pastOrder.getDates().getOrderFulfill().plusMinutes(etaTime))).toString();
            }
            orderTime.setText(order);
            orderTime.setContentDescription(accessibilityText.formatTime(order));
        }
    }

    public void openOrderConfirmation(boolean fromBringgView) {
        Intent intent;
        // The presenter's confirmation data picks the target: with data, the confirmation screen
        // receives it wrapped in a bundle; without data, the user goes home.
        if (getPresenter().getOrderConfirmationData() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_ORDER_CONFIRMATION_DATA",
                    getPresenter().getOrderConfirmationData());
            intent = new Intent(getActivity(), OrderConfirmationActivity.class);
            intent.putExtra("EXTRA_ORDER_CONFIRMATION_BUNDLE", bundle);
            // Only callers passing true stamp the current time as the delivered time; the close
            // button passes false.
            if (fromBringgView) {
                intent.putExtra("EXTRA_DELIVERED_TIME", getCurrentTimeString());
            }
        } else {
            intent = new Intent(getActivity(), HomeActivity.class);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task,
        // clearing the activities above it, instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
