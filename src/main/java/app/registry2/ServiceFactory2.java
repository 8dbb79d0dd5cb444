package app.registry2;

import json.JsonBodyParser;

/**
 * The private constructor means only classes nested here can subclass this.
 */
public abstract class ServiceFactory2 {

    private ServiceFactory2() {
    }

    public abstract JsonBodyParser provide();
}
