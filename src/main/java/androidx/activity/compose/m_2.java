/*
 * Result launcher that forwards launch to the RegistryLauncher stored in a shared a_2 holder and
 * throws if the holder is still empty; manual unregistering is refused.
 */
package androidx.activity.compose;

import app.result.RegistryLauncher;
import app.result.ResultLauncher;

import kotlin.Unit;

public final class m_2 extends ResultLauncher {
    public final a_2 a;

    public m_2(a_2 registryHolder) {
        this.a = registryHolder;
    }

    @Override
    public final void launch(Object o) {
        RegistryLauncher launcher = this.a.a;
        Unit unit = null;
        if (launcher != null) {
            launcher.launch(o);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }

    @Override
    public final void unregister() {
        // c_2 kind 0 unregisters an a_2 holder's launcher on dispose; calling this method only
        // throws.
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
