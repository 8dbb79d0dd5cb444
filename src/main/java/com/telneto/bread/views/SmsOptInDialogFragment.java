/*
 * Shows a frameless dialog where the user enters a phone number to opt into SMS, then reports the
 * choice to a listener fragment. onCreate takes the tracker, validator and formatter from the app
 * component. onViewCreated binds the views, enables submit only for a valid number and prefills
 * any number passed through setPhoneNumber. onResume wires the two click targets and cancel. Each
 * exit path goes through submitOptIn, which looks up the listener by tag in the parent fragment
 * manager. setPhoneNumber must be called before the view is created for the prefill to apply.
 */
package com.telneto.bread.views;

import android.app.Dialog;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.di2.AppComponent;
import app.core.common.fragments.SmsOptInListener;
import analytics2.AnalyticsTracker;
import app.core.common.ui.dialogs.BaseDialogFragment;
import listeners.SafeClickListener;
import app.core.common.ui.util.PhoneFormatter;
import com.telneto.bread.common.utils.PhoneNumberValidator;
import app.core.common.ui.util.SimpleTextWatcher;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoInputEditText;
import com.telneto.bread.common.views.TelnetoTextView;

import javax.inject.Inject;

public class SmsOptInDialogFragment extends BaseDialogFragment
{
    @Inject
    public AnalyticsTracker analyticsTracker;

    @Inject
    public PhoneNumberValidator phoneValidator;

    @Inject
    public PhoneFormatter phoneFormatter;

    public FragmentManager fragmentManager;
    public TelnetoInputEditText phoneEditText;
    public TelnetoButton submitButton;
    public TelnetoTextView optInLink;

    public String phoneNumber;

    public SmsOptInDialogFragment()
    {
        super(R.layout.fragment_sms_optin);
    }

    /**
     * Looks up the fragment tagged with the SmsOptInListener simple name in the parent fragment
     * manager captured in onCreate. Returns null when no fragment holds that tag, and the cast
     * throws if the fragment found does not implement SmsOptInListener.
     */
    public final SmsOptInListener getOptInListener()
    {
        return (SmsOptInListener) fragmentManager.findFragmentByTag(SmsOptInListener.class.getSimpleName());
    }

    /**
     * Sets the opt-in flag, adds the typed number only when opting in, then signals completion, in
     * that order. When no listener is found, the choice goes nowhere.
     */
    public void submitOptIn(boolean opt)
    {
        if(getOptInListener() != null)
        {
            getOptInListener().setOptedIn(opt);
            if(opt)
            {
                getOptInListener().setPhoneNumber(phoneEditText.getText().toString());
            }
            getOptInListener().onSmsOptInFinished();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragmentManager = getParentFragmentManager();
        // The style has to be set before the dialog is built, and onCreate runs before that
        // happens.
        setStyle(STYLE_NO_FRAME, R.style.OmniTheme);

        // The fields are assigned directly from the app component here instead of through field
        // injection.
        AppComponent appComponent = (AppComponent) TelnetoApp.getAppComponent();
        analyticsTracker = appComponent.getAnalyticsTrackerProvider().get();
        phoneValidator = appComponent.phoneNumberValidator();
        phoneFormatter = appComponent.phoneFormatter();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        analyticsTracker.trackScreen(getString(R.string.sms_optin_screen_name));

        final Dialog dialog = getDialog();
        // Outside taps are ignored, so a cancel comes from back, and cancelling counts as
        // declining.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(dialogInterface -> submitOptIn(false));

        // These click listeners are set again on each resume, replacing the earlier ones. Submit
        // opts in with the entered number, and the text link declines.
        submitButton.setOnClickListener(new SafeClickListener()
        {
            @Override
            public void onSafeClick(View v)
            {
                submitOptIn(true);
            }
        });

        optInLink.setOnClickListener(new SafeClickListener()
        {
            @Override
            public void onSafeClick(View v)
            {
                submitOptIn(false);
            }
        });

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        phoneEditText = view.findViewById(R.id.edittext_sms_optin);
        submitButton = view.findViewById(R.id.button_sms_optin);
        optInLink = view.findViewById(R.id.textview_sms_optin_textlink);
        optInLink.applyLinkStyle();

        // enable the submit button only while the entered number is valid
        SimpleTextWatcher textWatcher = new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2)
            {
                // Checks the whole field text rather than the changed span s, so the button state
                // always matches the current text.
                if (phoneValidator.isValid(phoneEditText.getText().toString()))
                {
                    submitButton.setEnabledState(true);
                }
                else
                {
                    submitButton.setEnabledState(false);
                }
            }
        };
        phoneEditText.addTextChangedListener(textWatcher);
        // Added after the validity watcher, so on each change the validity check is notified
        // first.
        phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // setText runs after both watchers are attached, so a prefilled number is validated and
        // formatted the same way typed input is. The content description comes from the formatter,
        // for screen readers.
        if(phoneNumber != null)
        {
            phoneEditText.setText(phoneNumber);
            phoneEditText.setContentDescription(phoneFormatter.formatContentDescription(phoneNumber));
            phoneEditText.setSelection(phoneNumber.length());
        }
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public void display (FragmentManager manager)
    {
        // Uses this class's simple name as the dialog's fragment tag.
        show(manager, SmsOptInDialogFragment.class.getSimpleName());
    }
}
