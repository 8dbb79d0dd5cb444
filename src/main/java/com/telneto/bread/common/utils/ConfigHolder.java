/*
 * Carries one PhoneErrorType in a final public field that is set once, at construction.
 */
package com.telneto.bread.common.utils;

public final class ConfigHolder {
    public final PhoneErrorType config;

    public ConfigHolder(PhoneErrorType config) {
        this.config = config;
    }
}
