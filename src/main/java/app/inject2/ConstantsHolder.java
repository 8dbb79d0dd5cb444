/*
 * Exposes ModuleDefaults.DEFAULT as the interface constant DEFAULT_MODULE.
 */
package app.inject2;

public interface ConstantsHolder {
    public static final ModuleDefaults DEFAULT_MODULE = ModuleDefaults.DEFAULT;
}
