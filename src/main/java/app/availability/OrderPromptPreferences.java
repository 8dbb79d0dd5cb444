/*
 * Holds the injected SharedPreferences, a Gson instance and two preference key names.
 */
package app.availability;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;

public class OrderPromptPreferences {
    /**
     * Keys start with the fully qualified class name, so moving or renaming the class changes them
     * and strands values already stored.
     */
    public static final String NEVER_SHOW_KEY =
            OrderPromptPreferences.class.getName() + ".never.show.key";
    public static final String ORDER_COUNT_KEY =
            OrderPromptPreferences.class.getName() + ".order.count.key";

    public final SharedPreferences prefs;
    public final Gson gson;

    @Inject
    public OrderPromptPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
        gson = new Gson();
    }
}
