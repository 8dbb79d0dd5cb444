/*
 * Stateless helper, used through INSTANCE or its static method, that copies a JSONArray's entries
 * into a list of strings.
 */
package app.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayUtils {
    public static final JsonArrayUtils INSTANCE = new JsonArrayUtils();

    private JsonArrayUtils() {
    }

    /**
     * Converts a JSONArray of strings to a List of Strings.
     */
    public static List<String> toStringList(JSONArray jSONArray) throws JSONException {
        if (jSONArray != null) {
            // Indices run from 0 up to but not including length(), so a 3-entry array is read at
            // 0, 1 and 2 and the list keeps the array's order.
            IntRange range = RangesKt.until(0, jSONArray.length());
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator<Integer> iterator2 = range.iterator();
            while (iterator2.hasNext()) {
                arrayList.add(jSONArray.getString(((IntIterator) iterator2).nextInt()));
            }
            return arrayList;
        }
        // A null array gives an empty list, never null.
        return CollectionsKt.emptyList();
    }
}
