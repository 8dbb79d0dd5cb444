/*
 * Stateless singleton SecurityPreferencesAction; the private constructor makes INSTANCE the way to
 * obtain one.
 */
package com.telneto.bread.features.profile.settings.securityPreferences;

public final class HideOTPLearnMore implements SecurityPreferencesAction {
    public static final HideOTPLearnMore INSTANCE = new HideOTPLearnMore();

    private HideOTPLearnMore() {
    }
}
