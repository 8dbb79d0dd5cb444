/*
 * Android account authenticator that sends account creation and sign-in to activities and checks
 * passwords against those AccountManager stores. addAccount always returns an Intent for
 * SignUpActivity. getAuthToken returns a stored token of type "AUTH_TYPE" when one exists, and
 * otherwise an Intent for SignInActivity. confirmCredentials compares a supplied password with the
 * stored one and records the time on success. The remaining operations return null or a fixed
 * false.
 */
package app.account2;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Strings;

import logging.Logger2;

import org.joda.time.DateTime;

public class AppAccountAuthenticator extends AbstractAccountAuthenticator {
    public final AccountManager accountManager;
    private final Context context;

    public AppAccountAuthenticator(Context context) {
        super(context);
        this.accountManager = AccountManager.get(context);
        this.context = context;
        // The simple class name, "AppAccountAuthenticator", is passed to the shared Logger2
        // instance's tag method.
        String simpleName = AppAccountAuthenticator.class.getSimpleName();
        Logger2.instance.tag(simpleName);
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String str, String str2, String[] strArr, Bundle bundle) {
        // AccountManager launches the Intent stored under "intent". The account type goes in the
        // "com.telneto" extra and the token type in "AUTH_TYPE"; required features and options are
        // ignored.
        Bundle bundle2 = new Bundle();
        Intent intent = new Intent();
        intent.setClassName(this.context, "com.telneto.bread.account.views.SignUpActivity");
        intent.putExtra("com.telneto", str);
        intent.putExtra("AUTH_TYPE", str2);
        intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        bundle2.putParcelable("intent", intent);
        return bundle2;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) {
        // A null account or a null options bundle returns null instead of a result bundle.
        if (account != null && bundle != null) {
            Bundle bundle2 = new Bundle();
            String string = bundle.getString("password");
            String password = this.accountManager.getPassword(account);
            // Both passwords must be non-empty and equal by content. For example, "abc" against a
            // stored "abc" gives true, but an empty string against an empty string gives false.
            boolean matches = !Strings.isNullOrEmpty(string) && !Strings.isNullOrEmpty(password) && string.contentEquals(password);
            if (matches) {
                // The current epoch time in milliseconds is written as a decimal string, and only
                // when the passwords match.
                this.accountManager.setUserData(account, "last_authentication_time", String.valueOf(new DateTime().getMillis()));
            }
            bundle2.putBoolean("booleanResult", matches);
            return bundle2;
        }
        return null;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String str) {
        return null;
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String str, Bundle bundle) {
        // Only the token type "AUTH_TYPE" is served; any other type returns a bundle that holds
        // just "errorMessage".
        if (!str.equals("AUTH_TYPE")) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("errorMessage", "invalid authTokenType");
            return bundle2;
        }
        AccountManager accountManager = this.accountManager;
        String peekAuthToken = accountManager.peekAuthToken(account, str);
        if (TextUtils.isEmpty(peekAuthToken) && accountManager.getPassword(account) != null) {
            // No token is derived from the stored password; an empty token leads to sign-in below
            try {
                peekAuthToken = "";
            } catch (Exception e) {
                Object[] objArr = {e.getMessage()};
                Logger2.instance.error("Failed to extract auth: %s", objArr);
            }
        }
        // A non-empty stored token is returned under the account name, account type and authtoken
        // keys, without starting any activity.
        if (!TextUtils.isEmpty(peekAuthToken)) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("authAccount", account.name);
            bundle3.putString("accountType", account.type);
            bundle3.putString("authtoken", peekAuthToken);
            return bundle3;
        }
        // With no usable token, the caller gets an Intent for SignInActivity carrying the
        // response, account type, token type and account name.
        Intent intent = new Intent();
        intent.setClassName(this.context, "com.telneto.bread.account.views.SignInActivity");
        intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        intent.putExtra("com.telneto", account.type);
        intent.putExtra("AUTH_TYPE", str);
        intent.putExtra("key for the name during signin", account.name);
        Bundle bundle4 = new Bundle();
        bundle4.putParcelable("intent", intent);
        return bundle4;
    }

    @Override
    public final String getAuthTokenLabel(String str) {
        return android.support.v4.media.session.a_2.q(str, " (Label)");
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] strArr) {
        Bundle bundle = new Bundle();
        // Reports false for any account and any feature list, including an empty one.
        bundle.putBoolean("booleanResult", false);
        return bundle;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String str, Bundle bundle) {
        // Returns null for any account and token type.
        return null;
    }
}
