/*
 * Finishes registration by collecting a postal address, an optional apartment or floor line and an
 * optional birthday month and day, then saving them. When the address field gains focus,
 * SearchAddressActivity is launched. The chosen text comes back as a SearchAddressSelectedEvent on
 * the bus and is validated remotely. The validation result event then fills in the single match,
 * opens a picker for several matches (which reports back through onCleansedAddressSelected), or
 * offers a retry dialog. The Done button saves the address, and its result event sends the
 * birthday if one was picked and closes the screen; because results travel over the bus, the
 * fragment registers in onCreate and unregisters in onDestroy.
 */
package com.telneto.bread.account.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.e_2;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.telneto.bread.R;
import com.telneto.bread.account.features.signin.SigninLongClickListener;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.models.AddressSimpleResponse;
import com.telneto.bread.common.models.BirthDate;
import com.telneto.bread.common.models.CleansedAddressDTO;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.utils.AddressFieldType;
import com.telneto.bread.common.utils.AppUtils;
import com.telneto.bread.common.utils.BusProvider;
import com.telneto.bread.common.utils.ConfirmDialog;
import com.telneto.bread.common.utils.FormatUtils;
import com.telneto.bread.common.utils.SimpleTextWatcher;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringValidator;
import com.telneto.bread.common.utils.ThemeUtils;
import com.telneto.bread.common.utils.ValidationResult;
import com.telneto.bread.common.utils.ViewUtils;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.PBEditText;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SelectionCallback;
import com.telneto.bread.network.fetchtasks.SaveAddressFetchTask;
import com.telneto.bread.network.fetchtasks.UpdateUserBirthdayTask;
import com.telneto.bread.network.fetchtasks.ValidateAddressFetchTask;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;
import com.telneto.bread.network.utils.MainLoopHandler;

import analytics.AnalyticsHelper;
import analytics2.AnalyticsTracker;

import app.di2.AppComponent;

import dialogs.AddressPickerDialogFragment;

import eventbus.EventHandler;

import events.AddAddressEvent;
import events.ValidateAddressEvent;

import app.di3.ComponentHolder;

import listeners.CleansedAddressListener;
import listeners.ViewClickListener;

import search.SearchAddressSelectedEvent;

import session.SessionManager;

import settings.SettingsManager;

import app.location.SnackbarStyle;

import java.util.ArrayList;

import javax.inject.Inject;

import transition.SharedElementPair;

/**
 * Implements CleansedAddressListener so the address picker, which gets this fragment as its
 * target, has a place to hand back the match the user chose.
 */
public class AddressAndBirthdayFragment extends BaseAccountFragment implements CleansedAddressListener {

    @Inject
    public DatePickerMonthDayFragment datePickerFragment;

    @Inject
    public AppUtils appUtils;

    public OmniAppBar appBar;
    public PBEditText birthdayField;
    public TextInputLayout birthdayLayout;
    public ImageView birthdayImage;
    public TelnetoButton doneButton;
    public PBEditText addressField;
    public TextInputLayout addressLayout;

    public TextInputLayout aptFloorLayout;
    public PBEditText aptFloorField;

    /**
     * Last address text received from the search screen; it is kept so the validation-failed
     * dialog can show what was searched.
     */
    public String addressText;

    public ConfirmDialog confirmDialog;
    public AddressPickerDialogFragment addressPickerDialog;

    /**
     * Address that Done submits, replaced whole by fillAddress on each accepted match; the
     * constructor seeds it empty so the first fillAddress can read its id, type, name, delivery
     * instructions and phone.
     */
    public Address address;

    /**
     * A value of 0 means no birthday was picked: the close button and onAddAddressEvent both
     * compare the month against 0.
     */
    public int birthMonth = 0;
    public int birthDay = 0;
    /**
     * Captured in onCreate because the dialogs and listeners created later show themselves with
     * these.
     */
    public FragmentManager fragmentManager;
    public Context context;

    public AddressAndBirthdayFragment() {
        address = new Address();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        fragmentManager = getParentFragmentManager();

        // Dependencies are assigned by hand from the application component.
        AppComponent component = ComponentHolder.component;
        settingsManager = (SettingsManager) component.settingsManagerProvider.get();
        viewUtils = new ViewUtils();
        navigator = component.navigator();
        formatUtils = new FormatUtils();
        preferences = AppComponent.preferences();
        mainLoopHandler = new MainLoopHandler();
        sessionManager = (SessionManager) component.sessionManagerProvider.get();
        analyticsHelper = new AnalyticsHelper();
        themeUtils = new ThemeUtils();
        snackbarHelper = new SnackbarHelper();
        stringValidator = new StringValidator();
        analyticsTracker = (AnalyticsTracker) component.getAnalyticsTrackerProvider().get();

        // The picker is built by hand and replaces the injected field, with its formatter and
        // scheduler set before it can ever be shown.
        DatePickerMonthDayFragment datePicker = new DatePickerMonthDayFragment();
        datePicker.dateFormatter = new DateFormatter();
        datePicker.schedulerProvider = component.schedulerProvider();
        datePickerFragment = datePicker;
        appUtils = component.appUtils();

        BusProvider.getInstance().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_birthday, container, false);

        // The bottom entry animation runs only under LiteRegistrationActivity; any other host gets
        // the inflated view unchanged.
        if (getActivity() instanceof LiteRegistrationActivity) {
            ((LiteRegistrationActivity) getActivity()).animateViewEnterBottom(view);
        }

        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        appBar = view.findViewById(R.id.appbar_address_birthday);
        appBar.getCloseDarkButton().setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // With no month picked and an empty address, the screen closes at once; the
                // apartment field is not looked at. Otherwise a confirm dialog asks first, and
                // only its confirm action goes back.
                if (birthMonth == 0 && StringValidator.isNullOrEmpty(addressField.getText().toString())) {
                    getActivity().onBackPressed();
                    return;
                }
                ConfirmDialog leaveDialog = new ConfirmDialog(context);
                leaveDialog.setOnConfirmClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View clickedView) {
                        leaveDialog.dismiss();
                        getActivity().onBackPressed();
                    }
                });
                // The keep-editing label gets no listener here, so only the leave choice triggers
                // navigation.
                leaveDialog.showDialog(getString(R.string.confirm_leave), null, true,
                        getString(R.string.leave_without_saving_address), getString(R.string.keep_editing_address));
            }
        });
        appBar.setTitleText(getString(R.string.complete_registration_address));
        appBar.getBottomShadow().setVisibility(View.VISIBLE);


        birthdayLayout = view.findViewById(R.id.missing_birthday_layout);
        birthdayField = view.findViewById(R.id.missing_birthday);
        birthdayField.setFieldName(getString(R.string.birthday));
        // Not focusable, so no keyboard opens; the touch listener below opens the date picker
        // instead.
        birthdayField.setFocusable(false);
        birthdayImage = view.findViewById(R.id.missing_birthday_image);
        doneButton = view.findViewById(R.id.address_birthday_done);


        datePickerFragment.dateSelectedCallback = new SelectionCallback(this, 7);

        birthdayField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN opens the picker. The isAdded check stops a second show while
                // the dialog is already attached, as on a quick double tap, and returning true
                // consumes the press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!datePickerFragment.isAdded()) {
                        datePickerFragment.show(fragmentManager, "DatePickerMonthDayFragment");
                    }
                    return true;
                }
                return false;
            }
        });
        birthdayField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the birthday text clears a previous error on its layout.
                birthdayLayout.setError(null);
            }
        });

        addressLayout = view.findViewById(R.id.missing_address_layout);
        // These transition names match the ones reapplied in startSearchAddressActivity, where the
        // field and layout act as shared elements.
        addressLayout.setTransitionName(getString(R.string.search_adddress_layout_transition));
        addressLayout.setHint(getString(R.string.address));
        addressField = view.findViewById(R.id.missing_address);
        addressField.setFieldName(getString(R.string.address));
        addressField.setContentDescription(getString(R.string.address));
        addressField.setTransitionName(getString(R.string.search_adddress_edittext_transition));
        addressField.setFocusableInTouchMode(true);
        addressField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        addressField.setMaxLength(100);
        addressField.setHorizontalFadingEdgeEnabled(true);
        addressField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addressLayout.setError(null);
            }
        });
        confirmDialog = new ConfirmDialog(context);

        // Created once and reused for every multi-match result; the target fragment setting lets
        // the dialog reach this fragment as its target.
        addressPickerDialog = new AddressPickerDialogFragment();
        addressPickerDialog.setTargetFragment(this, 0);

        addressField.setMaxLength(100);


        aptFloorLayout = view.findViewById(R.id.missing_address_apt_floor_layout);
        aptFloorField = view.findViewById(R.id.missing_address_apt_floor);
        aptFloorField.setFieldName(getString(R.string.address_2));
        aptFloorField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        aptFloorField.setMaxLength(100);
        aptFloorField.setHorizontalFadingEdgeEnabled(true);
        // Runs on both gaining and losing focus, so the error state is rechecked each time the
        // user enters or leaves the field.
        aptFloorField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                PBEditText text = (PBEditText) v;
                if (!hasFocus) {
                    // On blur the caret moves to position 0, so a long entry is shown from its
                    // start with the fading edge on the right.
                    Selection.setSelection(text.getText(), 0);
                }

                // An empty apartment line is allowed and clears the error; a non-empty one shows
                // the error whenever validateAptFloor returns non-null.
                if (StringValidator.isNullOrEmpty(aptFloorField.getText().toString()))
                    aptFloorLayout.setError(null);
                else if (validateAptFloor() != null) {
                    aptFloorLayout.setError(getResources().getString(R.string.address_2_validation_error));
                } else {
                    aptFloorLayout.setError(null);
                }
            }
        });
        // The same check runs on every keystroke, so the error appears or clears while typing.
        aptFloorField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (StringValidator.isNullOrEmpty(aptFloorField.getText().toString()))
                    aptFloorLayout.setError(null);
                else if (validateAptFloor() != null) {
                    aptFloorLayout.setError(getResources().getString(R.string.address_2_validation_error));
                } else {
                    aptFloorLayout.setError(null);
                }
            }
        });
        aptFloorField.setOnLongClickListener(new SigninLongClickListener(this, 1));

        doneButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // An empty address blocks the save and marks the address layout. The apartment
                // field is still checked, so both errors can show together.
                if (StringValidator.isNullOrEmpty(addressField.getText().toString())) {
                    addressLayout.setError(getResources().getString(R.string.please_fill_in_your_address));
                    if (StringValidator.isNullOrEmpty(aptFloorField.getText().toString()))
                        aptFloorLayout.setError(null);
                    else if (validateAptFloor() != null) {
                        aptFloorLayout.setError(getResources().getString(R.string.address_2_validation_error));
                    } else {
                        aptFloorLayout.setError(null);
                    }
                } else {
                    // With an address present, an invalid non-empty apartment line blocks the
                    // save. Otherwise all three errors are cleared and the request is sent. The
                    // birthday is not required here.
                    if (!StringValidator.isNullOrEmpty(aptFloorField.getText().toString())
                            && validateAptFloor() != null) {
                        aptFloorLayout.setError(getResources().getString(R.string.address_2_validation_error));
                    } else {

                        birthdayLayout.setError(null);
                        addressLayout.setError(null);
                        aptFloorLayout.setError(null);

                        // The second address line comes from the field at save time, not from the
                        // validated match, and the type is fixed to Residential.
                        address.setAddress2(aptFloorField.getText().toString());
                        address.setType("Residential");
                        // Needs a signed-in session user, because the customer id is read from
                        // sessionManager.currentUser.
                        SaveAddressFetchTask task = new SaveAddressFetchTask(sessionManager.currentUser.getCustomerId(), address);
                        task.setCallback(new RetrofitTaskCallback<AddressSimpleResponse>() {
                            @Override
                            public void onSuccess(AddressSimpleResponse result) {
                                // Both outcomes are posted to the bus rather than handled here;
                                // onAddAddressEvent reacts to them.
                                BusProvider.getInstance().post(new AddAddressEvent(true));
                            }

                            @Override
                            public void onException(TelnetoException telnetoException) {
                                BusProvider.getInstance().post(new AddAddressEvent(false));
                            }
                        });
                        // The isRunning check keeps the freshly built task from being called
                        // twice.
                        if (!task.isRunning()) {
                            task.call();
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The search-launching focus listener is removed while paused, so focus changes while the
        // fragment is not resumed, such as when the view is restored after the search screen, do
        // not open the search again.
        addressField.setOnFocusChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reinstalled on every resume, so it pairs one to one with the removal in onPause.
        addressField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    startSearchAddressActivity(AddressAndBirthdayFragment.this);
                }
            }
        });
    }

    /**
     * Static helper taking the fragment explicitly so listeners and dialogs can call it. It passes
     * the current field text under "addressValue" as the search's starting value.
     */
    public static void startSearchAddressActivity(AddressAndBirthdayFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), SearchAddressActivity.class);
        intent.putExtra("addressValue", fragment.addressField.getText().toString());
        // Transition names are set again just before building the options, so the pairs below
        // carry the names the shared-element animation expects.
        fragment.addressField.setTransitionName(fragment.getString(R.string.search_adddress_edittext_transition));
        fragment.addressLayout.setTransitionName(fragment.getString(R.string.search_adddress_layout_transition));

        // The resulting Bundle is passed as startActivity options, pairing the address field and
        // its layout with their transition names.
        Bundle options = e_2.a(fragment.getActivity(),
                new SharedElementPair(fragment.addressField, fragment.addressField.getTransitionName()),
                new SharedElementPair(fragment.addressLayout, fragment.addressLayout.getTransitionName()))
                .a.toBundle();
        fragment.startActivity(intent, options);
    }

    @Override
    public void onCleansedAddressSelected(CleansedAddressDTO correctedAddress) {
        fillAddress(correctedAddress);
    }

    public void fillAddress(CleansedAddressDTO correctedAddress) {
        // Keeps the current id, type, name, delivery instructions and primary phone, and takes the
        // remaining address data from the corrected match.
        Address newAddress = new Address(correctedAddress, address.getId(), address.getType(), address.getName(), address.getDeliveryInstructions(), address.getPrimaryPhone());
        address = newAddress;
        addressField.setText(newAddress.getDisplayAddress());
        // Moving focus to the apartment field takes it off the address field, so the focus
        // listener does not launch the search again.
        aptFloorField.requestFocus();
    }

    @EventHandler
    public void onSearchAddressSelectedEvent(SearchAddressSelectedEvent event) {
        // The field, its layout and the app bar are made visible before the returned text is
        // shown.
        addressField.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.VISIBLE);
        addressText = event.address;
        addressField.setText(addressText);
        if (!StringValidator.isNullOrEmpty(addressText)) {
            // The trimmed text is both validated and carried in the result event; for example, "
            // 12 Main St " is sent as "12 Main St".
            String trimmedAddress = addressText.trim();
            ValidateAddressFetchTask task = new ValidateAddressFetchTask(trimmedAddress);
            task.setCallback(new RetrofitTaskCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The first event argument is false on success and true on failure; a failure
                    // carries no result, only the searched text.
                    BusProvider.getInstance().post(new ValidateAddressEvent(false, trimmedAddress, result));
                }

                @Override
                public void onException(TelnetoException telnetoException) {
                    BusProvider.getInstance().post(new ValidateAddressEvent(true, trimmedAddress, null));
                }
            });
            if (!task.isRunning()) {
                task.call();
            }
        } else {
            // Empty search text skips validation and simply moves on to the apartment field.
            aptFloorField.requestFocus();
        }
    }

    @EventHandler
    public void onValidateAddressEvent(ValidateAddressEvent event) {
        // A null or empty match list leads to the retry dialog. Exactly one match is filled in
        // directly, and two or more go to the picker dialog.
        if (!CollectionUtils.isEmpty(event.addresses)) {
            if (event.addresses.size() == 1) {
                fillAddress(event.addresses.get(0));
            } else {
                // The isAdded check prevents showing the reused picker twice; the list is copied
                // into an ArrayList because putParcelableArrayList requires one.
                if (!addressPickerDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    ArrayList<CleansedAddressDTO> list = new ArrayList<>(event.addresses);
                    bundle.putParcelableArrayList("ADDRESS_LIST_KEY", list);
                    addressPickerDialog.setArguments(bundle);
                    addressPickerDialog.show(fragmentManager, AddressPickerDialogFragment.class.getSimpleName());
                }
            }
        } else {
            // Try again clears the field. If the field still has focus, the search is launched
            // directly, since requesting focus it already holds would not fire the focus listener;
            // otherwise requesting focus triggers that listener.
            confirmDialog.setOnConfirmClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    addressField.setText("");
                    if (addressField.hasFocus()) {
                        startSearchAddressActivity(AddressAndBirthdayFragment.this);
                    } else {
                        addressField.requestFocus();
                    }
                    confirmDialog.dismiss();
                }
            });
            // The searched text is the message, and only a confirm label is passed, so retry is
            // the only action offered.
            confirmDialog.showDialog(getString(R.string.validation_fail), addressText, true, getString(R.string.try_again), null);
        }
    }

    /**
     * Returns null when the apartment field passes isFieldValid and a ValidationResult tagged
     * ADDRESS_2 when it fails; callers only test for null.
     */
    public ValidationResult validateAptFloor() {
        if (!isFieldValid(aptFloorField, aptFloorLayout, R.string.omni_signup_main_val_please_try_again)) {
            return new ValidationResult(AddressFieldType.ADDRESS_2);
        }
        return null;
    }


    @EventHandler
    public void onAddAddressEvent(AddAddressEvent event) {
        // Events that arrive after the fragment stopped being resumed are ignored entirely, so no
        // snackbar, birthday request or navigation happens then.
        if (isResumed()) {
            if (event.success) {
                snackbarHelper.showSnackbar(getView(), getResources(), getString(R.string.address_saved), SnackbarStyle.LIGHT);

                // Month and day are sent as two-digit strings.
                String astringMonth = birthMonth < 10 ? "0" + birthMonth : String.valueOf(birthMonth);
                // Single digits get a leading zero: month 3 and day 7 become "03" and "07", while
                // 12 stays "12".
                String astringDay = birthDay < 10 ? "0" + birthDay : String.valueOf(birthDay);

                BirthDate birth = new BirthDate(astringMonth, astringDay);

                UpdateUserBirthdayTask task = new UpdateUserBirthdayTask(sessionManager.currentUser.getCustomerId(), birth);
                task.setCallback(new RetrofitTaskCallback<BirthDate>() {
                    @Override
                    public void onSuccess(BirthDate result) {
                        // A null result leaves the session user's birthday as it was.
                        if (result != null) {
                            sessionManager.currentUser.setBirthDate(result);
                        }
                    }

                    @Override
                    public void onException(TelnetoException telnetoException) {
                        if (isResumed()) {
                            snackbarHelper.showSnackbar(getView(), getResources(), getString(R.string.error_adding_birthday), SnackbarStyle.DARK);
                        }
                    }
                });
                // With no birthday picked (month 0) no birthday is sent.
                if (birthMonth != 0 && !task.isRunning()) {
                    task.call();
                }
                // The screen closes right after the birthday request starts, without waiting for
                // it. Its failure callback checks isResumed, so after leaving it shows no
                // snackbar, while a success still updates the session user.
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }
            } else {
                // A failed save keeps the user on the screen with the address-not-found message,
                // so they can correct and press Done again.
                snackbarHelper.showSnackbar(getView(), getResources(), getString(R.string.address_not_found), SnackbarStyle.DARK);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no bus events reach the fragment after it
        // is destroyed.
        BusProvider.getInstance().unregister(this);
    }

}
