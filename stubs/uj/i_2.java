// Stand-in for Dagger's Provider under the shrunk name uj.i_2, joined to the real dagger.internal.Provider.
package uj;

/** Provides instances of T. */
public interface i_2<T> extends dagger.internal.Provider<T> {
}
