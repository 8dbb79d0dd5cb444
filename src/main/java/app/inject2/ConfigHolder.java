/*
 * Exposes ComponentDefaults.DEFAULT as the interface constant DEFAULT_COMPONENT.
 */
package app.inject2;

public interface ConfigHolder {
    public static final ComponentDefaults DEFAULT_COMPONENT = ComponentDefaults.DEFAULT;
}
