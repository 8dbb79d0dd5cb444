package com.telneto.bread.features.profile.settings.securityPreferences;

import androidx.compose.runtime.Composer;

import com.telneto.bread.common.models.DataPrivacy;
import com.telneto.bread.features.home.CartRefreshAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The security settings screen's body as the compiled screen hands it to its content box: the
 * captured values shown by SecurityPreferencesContentKt.SecurityPreferencesContent, a privacy toggle
 * running the toggle handler.
 */
public final class SecurityPreferencesContent implements Function2<Composer, Integer, Unit> {
    public final CartRefreshAction navigator;
    public final SecurityPreferencesState state;
    public final boolean showPrivacySection;
    public final DataPrivacy dataPrivacy;
    public final String privacyEnabledTimestamp;
    public final PrivacyToggleHandler privacyToggleHandler;

    public SecurityPreferencesContent(CartRefreshAction navigator, SecurityPreferencesState state, boolean showPrivacySection,
            DataPrivacy dataPrivacy, String privacyEnabledTimestamp, PrivacyToggleHandler privacyToggleHandler) {
        this.navigator = navigator;
        this.state = state;
        this.showPrivacySection = showPrivacySection;
        this.dataPrivacy = dataPrivacy;
        this.privacyEnabledTimestamp = privacyEnabledTimestamp;
        this.privacyToggleHandler = privacyToggleHandler;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        SecurityPreferencesContentKt.SecurityPreferencesContent(navigator, state, showPrivacySection, dataPrivacy,
                privacyEnabledTimestamp, toggled -> { privacyToggleHandler.invoke(); return Unit.INSTANCE; });
        return Unit.INSTANCE;
    }
}
