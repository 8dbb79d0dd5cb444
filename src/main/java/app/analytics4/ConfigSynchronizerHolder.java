package app.analytics4;

/**
 * Caches the ConfigSynchronizer class once it has been loaded by reflection.
 */
public final class ConfigSynchronizerHolder {
    /**
     * Stays null until a load succeeds, so readers must re-check it before use.
     */
    public static Class<?> cachedClass;
}
