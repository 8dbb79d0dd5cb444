/*
 * Stores a name with a latitude and longitude. On invoke it forwards all three to BrazeUser.J when
 * kind is 0, or to com.braze.models.outgoing.event.a_2.b for any other kind, and returns that
 * call's result.
 */
package app.braze.deferred;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

public final class DeferredBrazeLocationCall implements Function0 {
    public final int kind;
    public final double latitude;
    public final double longitude;
    public final String name;

    /**
     * Values are stored exactly as given, with no range check on the coordinates.
     */
    public DeferredBrazeLocationCall(String name, double latitude, double longitude, int kind) {
        this.kind = kind;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.J(this.name, this.latitude, this.longitude);
            default:
                return com.braze.models.outgoing.event.a_2.b(this.name, this.latitude, this.longitude);
        }
    }
}
