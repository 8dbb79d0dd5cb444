/*
 * Member-less marker type implemented by HideOTPLearnMore and ShowOTPLearnMore.
 */
package com.telneto.bread.features.profile.settings.securityPreferences;

public interface SecurityPreferencesAction {
}
