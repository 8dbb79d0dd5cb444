package sticky.headers;

import java.util.LinkedHashMap;

public class SectionState {

    // header id -> views under that header
    public final LinkedHashMap headerViews;
    // view -> header id it is listed under
    public final LinkedHashMap viewSections;
    public final Object tokens = new Object() {
    };

    public SectionState() {
        // Linked maps keep insertion order, so headers iterate in first-seen order.
        headerViews = new LinkedHashMap();
        viewSections = new LinkedHashMap();
    }
}
