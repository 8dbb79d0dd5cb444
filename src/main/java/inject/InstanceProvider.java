package inject;

/**
 * A provider that always gives the one instance it was built with.
 */
public final class InstanceProvider<T> implements Provider2<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceProvider<T> create(T instance) {
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
