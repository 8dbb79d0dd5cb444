/*
 * Five singleton variants of an abstract base. Each nested final class has a private constructor
 * and exposes one INSTANCE built through super(0), so identity comparison can tell these five
 * apart.
 */
package app.order.status;

public abstract class SealedVariant {
    private SealedVariant() {
    }

    /**
     * Public, so classes elsewhere can also extend the base; the int is ignored.
     */
    public SealedVariant(int marker) {
        this();
    }

    public static final class Alpha extends SealedVariant {
        public static final Alpha INSTANCE = new Alpha();

        private Alpha() {
            super(0);
        }
    }

    public static final class Gamma extends SealedVariant {
        public static final Gamma INSTANCE = new Gamma();

        private Gamma() {
            super(0);
        }
    }

    public static final class Beta extends SealedVariant {
        public static final Beta INSTANCE = new Beta();

        private Beta() {
            super(0);
        }
    }

    public static final class Delta extends SealedVariant {
        public static final Delta INSTANCE = new Delta();

        private Delta() {
            super(0);
        }
    }

    public static final class Epsilon extends SealedVariant {
        public static final Epsilon INSTANCE = new Epsilon();

        private Epsilon() {
            super(0);
        }
    }
}
