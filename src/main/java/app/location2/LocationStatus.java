/*
 * Enumerates status values, each paired with a fixed string label that toString returns.
 */
package app.location2;

public enum LocationStatus {
    SERVICE_UNAVAILABLE("NOT_AVAILABLE"),
    INSTANT_APP_SERVICE_UNAVAILABLE("NOT_AVAILABLE_INSTANT_APP"),
    UNEXPECTED("UNEXPECTED"),
    SKIPPED("SKIPPED"),
    PERMISSION_DENIED("PERMISSION_DENIED"),
    LOCATION_COLLECTOR_UNAVAILABLE("LOCATION_COLLECTOR_UNAVAILABLE"),

    ADDRESS_FIELD_UNAVAILABLE("ADDRESS_FIELD_UNAVAILABLE"),

    LOCATION_SERVICES_DISABLED("LOCATION_SERVICES_DISABLED"),

    TIME_OUT("TIME_OUT");

    private final String name;

    LocationStatus(String name){
        this.name=name;
    }

    /**
     * Returns the stored label rather than the constant name, so SERVICE_UNAVAILABLE prints as
     * NOT_AVAILABLE; valueOf still expects the constant name.
     */
    @Override
    public String toString(){
        return name;
    }
}
