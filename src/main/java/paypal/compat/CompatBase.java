/*
 * A nested holder with no state extends BaseCompanion. Its public constructor ignores its int
 * argument and delegates to the private one.
 */
package paypal.compat;

import core.BaseCompanion;

public class CompatBase {

    public static class CompatDefault extends BaseCompanion {

        public CompatDefault(int __constructor_marker) {
            this();
        }

        private CompatDefault() {
        }
    }
}
