package inject;

/**
 * A provider that the component's switching providers implement; usable wherever a
 * {@link LazyProvider} is asked for.
 */
public interface Provider2<T> extends LazyProvider<T>, dagger.internal.Provider<T> {
}
