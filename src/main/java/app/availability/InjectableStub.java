/*
 * Empty class whose only member is an injectable no-argument constructor.
 */
package app.availability;

import javax.inject.Inject;

public final class InjectableStub {
    @Inject
    public InjectableStub() {
    }
}
