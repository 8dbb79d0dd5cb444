/*
 * Asks an already known user for their password again. onCreate registers with EnforcerProvider
 * and works out which email to sign in with; onCreateView wires the close button, the password
 * field, the forgot-password link and the continue button. AddUpdateState events either show an
 * error snackbar or set RESULT_OK on the host. A StartTwoFactorAuthLoginEvent hands a separate
 * result to the host. The register call in onCreate is paired with unregister in onDestroy.
 */
package com.telneto.bread.account.views;

import android.accounts.Account;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import eventbus.EventHandler;

import app.webview.compat.ActivityCallback;

import app.events2.AddUpdateState;

import app.auth.StartTwoFactorAuthLoginEvent;

import app.location.SnackbarStyle;

import com.telneto.bread.R;
import com.telneto.bread.account.features.signin.EditorActionListener;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;

import com.stripe.android.camera.framework.util.g_2;

public class ReauthFragment extends BaseAccountFragment {
    /**
     * Email used for signIn: the session's email, or the stored Account's name when that is blank.
     * It is null when the email is blank and there is no Account.
     */
    public String email;
    public TelnetoPasswordEditText passwordField;
    public TelnetoButton continueButton;
    public ImageButton closeButton;
    /**
     * Read from the FROM_INVALID_AUTH_TOKEN argument and false when there are no arguments. When
     * true, closing the screen sets RESULT_CANCELED.
     */
    public boolean fromInvalidAuthToken;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the fragment stays registered
        // when its view is recreated.
        EnforcerProvider.getInstance().register(this);
        // get the signed-in user's email
        email = session.getSession().getEmail();
        // Example: with a blank session email and a stored Account, the Account's name becomes the
        // email.
        if (requiredChecker.isBlank(email)) {
            // fall back to the stored account's name
            final Account account = session.getSession().getAccount();
            email = account == null ? null : account.name;
        }

        if (getArguments() != null) {
            fromInvalidAuthToken = getArguments().getBoolean("FROM_INVALID_AUTH_TOKEN", false);
        }

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_reauth, container, false);
        final OmniAppBar appBar = view.findViewById(R.id.reauth_appbar);

        // The close button comes from the app bar; it is made visible here and again in onResume.
        closeButton = appBar.getCloseDarkButton();
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new ReauthFragment$1(this));

        //setup continue button and hide/show button
        final TelnetoButton hideShowButton = view.findViewById(R.id.reauth_password_hideshow_button);
        continueButton = view.findViewById(R.id.reauth_button_using_email);

        passwordField = view.findViewById(R.id.reauth_password);
        final String showText = getString(R.string.omni_signup_main_password_show_text);
        final String hideText = getString(R.string.omni_signup_main_password_hide_text);
        // The show and hide labels go to the password field, which wires the hide/show button to a
        // PasswordVisibilityToggle.
        passwordField.setupHideShowButton(hideShowButton, showText, hideText);

        final TelnetoTextView forgotPasswordButton = view.findViewById(R.id.textview_forgot_password);
        // The forgot-password link uses the listener built by createNeedHelpListener.
        forgotPasswordButton.setOnClickListener(createNeedHelpListener());

        final ReauthFragment$2 reauthFragmentTextWatcher = new ReauthFragment$2(this);
        // The watcher is attached before any typing, so the continue button's enabled state
        // follows whether the field is empty.
        passwordField.addTextChangedListener(reauthFragmentTextWatcher);

        passwordField.setOnEditorActionListener(new EditorActionListener(this, 2));

        continueButton.setOnClickListener(new ReauthFragment$3(this));

        ((ReauthActivity) getActivity()).animateViewEnterBottom(view);

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EnforcerProvider.getInstance().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies on each resume the visibility set in onCreateView; closeButton is assigned
        // there, and onCreateView runs before onResume.
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Handles AddUpdateState events. On failure, invalid-credential errors show the signin_error
     * string and every other error goes to passwordRules.showError, both in the dark snackbar
     * style. On success RESULT_OK is set with the activity's own intent.
     */
    @EventHandler
    public void onSignInEvent(AddUpdateState event) {
        String errorMessage = event.message;
        if (!event.success) {
            if (!errorResponder.isInvalidCredentialsError(event.error)) {
                passwordRules.showError(getContext(), getView(), event.error, SnackbarStyle.DARK);
            } else {
                eventTracker.showResource(getView(), getResources(), R.string.signin_error, SnackbarStyle.DARK);
            }
        } else {
            // Set a value the requesting activity can use.
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            // The dispatcher call is made only when the host is an ActivityCallback; the result is
            // set either way.
            if (getActivity() instanceof ActivityCallback) {
                getActivity().getOnBackPressedDispatcher().d();
            }
        }
    }

    /**
     * Passes result code 1243987 and the value of g_2.z(event) to setResult. Nothing happens when
     * the fragment has no activity.
     */
    @EventHandler
    public void onStartTwoFactorAuthLoginEvent(StartTwoFactorAuthLoginEvent event) {
        Activity act = getActivity();
        if (act != null) {
            act.setResult(1243987, g_2.z(event));
            if (act instanceof ActivityCallback) {
                ((ActivityCallback) act).getOnBackPressedDispatcher().d();
            }
        }
    }
}
