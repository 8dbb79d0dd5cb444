/*
 * Filters file names for report persistence. The mode chosen at construction decides which of two
 * static checks in CrashlyticsReportPersistence each accept call delegates to.
 */
package reports;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int mode;

    public ReportFileFilter(int i) {
        this.mode = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        // Mode 0 uses one check. Every other value, including negative ones, falls to the default
        // branch.
        switch (this.mode) {
            case 0:
                return CrashlyticsReportPersistence.a(file, name);
            default:
                return CrashlyticsReportPersistence.b(file, name);
        }
    }
}
