// Stand-in for Adobe Mobile SDK's MobilePrivacyStatus.
package com.adobe.marketing.mobile;

/** Whether the user opted in to tracking. */
public enum MobilePrivacyStatus {
    OPT_IN("optedin"), OPT_OUT("optedout"), UNKNOWN("optunknown");

    private final String value;

    MobilePrivacyStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static MobilePrivacyStatus fromString(String text) {
        for (MobilePrivacyStatus status : values()) {
            if (status.value.equalsIgnoreCase(String.valueOf(text))) return status;
        }
        return UNKNOWN;
    }
}
