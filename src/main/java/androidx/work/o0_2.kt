package androidx.work

object o0_2 {

    /**
     * Schedules the block on the executor and starts its state at l0_2.b.
     */
    @JvmStatic
    fun a(tracer: f_2, label: String, executor: androidx.room.q0_2, block: () -> Any?): m0_2 {
        val initialState = l0_2.b
        val state = androidx.lifecycle.a1_2(initialState)

        // Registering the resolver schedules the block on the executor
        val future = androidx.concurrent.futures.h_2.a(n0_2(executor, tracer, label, block, state, 0))

        return m0_2(state, future)
    }
}
