package paypal.model;

import kotlin.text.StringsKt;

public final class ResultLookup {

    public ResultLookup(int __constructor_marker) {
        this();
    }

    private ResultLookup() {
    }

    /**
     * Returns the first entry whose string value matches, or null if none does.
     */
    public static ReportState findByStringValue(String field) {
        // Entries are checked in getEntries order, so if string values repeat, the earliest entry
        // wins.
        for (ReportState entry : ReportState.getEntries()) {
            if (StringsKt.x(entry.getStringValue$PayPal_release(), field)) {
                return entry;
            }
        }

        return null;
    }
}
