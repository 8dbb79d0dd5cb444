/*
 * Holds back posted work while any registered node reports itself selected, and runs that work
 * once none does. Nodes enter activeTasks via register, keyed by getNode(), and leave through
 * unregister or through a timeout 3000 ms later. Any removal that leaves no selected node drains
 * pendingRunnables. post runs or delays work directly when nothing is selected; otherwise it
 * queues the work and ignores its delay.
 */
package com.lanvotro.instrument.internal

import java.util.concurrent.ConcurrentHashMap

class TaskScheduler(private val handler: DelayedExecutor) {

    companion object

    private val activeTasks = ConcurrentHashMap<Int, KeyValueNode>()

    private val pendingRunnables = arrayListOf<Runnable>()

    fun register(node: KeyValueNode) {
        // A node with the same key replaces the earlier one. The timeout scheduled below removes
        // the node only if it is still this exact instance.
        activeTasks[node.getNode()] = node
        handler.postDelayed(
            Runnable { invokeTaskUnregister(node) },
            3000
        )
    }

    fun unregister(node: KeyValueNode) {
        activeTasks.remove(node.getNode())
        if (!hasRunningTask()) {
            drainPending()
        }
    }

    fun post(runnable: Runnable, delay: Int) {
        if (!hasRunningTask()) {
            if (delay > 0) {
                // re-posted without delay so it is queued if a task started meanwhile
                handler.postDelayed(
                    Runnable {
                        post(runnable, 0)
                    }, delay
                )
            } else {
                runnable.run()
            }
            return
        }
        synchronized(pendingRunnables) {
            pendingRunnables.add(runnable)
        }
        // the last selected task may have gone before the runnable was queued
        if (!hasRunningTask()) {
            drainPending()
        }
    }

    fun hasRunningTask(): Boolean {
        return activeTasks.values.any { it.isSelected() }
    }

    private fun drainPending() {
        val buffer: ArrayList<Runnable>
        synchronized(pendingRunnables) {
            buffer = if (pendingRunnables.isNotEmpty()) {
                val buffer = ArrayList(pendingRunnables)
                pendingRunnables.clear()
                buffer
            } else {
                return
            }
        }
        // Runs outside the lock so runnables can post again, and a runnable that throws does not
        // stop the rest.
        for (runnable in buffer) {
            try {
                runnable.run()
            } catch (e: Throwable) {
                /* ignored */
            }
        }
    }

    private fun invokeTaskUnregister(node: KeyValueNode) {
        if (activeTasks[node.getNode()] === node) {
            activeTasks.remove(node.getNode())
            if (!hasRunningTask()) {
                drainPending()
            }
        }
    }
}
