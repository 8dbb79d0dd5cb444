/*
 * Abstract base with one nested subclass whose int constructor ignores its argument.
 */
package app.model.base;

public abstract class SealedBase {

    public static class SealedBaseImpl extends SealedBase {
        private SealedBaseImpl() {
        }

        public SealedBaseImpl(int marker) {
            this();
        }
    }
}
