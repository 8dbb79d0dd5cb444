/*
 * Provider2 that builds a new object on every get call, chosen by kind: 0 gives a PreferenceStore,
 * and any other value gives a ProfileFormState. Each object is given the SharedPreferences taken
 * from the wrapped DependencyProvider.
 */
package app.account2;

import android.content.SharedPreferences;

import app.account.DependencyProvider;
import app.payment3.ProfileFormState;

import inject.Provider2;

public final class ProviderFactory implements Provider2 {
    public final int kind;
    public final DependencyProvider provider;

    public ProviderFactory(DependencyProvider dependencyProvider, int kind) {
        this.kind = kind;
        this.provider = dependencyProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new PreferenceStore((SharedPreferences) this.provider.get());
            default:
                ProfileFormState profileFormState = new ProfileFormState();
                // ProfileFormState gets its preferences by field assignment after construction,
                // not through its constructor.
                profileFormState.preferences = (SharedPreferences) this.provider.get();
                return profileFormState;
        }
    }
}
