/*
 * ProviderHolder subclass whose only constructor calls super(0), leaving provider null.
 */
package app.security;

public final class DefaultProviderHolder extends ProviderHolder {

    public DefaultProviderHolder() {
        super(0);
    }

}
