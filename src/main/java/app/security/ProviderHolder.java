/*
 * Wraps a public Provider field that starts null; neither constructor assigns it.
 */
package app.security;

import java.security.Provider;

public class ProviderHolder {

    public Provider provider = null;

    public ProviderHolder() {
        this(0);
    }

    public ProviderHolder(int i) {}

}
