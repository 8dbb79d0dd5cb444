/*
 * Publishes process-wide RxJava schedulers as static fields on a class that cannot be
 * instantiated. Four fields are each obtained by passing a supplier to RxPlugins.requireScheduler;
 * each supplier's get returns the static instance of its own nested holder class. The trampoline
 * field instead reads a0_2.a directly, with no supplier.
 */
package schedulers;

import app.rx.AppScheduler;

import io.reactivex.rxjava3.internal.schedulers.a0_2;
import io.reactivex.rxjava3.internal.schedulers.e_2;
import io.reactivex.rxjava3.internal.schedulers.n_2;
import io.reactivex.rxjava3.internal.schedulers.o_2;
import io.reactivex.rxjava3.internal.schedulers.w_2;

import app.util.callback.ValueSupplier;

import app.rx2.RxPlugins;

public final class Schedulers {

    /**
     * Static initializers run in declaration order when Schedulers is first loaded, so all five
     * fields are assigned at that point.
     */
    public static final AppScheduler singleScheduler = RxPlugins.requireScheduler(new SingleSupplier());

    public static final AppScheduler computationScheduler = RxPlugins.requireScheduler(new ComputationSupplier());

    public static final AppScheduler ioScheduler = RxPlugins.requireScheduler(new IoSupplier());

    /**
     * Unlike the other fields, this one bypasses RxPlugins.requireScheduler and is taken straight
     * from a static field.
     */
    public static final a0_2 trampolineScheduler = a0_2.a;

    public static final AppScheduler newThreadScheduler = RxPlugins.requireScheduler(new NewThreadSupplier());

    private Schedulers() {
        // Throwing here also stops reflective instantiation that makes the private constructor
        // accessible.
        throw new IllegalStateException("No instances!");
    }

    // Holder classes create each scheduler lazily on first access.
    public static final class SingleHolder {
        /**
         * The JVM initializes this holder once, thread-safely, on first use, so every get call
         * returns this same instance.
         */
        public static final w_2 instance = new w_2();
    }

    /**
     * Returns the shared holder instance instead of building a new one, so repeated get calls
     * yield the same object.
     */
    public static final class SingleSupplier implements ValueSupplier {

        public SingleSupplier() {
        }

        @Override
        public final Object get() {
            return SingleHolder.instance;
        }
    }

    public static final class ComputationHolder {
        public static final e_2 instance = new e_2();
    }

    public static final class ComputationSupplier implements ValueSupplier {

        public ComputationSupplier() {
        }

        @Override
        public final Object get() {
            return ComputationHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final n_2 instance = new n_2();
    }

    public static final class IoSupplier implements ValueSupplier {

        public IoSupplier() {
        }

        @Override
        public final Object get() {
            return IoHolder.instance;
        }
    }

    public static final class NewThreadHolder {
        public static final o_2 instance = new o_2();
    }

    public static final class NewThreadSupplier implements ValueSupplier {

        public NewThreadSupplier() {
        }

        @Override
        public final Object get() {
            return NewThreadHolder.instance;
        }
    }
}
