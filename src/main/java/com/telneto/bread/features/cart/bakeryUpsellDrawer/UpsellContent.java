package com.telneto.bread.features.cart.bakeryUpsellDrawer;

import androidx.compose.runtime.Composer;

import com.telneto.bread.features.profile.settings.securityPreferences.ToggleRowState;
import com.telneto.bread.views.composables.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Content of a section, picked by kind. Kind 1 (the one built today, by the communication preferences screen): a
 * preference's toggle row with its title and subtext, checked while [checked]; a turn hands the new value to
 * [onToggle]. The row's test tag is the section's [id].
 */
public final class UpsellContent implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final String id;
    public final String title;
    public final String subtext;
    public final Function1 onToggle;
    public final boolean checked;

    public UpsellContent(int kind, String id, String title, String subtext, Function1 onToggle, boolean checked) {
        this.kind = kind;
        this.id = id;
        this.title = title;
        this.subtext = subtext;
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        SettingsComposables.preferenceRow(new ToggleRowState(id, title, subtext, null, checked, true, () -> {
            onToggle.invoke(!checked);
            return Unit.INSTANCE;
        }, null, null), composer, 0);
        return Unit.INSTANCE;
    }
}
