/*
 * Pairs an event channel with a coroutine, launched in the given scope, that runs n_2 with the
 * handler, the lambda and this instance. a records whether this collector is active. a() cancels
 * the channel with an onBack cancelled cause, then cancels the job.
 */
package androidx.activity.compose;

import com.telneto.bread.views.composables.ComposeHelpersKt;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class o_2 {
    public boolean a;
    public final kotlinx.coroutines.channels.h_2 b;
    public final Job c;

    public o_2(CoroutineScope coroutineScope, boolean active, Function2 function2, p_2 backHandler) {
        this.a = active;
        kotlinx.coroutines.channels.h_2 channel = ComposeHelpersKt.createChannel(-2, 4, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.b = channel;
        // Launched at construction with default start, so creating an o_2 already schedules its
        // coroutine.
        this.c = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new n_2(backHandler, function2, this, null));
    }

    public final void a() {
        this.b.cancel(new CancellationException("onBack cancelled"));
        this.c.cancel(null);
    }
}
