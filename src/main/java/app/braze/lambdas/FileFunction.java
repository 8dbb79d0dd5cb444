/*
 * Defers one of three static calls on the stored file until invoke: caseIndex 0 runs
 * BrazeFileUtils.f, 1 runs BrazeImageUtils.f, and every other value runs a_2.b.
 */
package app.braze.lambdas;

import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileFunction implements Function0 {

    public final int caseIndex;
    public final File file;

    public FileFunction(File file, int caseIndex) {
        this.caseIndex = caseIndex;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return com.braze.triggers.managers.a_2.b(this.file);
            }
            case 1: {
                return BrazeImageUtils.f(this.file);
            }
            // Case 0 has no body, so it leaves the switch and reaches the final return.
            case 0:
        }
        return BrazeFileUtils.f(this.file);
    }
}
