package app.result;

import androidx.activity.result.ActivityResultRegistry;

/**
 * An interface for objects that host an {@link ActivityResultRegistry}.
 */
public interface RegistryOwner {

    /**
     * Returns the {@link ActivityResultRegistry} associated with this object.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
