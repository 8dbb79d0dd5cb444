package shared.app.base.data.events;

/**
 * Posted on the event bus when saving the user's taste preferences succeeded or failed.
 */
public final class UpdateUserPreferencesEvent {
    public final boolean success;

    public UpdateUserPreferencesEvent(boolean success) {
        this.success = success;
    }
}
