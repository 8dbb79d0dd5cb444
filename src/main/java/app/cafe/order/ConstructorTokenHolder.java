/*
 * Holds one shared PrivateConstructorToken; its public int constructor only forwards to the
 * private no-argument one and ignores the argument.
 */
package app.cafe.order;

public final class ConstructorTokenHolder {
    public static final PrivateConstructorToken token = new PrivateConstructorToken(0);

    public static final class PrivateConstructorToken {
        private PrivateConstructorToken() {
        }

        public PrivateConstructorToken(int i) {
            this();
        }
    }
}
