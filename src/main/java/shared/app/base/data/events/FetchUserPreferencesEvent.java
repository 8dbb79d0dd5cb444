package shared.app.base.data.events;

import com.telneto.bread.common.models.UserPreferences;

/**
 * Posted on the event bus when the user's taste preferences have been fetched ([success]) or the
 * fetch failed (preferences null).
 */
public final class FetchUserPreferencesEvent {
    public final UserPreferences preferences;
    public final boolean success;

    public FetchUserPreferencesEvent(UserPreferences preferences, boolean success) {
        this.preferences = preferences;
        this.success = success;
    }
}
