package app.payment3;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class ComboPreferences {
    public final SharedPreferences preferences;

    @Inject
    public ComboPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public final void clearComboSelections() {
        // All six combo keys go in one edit. With apply() readers see the removal at once while
        // the disk write runs later.
        this.preferences.edit().remove("pick_one_combo_item").remove("pick_two_combo_item").remove("pick_one_image_key").remove("pick_two_image_key").remove("from_combo_summary").remove("from_combo_transition").apply();
    }
}
