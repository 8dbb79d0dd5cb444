/*
 * Base fragment for account screens. onCreate fills its dependency fields from
 * AppGlobals.component. The shared helpers either set an error message on a TextInputLayout or
 * clear it, depending on the field's content. onResume reports the screen to analytics by class
 * name, and onViewCreated hands the new view to h_2.L.
 */
package com.telneto.bread.account.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.account.ErrorSnackbarShower;
import account.PasswordRules;
import app.account.PasswordValidator;
import analytics2.AnalyticsTracker;
import analytics2.ScreenSource;
import app.auth2.AuthManager;
import app.click.SingleClickListener;
import app.injection.AppGlobals;

import com.google.android.material.textfield.TextInputLayout;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.AutofillHelper;
import com.telneto.bread.common.utils.CreditCardValidator;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.InputPatterns;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.views.PBEditText;
import com.telneto.bread.network.utils.ErrorResponseUtil;
import com.telneto.bread.network.utils.MainLoopHandler;

import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public abstract class BaseAccountFragment extends Fragment {
    @Inject
    public AnalyticsTracker tracker;

    @Inject
    public AutofillHelper formHelper;

    @Inject
    public ErrorResponseUtil errorResponder;

    @Inject
    public FragmentNavigator configLoader;

    @Inject
    public CreditCardValidator dateHelper;

    @Inject
    public MainLoopHandler mainLoop;

    @Inject
    public AuthManager session;

    @Inject
    public PasswordValidator passwordChecker;

    @Inject
    public InputPatterns nameChecker;

    @Inject
    public SnackbarHelper eventTracker;

    @Inject
    public StringUtils2 requiredChecker;

    @Inject
    public ErrorSnackbarShower passwordRules;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerAppComponent component = AppGlobals.component;
        tracker = (AnalyticsTracker) component.getAnalyticsTrackerProvider().get();
        formHelper = new AutofillHelper();
        errorResponder = component.errorResponseUtil();
        configLoader = new FragmentNavigator();
        dateHelper = DaggerAppComponent.creditCardValidator();
        mainLoop = new MainLoopHandler();
        session = (AuthManager) component.getAuthManagerProvider().get();
        passwordChecker = new PasswordValidator();
        nameChecker = new InputPatterns();
        eventTracker = new SnackbarHelper();
        requiredChecker = new StringUtils2();
        passwordRules = (ErrorSnackbarShower) component.errorSnackbarShowerProvider.get();
    }

    /**
     * Opens NeedHelpActivity from the hosting activity and suppresses the window transition.
     */
    public final SingleClickListener createNeedHelpListener() {
        return new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(getActivity(), NeedHelpActivity.class));
                getActivity().overridePendingTransition(0, 0);
            }
        };
    }

    /**
     * Does nothing when layout is null; otherwise it shows the string and applies the
     * ErrorTextAsError style.
     */
    public final void showFieldError(TextInputLayout layout, int errorRes) {
        if (layout != null) {
            layout.setError(getString(errorRes));
            layout.setErrorTextAppearance(R.style.ErrorTextAsError);
        }
    }

    public final void validateNameField(
            PBEditText editText,
            TextInputLayout layout,
            int errorStringId) {

        // Whitespace-only text counts as empty, for example three spaces.
        boolean isEmpty = editText.getText().toString().trim().length() == 0;
        // Splitting with limit 2 yields more than one piece exactly when at least one listed
        // character appears anywhere, trailing ones included. For example, "O'Brien" gives ["O",
        // "Brien"] and "Ann." gives ["Ann", ""], both flagged.
        boolean hasSpecialCharacters = editText.getText().toString().split("[,.;:'!$&()=~#@*+%{}<>\\[\\]|\"^]", 2).length > 1;

        if (isEmpty || hasSpecialCharacters) {
            showFieldError(layout, errorStringId);
        } else {
            layout.setError(null);
        }
    }

    public final void validateCardNumberField(PBEditText editText, TextInputLayout layout) {
        // Every non-digit is stripped first, so "1234 5678 9012" is checked as the 12 digits
        // 123456789012.
        String cardNumber  = editText.getText().toString().replaceAll("[^\\d]", "");

        // The length test short-circuits, so dateHelper.isValidCardNumber only ever sees 12-digit
        // strings.
        if (cardNumber.length() != 12
                || !dateHelper.isValidCardNumber(cardNumber)) {
            showFieldError(layout, R.string.omni_signup_main_telneto_card_number_val_required_text);
        } else {
            layout.setError(null);
        }
    }

    /**
     * The passwordRules parameter hides the field of the same name, and the parameter is what gets
     * passed to the checker. The result is returned so the caller can act on it as well as on the
     * shown error.
     */
    public final boolean validatePasswordField(
            PBEditText passwordEditText,
            TextInputLayout passwordTextInput,
            PasswordRules passwordRules) {

        String editTextInput = "";

        // Null editor text is checked as the empty string.
        if (passwordEditText.getText() != null) {
            editTextInput = passwordEditText.getText().toString();
        }

        boolean isValid = passwordChecker.isValid(editTextInput, passwordRules);

        if (isValid) {
            passwordTextInput.setError(null);
        } else {
            showFieldError(passwordTextInput, R.string.invalid_password_text);
        }

        return isValid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike BaseAccountActivity, this always passes null for the screen overrides.
        tracker.trackScreen(getClass().getSimpleName(), null, new ScreenSource.Undefined());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.adobe.marketing.mobile.internal.util.h_2.L(view);
    }

}
