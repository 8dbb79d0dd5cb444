/*
 * Defines two stateless two-argument lambdas, each held as one shared INSTANCE, and during static
 * initialization wraps each in an r1.o_2 together with an int key and false. Only the first
 * wrapper is stored, in preview. Both lambdas treat their first argument as a Compose Composer and
 * their second as a Number used as a bit mask, and both always return Unit.
 */
package com.telneto.bread.com.telneto.bread.views.scanning;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final r1.o_2 preview;

    static {
        final ScanningPreviewOne a1 = ScanningPreviewOne.INSTANCE;
        preview = new r1.o_2(-249406132, a1, false);
        final ScanningPreviewTwo a2 = ScanningPreviewTwo.INSTANCE;
        new r1.o_2(-503296540, a2, false);
    }

    public static final class ScanningPreviewOne implements Function2 {
        public static final ScanningPreviewOne INSTANCE;

        public ScanningPreviewOne() {
        }

        static {
            ScanningPreviewOne scanningPreviewOne = new ScanningPreviewOne();
            INSTANCE = scanningPreviewOne;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            androidx.compose.runtime.Composer layout = (androidx.compose.runtime.Composer) p1;
            // The mask keeps only bits 0, 1 and 3, so 6 & 11 = 2 while 3 & 11 = 3. D() therefore
            // runs only when the masked value is exactly 2 and w() also returns true.
            int changed = (((Number) p2).intValue() & 11);
            if ((changed == 2) && layout.w()) {
                layout.D();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class ScanningPreviewTwo implements Function2 {
        public static final ScanningPreviewTwo INSTANCE;

        public ScanningPreviewTwo() {
        }

        static {
            ScanningPreviewTwo scanningPreviewTwo = new ScanningPreviewTwo();
            INSTANCE = scanningPreviewTwo;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            androidx.compose.runtime.Composer layout = (androidx.compose.runtime.Composer) p1;
            // The mask test and body are the same as in ScanningPreviewOne, so the two lambdas
            // behave identically when invoked.
            int changed = (((Number) p2).intValue() & 11);
            if ((changed == 2) && layout.w()) {
                layout.D();
            }
            return Unit.INSTANCE;
        }
    }
}
