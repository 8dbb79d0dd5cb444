// Stand-in for Adobe Campaign Classic's tracking (shrunk a = track notification). Keeps calls in memory.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Notification tracking, in memory. */
public final class CampaignClassic {
    public static final List<Map<String, String>> tracked = Collections.synchronizedList(new ArrayList<>());

    private CampaignClassic() {}

    public static void a(Map<String, String> trackingInfo) {
        tracked.add(trackingInfo == null ? new HashMap<>() : new HashMap<>(trackingInfo));
    }
}
