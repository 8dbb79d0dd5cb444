/*
 * Decides whether a cafe should show a high-sodium message. The decision needs both the cafe's
 * high-sodium messaging feature and the high-sodium flag on the chosen option set, and a null for
 * either input counts as not set.
 */
package com.telneto.bread.common.extensions;

import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.OptSet;

public final class CafeExtensions {
    public static final HighSodiumChecks INSTANCE = new HighSodiumChecks(0);

    public static final class HighSodiumChecks {
        private HighSodiumChecks() {
        }

        public HighSodiumChecks(int i) {
            this();
        }

        /**
         * Returns true only when cafeModel is non-null and has the feature and optSet is non-null
         * and has its flag set; for example, a cafe with the feature but a null optSet gives
         * false.
         */
        public static boolean shouldShowHighSodiumMessage(CafeModel cafeModel, OptSet optSet) {
            boolean highSodiumFlag = false;
            boolean messagingEnabled = cafeModel != null ? cafeModel.hasFeature("high-sodium-messaging") : false;
            if (optSet != null) {
                highSodiumFlag = optSet.isHighSodiumFlag();
            }
            return messagingEnabled && highSodiumFlag;
        }
    }
}
