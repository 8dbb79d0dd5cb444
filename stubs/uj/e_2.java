// Stand-in for Dagger's Factory under the shrunk name uj.e_2, joined to the real dagger.internal.Factory.
package uj;

/** A generated factory: a provider of new instances (also the component's provider type, inject.Provider2). */
public interface e_2<T> extends dagger.internal.Factory<T>, inject.Provider2<T> {
}
