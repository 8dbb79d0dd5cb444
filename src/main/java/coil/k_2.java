/*
 * Collects settings for building a t_2: the application context, request defaults starting from
 * coil.util.i_2.a, an optional b_2 and a coil.util.q_2. a() wraps three values in Kotlin lazy
 * delegates, takes the shared f_2.W0 and falls back to an empty b_2 when c is null.
 */
package coil;

import android.content.Context;

import androidx.compose.animation.core.d0_2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class k_2 {

    public final Context a;
    public coil.request.c_2 b;
    public b_2 c;
    public coil.util.q_2 d;

    public k_2(@NotNull final Context context) {
        // Keeps the application context rather than the one passed in, so this object does not
        // hold on to a shorter-lived context.
        this.a = context.getApplicationContext();
        this.b = coil.util.i_2.a;
        this.c = null;
        this.d = new coil.util.q_2(0);
    }

    public final t_2 a() {
        final coil.request.c_2 imageRequestDefaults = this.b;
        final Lazy lazy = LazyKt.lazy(new h_2(this));
        final Lazy lazy2 = LazyKt.lazy(new i_2(this));
        final Lazy lazy3 = LazyKt.lazy(j_2.INSTANCE);
        final d0_2 defaultSpec = f_2.W0;
        b_2 componentRegistry = this.c;
        if (componentRegistry == null) {
            componentRegistry = new b_2();
        }
        return new t_2(
                this.a,
                imageRequestDefaults,
                lazy,
                lazy2,
                lazy3,
                defaultSpec,
                componentRegistry,
                this.d
        );
    }
}
