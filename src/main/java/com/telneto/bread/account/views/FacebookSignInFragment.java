/*
 * Lets a user link a Facebook login to an account in one of two modes, chosen by singleMatch. With
 * a match, only the password is asked for and the stored account email is used. Without a match,
 * an email or phone number is also entered and checked when its field loses focus. Text and focus
 * listeners keep the sign-in button enabled only while the inputs pass, and a click asks the
 * account manager to associate the Facebook account. Results arrive as bus events that either go
 * back through the activity or show a snackbar. firstName, lastName and singleMatch must be set
 * before onCreateView runs.
 */
package com.telneto.bread.account.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.material.textfield.TextInputLayout;
import com.telneto.bread.R;
import com.telneto.bread.common.models.ErrorResponse;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.PBEditText;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.network.error.TelnetoException;

import mobile.app.core.common.injection.App;
import app.di2.AppComponent;
import mobile.app.core.common.listeners.PasswordLongClickListener;
import mobile.app.core.common.listeners.UsernameLongClickListener;
import app.account.PasswordValidator;
import mobile.app.core.common.util.ViewHelper;
import analytics2.AnalyticsTracker;
import mobile.app.core.features.events.ConfirmPasswordEvent;
import mobile.app.core.features.events.FacebookAssociateEvent;
import mobile.app.core.features.events.SignInEvent;
import mobile.app.core.features.events.SignInFailureEvent;
import mobile.app.core.features.manager.UserAccountManager;
import d.a.a.r.i.ClickListener;
import mobile.app.core.ui.helpers.CredentialIdValidator;
import com.telneto.bread.common.utils.EmailValidator;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import mobile.app.core.ui.helpers.InputHelper;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils;
import mobile.app.core.ui.helpers.TextChangedWatcher;
import app.location.SnackbarStyle;
import mobile.events.bus.annotations.Subscribe2;

import javax.inject.Inject;

public class FacebookSignInFragment extends BaseAccountFragment {
    public TextWatcher textWatcher;
    public TextInputLayout passwordLayout;
    public TextInputLayout usernameLayout;
    public PBEditText usernameEditText;
    public TelnetoPasswordEditText passwordEditText;
    public TelnetoButton signInButton;
    public TelnetoButton hideShowPasswordButton;
    public TextView endText;
    public Context context;
    public Resources resources;
    public OmniAppBar appBar;
    public ImageButton closeButton;
    public RelativeLayout contentLayout;
    public TelnetoTextView headerText;
    public TelnetoTextView headerSubtext;
    /**
     * Set by the hosting activity right after construction; onCreateView reads them to build the
     * initials and choose the layout mode.
     */
    public String firstName;
    public String lastName;
    public boolean singleMatch;

    /**
     * onCreate also assigns this and accountRepository directly, so they hold those instances even
     * if nothing injects them.
     */
    @Inject
    public EmailValidator emailValidator;

    @Inject
    public CredentialIdValidator accountRepository;

    /**
     * Called by the text watcher, by the password field losing focus, and after a click whose
     * password fails validation. The button is enabled when the password is valid for SIGN_IN and
     * either singleMatch is set or the username is non-empty with no error on its layout. Example:
     * no match, valid password and an empty username leaves it disabled.
     */
    public static void updateSignInButtonState(FacebookSignInFragment mFacebookSignInFragment) {
        if (mFacebookSignInFragment.passwordValidator.isValid(mFacebookSignInFragment.passwordEditText.getText().toString(), PasswordValidator.Mode.SIGN_IN)
                // single match uses the Account email
                && (mFacebookSignInFragment.singleMatch
                // when no match - don't enable button unless user has entered an email & there's no error
                || (mFacebookSignInFragment.usernameEditText.length() > 0 && mFacebookSignInFragment.usernameLayout.getError() == null)))
        {
            // Enabled state, text color and background are changed together, so the look of the
            // button matches whether it accepts clicks.
            mFacebookSignInFragment.signInButton.setEnabled(true);
            mFacebookSignInFragment.signInButton.setTextColor(mFacebookSignInFragment.context.getColor(R.color.white));
            mFacebookSignInFragment.signInButton.setBackground(mFacebookSignInFragment.context.getDrawable(R.drawable.button_primary_active));
        } else {
            mFacebookSignInFragment.signInButton.setEnabled(false);
            mFacebookSignInFragment.signInButton.setTextColor(mFacebookSignInFragment.context.getColor(R.color.medium_grey));
            mFacebookSignInFragment.signInButton.setBackground(mFacebookSignInFragment.context.getDrawable(R.drawable.button_primary_inactive));
        }
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Context and resources are captured once here and used later by the button styling and
        // the snackbar calls.
        context = getContext();
        resources = getResources();
        // Registration here pairs with unregister in onDestroy, so the @Subscribe2 handlers below
        // receive events from creation until destruction.
        EnforcerProvider.getInstance().register(this);
        // Dependencies come from the application component cast from App.component, while helpers
        // that carry no shared state are created new for this fragment.
        AppComponent appComponent = (AppComponent) App.component;
        preferences = appComponent.preferencesProvider.get();
        inputHelper = new InputHelper();
        navigator = appComponent.navigator();
        fragmentTransactionHelper = new FragmentNavigator();
        dialogHelper = appComponent.dialogHelper();
        analyticsTracker = new AnalyticsTracker();
        accountManager = appComponent.getAccountManagerProvider().get();
        passwordValidator = new PasswordValidator();
        viewHelper = new ViewHelper();
        snackbarHelper = new SnackbarHelper();
        stringUtils = new StringUtils();
        emailValidator = new EmailValidator();
        accountRepository = appComponent.credentialIdValidator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is not used; the inflated layout below becomes the
        // fragment's root.
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_facebook_signin, container, false);

        // Set up the app bar
        appBar = (OmniAppBar) rootView.findViewById(R.id.appbar_facebook_signin);

        // Set the close button
        closeButton = appBar.getCloseDarkButton();
        // Close goes through the activity's back handling, which plays the exit animation instead
        // of popping immediately.
        closeButton.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Set up the end text and show it
        endText = appBar.getEndText();
        // The end-text slot in the app bar is shown here and filled below with forgot password or
        // need help, depending on the mode.
        endText.setVisibility(TextView.VISIBLE);

        // Set up text change listener
        textWatcher = new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                snackbarHelper.dismiss();
                updateSignInButtonState(FacebookSignInFragment.this);
            }
        };

        // Get the content layout for snackbar anchor
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_facebook_signin);

        // Set up the header text and subtext
        headerText = (TelnetoTextView) rootView.findViewById(R.id.textview_header);
        headerSubtext = (TelnetoTextView) rootView.findViewById(R.id.textview_header_subtext);

        // Set up the username edit text
        usernameLayout = (TextInputLayout) rootView.findViewById(R.id.textinputlayout_confirm_username);
        usernameEditText = (PBEditText) rootView.findViewById(R.id.edittext_username);
        usernameEditText.setContentDescription(getString(R.string.email_phone_hint));
        usernameEditText.setOnLongClickListener(new UsernameLongClickListener(FacebookSignInFragment.this));

        // Set up the password edit text
        passwordLayout = (TextInputLayout) rootView.findViewById(R.id.textinputlayout_confirm_password);
        passwordEditText = (TelnetoPasswordEditText) rootView.findViewById(R.id.edittext_password);
        passwordLayout.setHint(getString(R.string.cyrerix_password_hint));
        passwordEditText.addTextChangedListener(textWatcher);

        // Set up the hide/show password button
        hideShowPasswordButton = (TelnetoButton) rootView.findViewById(R.id.button_hideshow_password);

        // The password field switches its own visibility through this button, labelled Show and
        // Hide.
        passwordEditText.setupHideShowButton(hideShowPasswordButton, "Show", "Hide");

        passwordEditText.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View v) {
                snackbarHelper.dismiss();
            }
        });

        // Focusing the password clears its error text; leaving the field recomputes the button
        // from the current password and username.
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLayout.setError(null);
                } else {
                    updateSignInButtonState(FacebookSignInFragment.this);
                }
            }
        });

        passwordEditText.setOnLongClickListener(new PasswordLongClickListener(FacebookSignInFragment.this));
        passwordEditText.setContentDescription(getString(R.string.password));

        // Set up the sign in button
        signInButton = (TelnetoButton) rootView.findViewById(R.id.button_signin);

        // Set up the initials view
        RelativeLayout initialCircle = (RelativeLayout) rootView.findViewById(R.id.initial_circle_facebook_signin);
        // Initials are the first character of each non-empty name, upper-cased for display.
        // Example: firstName ana and lastName lee give al, shown as AL; with both names empty the
        // circle is hidden.
        String initials = (stringUtils.isEmpty(firstName) ? "" : String.valueOf(firstName.charAt(0)))
                            + (stringUtils.isEmpty(lastName) ? "" : String.valueOf(lastName.charAt(0)));
        TelnetoTextView initialsTextView = (TelnetoTextView) rootView.findViewById(R.id.initials_text_view);
        if (!stringUtils.isEmpty(initials)) {
            initialsTextView.setText(initials.toUpperCase());
            initialsTextView.setVisibility(TextView.VISIBLE);
            initialCircle.setVisibility(View.VISIBLE);
            // The spoken description needs both names, so with either name null the initials view
            // keeps no custom description.
            if (firstName != null && lastName != null) {
                initialsTextView.setContentDescription(getString(R.string.facebook_initials_view_description, firstName, lastName));
            }
        } else {
            initialCircle.setVisibility(View.GONE);
        }

        // With a single match, the username inputs are hidden and the link opens help with the
        // stored account email; otherwise the username field is shown, watched and checked.
        if (singleMatch) {
            headerText.setText(getText(R.string.confirm_password_title));
            headerSubtext.setText(getText(R.string.confirm_password_message));
            usernameLayout.setVisibility(View.GONE);
            usernameEditText.setVisibility(View.GONE);
            endText.setText(R.string.forgot_password);
            endText.setOnClickListener(new ClickListener() {
                @Override
                public void handleClick(View v) {
                    Intent needHelpIntent = new Intent(FacebookSignInFragment.this.getActivity(), NeedHelpActivity.class);
                    needHelpIntent.putExtra("SINGLE_MATCH", singleMatch);
                    // accountManager.email is read when the link is clicked, so the help screen
                    // gets whatever the manager holds at that moment.
                    needHelpIntent.putExtra("USER_EMAIL", accountManager.email);

                    startActivity(needHelpIntent);
                    FacebookSignInFragment.this.getActivity().overridePendingTransition(0, 0);
                }
            });
        } else {
            headerText.setText(getText(R.string.cannot_find_account_title));
            headerSubtext.setText(getText(R.string.cannot_find_account_message));
            usernameLayout.setVisibility(View.VISIBLE);
            usernameLayout.setHint(getString(R.string.email_phone_hint));
            usernameEditText.addTextChangedListener(textWatcher);
            // The check runs only when focus leaves the field. An all-digit value is a phone
            // number that needs at least 10 digits; anything else must pass the email validator.
            // Example: 12345 shows the phone error, 5551234567 clears the error, and an empty
            // value shows the email error.
            usernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Validate the username when the field loses focus
                    if (!hasFocus) {
                        String textValue = usernameEditText.getText().toString();
                        if (textValue.matches("^[0-9]+$")) {
                            if (textValue.length() < 10) {
                                showFieldError(usernameLayout, R.string.invalid_phone_number_text);
                                usernameLayout.setErrorEnabled(true);
                            } else {
                                usernameLayout.setError(null);
                                usernameLayout.setErrorEnabled(false);
                            }
                        } else {
                            if ((textValue.length() != 0) && emailValidator.isValid(textValue)) {
                                usernameLayout.setError(null);
                                usernameLayout.setErrorEnabled(false);
                            } else {
                                showFieldError(usernameLayout, R.string.invalid_email);
                                usernameLayout.setErrorEnabled(true);
                            }
                        }
                    }
                }
            });
            usernameEditText.setVisibility(View.VISIBLE);
            endText.setText(R.string.need_help);
            endText.setOnClickListener(new ClickListener()
            {
                @Override
                public void handleClick(final View view)
                {
                    Intent needHelpIntent = new Intent(FacebookSignInFragment.this.getActivity(), NeedHelpActivity.class);
                    startActivity(needHelpIntent);
                    FacebookSignInFragment.this.getActivity().overridePendingTransition(0, 0);
                }
            });
        }

        signInButton.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View v) {
                // Without a match, the typed username is stored as the account email before the
                // password check, so the association below uses it; with a match, the stored email
                // is kept.
                if (!singleMatch) {
                    accountManager.email = usernameEditText.getText().toString();
                }
                // Only validate the password
                if (validatePassword(passwordEditText, passwordLayout, R.string.invalid_password_text, PasswordValidator.Mode.SIGN_IN)) {
                    UserAccountManager manager = accountManager;
                    String password = passwordEditText.getText().toString();
                    // Because && binds tighter than ||, the password non-empty test applies only
                    // to the saved-credentials alternative, while the token-and-email alternative
                    // does not look at it.
                    AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                    // associate only with a Facebook token and either an entered email or saved credentials
                    if (currentAccessToken != null
                            && (!manager.stringUtils.isEmpty(currentAccessToken.getToken()) && !manager.stringUtils.isEmpty(manager.email)
                            || manager.hasSavedCredentials() && !manager.stringUtils.isEmpty(manager.getSavedUsername())
                            && !manager.stringUtils.isEmpty(password))) {
                        // The username starts empty and falls back to the saved username when the
                        // email is empty. The finally block calls associate even if reading either
                        // value throws, using whatever username was reached.
                        String username = "";
                        try {
                            username = manager.email;
                            if (manager.stringUtils.isEmpty(username)) {
                                username = manager.getSavedUsername();
                            }
                        } catch (Exception e) {
                            p.a.a_2.d_4.c("%s", new Object[]{e.getMessage()});
                        } finally {
                            // The session manager's token is sent here, not the Facebook token
                            // checked above.
                            manager.associateFacebookAccount(manager.sessionManager.getToken(), username, password);
                        }
                    } else {
                        // A failed precondition is reported through the same bus event as a failed
                        // association, so onFacebookAssociateEvent shows the snackbar.
                        EnforcerProvider.getInstance().post(new FacebookAssociateEvent(new TelnetoException()));
                    }
                } else {
                    // Revalidate the sign in button
                    updateSignInButtonState(FacebookSignInFragment.this);
                }
            }
        });

        // The cast throws ClassCastException unless the host is FacebookSignInActivity; the root
        // view then slides in from the bottom.
        FacebookSignInActivity activity = (FacebookSignInActivity) getActivity();
        activity.animateViewEnterBottom(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The close button is made visible again on every resume.
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, none of the @Subscribe2 handlers below are called for this fragment.
        EnforcerProvider.getInstance().unregister(this);
    }

    @Subscribe2
    public void onSignInEvent(final SignInEvent event) {
        // Only a successful sign-in sets RESULT_OK and goes back; an unsuccessful event leaves the
        // screen as it is.
        if (event.successful) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().onBackPressed();
        }
    }

    @Subscribe2
    public void onConfirmPasswordEvent(final ConfirmPasswordEvent event) {
        // Password confirmation always counts as success: the result is set and the screen goes
        // back.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    @Subscribe2
    public void onFacebookSignInFailureEvent(final SignInFailureEvent event) {
        // With an error, the message matches the kind of username typed, and a value that is
        // neither a valid email nor a valid credential id shows nothing. Without an error, the
        // screen goes back without setting a result.
        if (event.error != null) {
            if (emailValidator.isValid(usernameEditText.getText().toString())) {
                snackbarHelper.show(contentLayout, resources, getString(R.string.facebook_email_password_dont_match_text), SnackbarStyle.DARK);
            } else if (accountRepository.isValid(usernameEditText.getText().toString())) {
                snackbarHelper.show(contentLayout, resources, getString(R.string.facebook_phone_number_password_dont_match_text), SnackbarStyle.DARK);
            }
        } else {
            getActivity().onBackPressed();
        }
    }

    @Subscribe2
    public void onFacebookAssociateEvent(final FacebookAssociateEvent event) {
        TelnetoException exception = event.exception;
        if (exception != null) {
            ErrorResponse errorResponse = exception.getErrorResponse();
            // Error code 404 shows the email and password mismatch text; any other error, or an
            // exception with no response, shows the generic retry text, and with no exception the
            // screen goes back.
            if (errorResponse != null && errorResponse.getErrorCode().equals("404")) {
                snackbarHelper.show(contentLayout, resources, getString(R.string.facebook_email_password_dont_match_text), SnackbarStyle.DARK);
            } else {
                snackbarHelper.show(contentLayout, resources, getString(R.string.generic_error_with_retry), SnackbarStyle.DARK);
            }
        } else {
            getActivity().onBackPressed();
        }
    }
}
