/*
 * Mutable holder for a RegistryLauncher, read later by m_2 and c_2.
 */
package androidx.activity.compose;

import app.result.RegistryLauncher;

public final class a_2 {
    public RegistryLauncher a;
}
