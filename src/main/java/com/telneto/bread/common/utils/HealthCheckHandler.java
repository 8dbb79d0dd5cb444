/*
 * Chooses between blocking the login flow with a health-check failure dialog and opening the
 * sign-in or sign-up drawer. When the global config reports a failed health check, a confirmation
 * dialog shows the failure header, text and button, and its action is wired to an
 * ActionClickListener built with code 3, this handler and the dialog. Otherwise the two activities
 * are stored and the callback activity opens the requested drawer.
 */
package com.telneto.bread.common.utils;

import app.adapters.ActionClickListener;
import app.auth2.AuthManager;
import click.HealthCheckCallback;
import click.PendingCallback;

import com.telneto.bread.R;
import com.telneto.bread.common.BaseLoginActivity;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.network.utils.GlobalConfigModel;

import javax.inject.Inject;

public class HealthCheckHandler implements HealthCheckCallback {
    /**
     * Written only on the passing path of showHealthCheckOrContinue, so both fields keep the
     * activities from the last call that passed.
     */
    public BaseOmniActivity activity;
    public PendingCallback callback;
    public final AuthManager navigator;
    public final PhoneNumberValidator phoneNumberValidator;

    public final GlobalConfigModel globalConfig;

    @Inject
    public HealthCheckHandler(AuthManager navigator, PhoneNumberValidator phoneNumberValidator, GlobalConfigModel globalConfig) {
        this.navigator = navigator;
        this.phoneNumberValidator = phoneNumberValidator;
        this.globalConfig = globalConfig;
    }

    public final void showHealthCheckOrContinue(BaseLoginActivity loginActivity, BaseLoginActivity callbackActivity, boolean showSignIn) {
        // A null config holder or a null config counts as passing and falls through to the drawer
        // path.
        if (this.globalConfig != null && this.globalConfig.getConfig() != null && this.globalConfig.getConfig().isHealthCheckFailed()) {
            ConfirmationDialog dialog = new ConfirmationDialog(loginActivity);
            // On this path no drawer opens and the stored activity and callback are left
            // unchanged.
            dialog.setActionListener(new ActionClickListener(3, this, dialog));
            dialog.showMessage(true, loginActivity.getString(R.string.healthcheck_fail_header), loginActivity.getString(R.string.healthcheck_fail_subtext), loginActivity.getString(R.string.healthcheck_fail_button), null);
        } else {
            // The callback activity is stored as a PendingCallback, so the BaseLoginActivity
            // passed in must be one.
            this.callback = callbackActivity;
            this.activity = loginActivity;
            if (showSignIn) {
                callbackActivity.showSignInDrawer();
            } else {
                callbackActivity.showSignUpDrawer();
            }
        }
    }
}
