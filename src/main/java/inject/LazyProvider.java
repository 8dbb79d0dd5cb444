package inject;

/**
 * A provider handed to the hand-written factories and members injectors: get() gives the bound
 * instance. It is javax.inject's Provider under the name the generated code uses.
 */
public interface LazyProvider<T> extends javax.inject.Provider<T> {
}
