/*
 * Keeps one o_2 collector in f and routes the overridden calls to it. c() sends each event into
 * the collector's channel, b() closes that channel after making sure a live collector exists, and
 * a() cancels it. The scope d and the lambda e must be set before b() or d() builds a collector.
 */
package androidx.activity.compose;

import androidx.activity.x_2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class p_2 extends x_2 {
    public CoroutineScope d;
    public Function2 e;
    public o_2 f;

    public p_2(boolean z) {
        super(z);
    }

    @Override
    public final void a() {
        o_2 collector = this.f;
        if (collector != null) {
            collector.a();
        }
        o_2 collector2 = this.f;
        if (collector2 == null) {
            return;
        }
        collector2.a = false;
    }

    @Override
    public final void b() {
        o_2 collector = this.f;
        // A collector already marked inactive is cancelled and dropped, so a fresh one is created
        // below.
        if (collector != null && !collector.a) {
            collector.a();
            this.f = null;
        }
        if (this.f == null) {
            this.f = new o_2(this.d, false, this.e, this);
        }
        o_2 collector2 = this.f;
        if (collector2 != null) {
            // close, unlike the cancel in o_2.a(), still lets already queued events be received.
            collector2.b.close(null);
        }
        o_2 collector3 = this.f;
        if (collector3 == null) {
            return;
        }
        collector3.a = false;
    }

    @Override
    public final void c(androidx.activity.c_2 backEvent) {
        super.c(backEvent);
        o_2 collector = this.f;
        if (collector != null) {
            collector.b.n(backEvent);
        }
    }

    @Override
    public final void d(androidx.activity.c_2 backEvent) {
        super.d(backEvent);
        o_2 collector = this.f;
        if (collector != null) {
            collector.a();
        }
        // a is the inherited field; the new collector starts marked active.
        if (a) {
            this.f = new o_2(this.d, true, this.e, this);
        }
    }
}
