/*
 * Process-wide holder for login state in static fields: whether a user is logged in, their id and
 * email, and the login type, which starts as NONE.
 */
package com.telneto.bread.common.views;

import com.telneto.bread.common.views.login.DismissReason;

public final class LoginSession {

    public static final LoginSession instance = new LoginSession();
    public static boolean loggedIn = false;
    public static String userId = null;
    public static String userEmail = null;
    public static DismissReason loginType = DismissReason.NONE;

    private LoginSession() { }
}
