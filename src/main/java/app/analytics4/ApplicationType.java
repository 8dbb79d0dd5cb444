package app.analytics4;

public enum ApplicationType {

    /**
     * Handheld type application
     */
    APPLICATION_TYPE_HANDHELD(0),

    /**
     * Wearable type application
     */
    APPLICATION_TYPE_WEARABLE(1);

    /**
     * Fixed numeric code per type, independent of declaration order: handheld 0, wearable 1.
     */
    private final int value;
    /**
     * Constructor
     *
     * @param value value of the ApplicationType
     */
    ApplicationType(int value) {
        this.value = value;
    }

    /**
     * @return value of the ApplicationType
     */
    public int getValue() {
        return value;
    }
}
