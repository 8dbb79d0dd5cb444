/*
 * Checks through the PackageManager whether any package name in a list is installed.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PackageUtils {
    private PackageUtils() {
    }

    /**
     * Looks up every name even after a match; a NameNotFoundException leaves the result unchanged,
     * and a null context gives false.
     */
    public static boolean anyPackageInstalled(Context context, ArrayList<String> arrayList) {
        boolean z = false;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            for (String str : arrayList) {
                try {
                    packageManager.getPackageInfo(str, 0);
                    z = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // package not installed
                }
            }
            return z;
        }
        return false;
    }
}
