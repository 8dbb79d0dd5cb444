package app.inject2;

/**
 * The default a {@link ConfigHolder} component starts from (its only value, DEFAULT).
 */
public enum ComponentDefaults {
    DEFAULT
}
