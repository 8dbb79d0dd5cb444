// Stand-in for a Braze storage manager under its shrunk name: a = the preferences file it keeps its
// state in.
package com.braze.managers;

import android.content.Context;
import android.content.SharedPreferences;

/** Braze's stored state. */
public final class y_2 {
    private y_2() {}

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("com.braze.storage.manager", Context.MODE_PRIVATE);
    }
}
