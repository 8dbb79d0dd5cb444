/*
 * Action carrying one flag, is2SVEnabled; equality, hash and text all derive from that flag alone.
 * For example, new ShowOTPLearnMore(true) equals any other instance built with true and prints as
 * ShowOTPLearnMore(is2SVEnabled=true).
 */
package com.telneto.bread.features.profile.settings.securityPreferences;

public final class ShowOTPLearnMore implements SecurityPreferencesAction {
    public final boolean is2SVEnabled;

    public ShowOTPLearnMore(boolean is2SVEnabled) {
        this.is2SVEnabled = is2SVEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also returns false for null, since instanceof fails on null.
        if (!(obj instanceof ShowOTPLearnMore)) {
            return false;
        }
        return this.is2SVEnabled == ((ShowOTPLearnMore) obj).is2SVEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.is2SVEnabled);
    }

    @Override
    public final String toString() {
        return "ShowOTPLearnMore(is2SVEnabled=" + this.is2SVEnabled + ")";
    }
}
