package app.payment3;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class ComboPreferences {
    public final SharedPreferences preferences;

    @Inject
    public ComboPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    /** Whether both picks are made: the first pick is no longer pending and no second pick is awaited. */
    public final boolean isComplete() {
        return !preferences.getBoolean("pick_one_combo_item", true) && !preferences.getBoolean("pick_two_combo_item", false);
    }

    /** Whether the combo is being changed after its summary was shown. */
    public final boolean isEditing() {
        return preferences.getBoolean("from_combo_summary", false);
    }

    public final void clearComboSelections() {
        // All six combo keys go in one edit. With apply() readers see the removal at once while
        // the disk write runs later.
        this.preferences.edit().remove("pick_one_combo_item").remove("pick_two_combo_item").remove("pick_one_image_key").remove("pick_two_image_key").remove("from_combo_summary").remove("from_combo_transition").apply();
    }
}
