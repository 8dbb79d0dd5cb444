/*
 * Holds an injected SharedPreferences alongside a raw HashSet that starts empty; both are public
 * final fields.
 */
package app.account2;

import android.content.SharedPreferences;

import java.util.HashSet;

import javax.inject.Inject;

public class PreferenceStore {
    public final HashSet entries = new HashSet<>();
    public final SharedPreferences preferences;

    @Inject
    public PreferenceStore(SharedPreferences oldPreferences) {
        this.preferences = oldPreferences;
    }
}
