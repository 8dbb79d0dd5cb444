/*
 * Only classes nested inside it can extend it, because its constructor is private.
 */
package app.registry2;

import kotlinx.serialization.KSerializer;

public abstract class ServiceFactory2 {

    private ServiceFactory2() {
    }

    public abstract KSerializer provide();
}
