/*
 * Runs one of many unrelated actions from a single zero-argument function object, choosing the
 * action by the integer kind and reading everything it needs from the target it was built with.
 * The thunk keeps no state of its own. Each call to invoke casts target to the type the chosen
 * branch expects, so a target that does not match its kind fails with ClassCastException. Most
 * branches return Unit after a side effect, and the rest return a value computed from the target.
 */
package app.dispatch2

import android.app.RemoteAction
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.c2_2
import androidx.compose.animation.core.p1_2
import androidx.compose.foundation.gestures.x3_2
import androidx.compose.foundation.text.contextmenu.internal.u_2
import androidx.compose.foundation.text.contextmenu.modifier.m_2
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.d0_2
import androidx.compose.foundation.text.input.internal.l0_2
import androidx.compose.foundation.text.input.internal.o_2
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.t0_2
import androidx.compose.material.f8_2
import androidx.compose.material.g3_2
import androidx.compose.material.DrawerState
import androidx.compose.material.u0_2
import androidx.compose.runtime.snapshots.e0_2
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.k2_2
import androidx.lifecycle.r1_2
import androidx.room.n0_2
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.l_2

import app.serial.v0_2
import app.serial.w0_2

import com.braze.requests.n_2
import com.telneto.bread.activities.SurveyActivity
import com.telneto.bread.R.id as ViewIds

import app.orderui.s_2

import k5.p_2

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

/**
 * The kind is fixed at construction, and every invoke reruns the same branch against the same
 * target.
 */
class DispatchingThunk(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Discards the IntRef and always builds a kind-14 thunk around the given state.
     */
    constructor(state: t0_2, ref: Ref.IntRef) : this(state, 14)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val obj = target as n_2
                return com.braze.requests.h_2.a(obj)
            }
            1 -> {
                return yk.h_2.b(
                    "kotlin.Unit",
                    yk.j_2.d_2.a,
                    emptyArray<yk.e_2>(),
                    v0_2(target as w0_2, 0)
                )
            }
            2 -> return c2_2.h((target as CoroutineScope).coroutineContext)
            3 -> {
                val obj = target as p1_2
                val transition: Transition? = obj.d
                // Stores transition.i() into obj.e, or 0L when obj.d is null, so e is always
                // assigned a value.
                obj.e = if (transition != null) transition.i() else 0L
                return kotlin.Unit
            }
            4 -> return (target as x3_2).isAttached
            5 -> return target as w1.f_2
            6 -> {
                val obj = target as androidx.compose.foundation.selection.g_2
                // Calls the stored callback with the negation of the current flag, so a y of true
                // leads to z(false).
                val onToggle = obj.z

                val current = obj.y
                onToggle.invoke(!current)
                return kotlin.Unit
            }
            7 -> return (target as androidx.compose.foundation.text.contextmenu.provider.g_2).Q()
            8 -> {
                (target as c1.h_2).close()
                return kotlin.Unit
            }
            9 -> {
                val actionIntent = (target as RemoteAction).actionIntent
                u_2.a(actionIntent)
                return kotlin.Unit
            }
            10 -> {
                val obj: Modifier.Node = target as m_2
                // Returns j_2.b(obj) only while the node is attached; a detached node yields the
                // fixed value c1.d_2.c.
                return if (obj.isAttached) {
                    androidx.compose.foundation.text.contextmenu.modifier.j_2.b(obj)
                } else {
                    c1.d_2.c
                }
            }
            11 -> {
                val obj = target as androidx.compose.foundation.text.handwriting.d_2

                val view: View = f6.e_2.U(obj)

                // API level 34 and above gets an o_2 around the view, and older levels get an n_2
                // around the same view.
                return if (Build.VERSION.SDK_INT >= 34) {
                    o_2(view)
                } else {
                    androidx.compose.foundation.text.input.internal.n_2(view)
                }
            }
            12 -> {
                val obj = target as d0_2

                val systemService = obj.a.context.getSystemService("input_method")

                // The system service is fetched by its string name and cast straight to
                // InputMethodManager.
                return systemService as InputMethodManager
            }
            13 -> {
                val l0 = target as l0_2

                // Passing false as the second argument creates a BaseInputConnection in its
                // non-full-editor mode for the view in l0.a.
                return BaseInputConnection(l0.a, false)
            }
            14 -> {
                // This path always ends in a NullPointerException.
                (target as t0_2).d.javaClass
                throw NullPointerException()
            }
            15 -> {
                val node = target as TextFieldMagnifierNodeImpl28

                // Every path through this branch ends by throwing NullPointerException, whether or
                // not the node is visible.
                if (!node.visible) {
                    node.textFieldSelectionState.javaClass
                    throw NullPointerException()
                }

                val textFieldState: TransformedTextFieldState = node.textFieldState

                val textFieldSelectionState: TextFieldSelectionState = node.textFieldSelectionState

                val textLayoutState: TextLayoutState = node.textLayoutState

                TextFieldMagnifierNodeImpl28.`_access$getMagnifierSize_YbymL2g`(node)

                textFieldSelectionState.javaClass
                throw NullPointerException()
            }
            16 -> return (target as u0_2).a.a.g()
            17 -> return (target as DrawerState).b().f0(g3_2.c)
            18 -> return (target as f8_2).b()
            19 -> {
                android.support.v4.media.session.b_2.B(target as androidx.compose.material.ripple.a_2)
                return kotlin.Unit
            }
            20 -> {
                val observer = target as e0_2
                // Drains pending changes and repeats as long as observer.c() reports more work.
                // The field observer.c is a separate member that acts as a busy flag under the
                // lock in observer.g, so a nested call skips the drain instead of entering it
                // again.
                do {
                    synchronized(observer.g) {
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.a
                                val size = scopeMaps.c
                                // Walks only the first c entries of the scope-map array, because
                                // the slots after size are not live.
                                for (i in 0 until size) {
                                    val scopeMap = content[i] as androidx.compose.runtime.snapshots.d0_2
                                    val changed: androidx.collection.v0_2 = scopeMap.g
                                    val elements = changed.b
                                    val metadata = changed.a
                                    val lastIndex = metadata.size - 2
                                    // A metadata array with fewer than two entries gives a
                                    // negative lastIndex, and that set is skipped.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // Each long packs eight control bytes; a byte below 0x80 marks an occupied slot.
                                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // With group below lastIndex, the subtraction is
                                                // negative, its inverse has a clear sign bit, and
                                                // count is 8. At group equal to lastIndex, the
                                                // inverse of 0 is all ones, ushr 31 gives 1, and
                                                // count is 7.
                                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (index in 0 until count) {
                                                    if ((word and 0xffL) < 128L) {
                                                        // Each group covers eight slots, so group 2 and
                                                        // index 5 select element 21.
                                                        val element = elements[(group shl 3) + index]
                                                        scopeMap.a.invoke(element)
                                                    }
                                                    word = word shr 8
                                                }
                                                // A short count appears only on the last group, so
                                                // the scan ends there.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each map's changed set has f() called after all its elements
                                    // have been passed to the map's callback a.
                                    changed.f()
                                }
                            } finally {
                                // Runs in finally so the busy flag is cleared even if a callback
                                // throws; otherwise every later drain would be skipped.
                                observer.c = false
                            }
                        }
                    }
                } while (observer.c())
                return kotlin.Unit
            }
            21 -> {
                val lifecycleOwner = target as androidx.lifecycle.j_2
                lifecycleOwner.m = null
                return kotlin.Unit
            }
            22 -> return r1_2.c(target as k2_2)
            23 -> {
                val continuation = target as androidx.work.impl.d0_2
                val hashSet = HashSet<String>()
                // The set starts as this continuation's own ids in e, which are then checked
                // against the ids returned by d0_2.b.
                hashSet.addAll(continuation.e)
                val prerequisites = androidx.work.impl.d0_2.b(continuation)
                val iterator = hashSet.iterator()
                var hasCycle = false
                while (iterator.hasNext()) {
                    if (prerequisites.contains(iterator.next())) {
                        hasCycle = true
                        break
                    }
                }
                if (!hasCycle) {
                    hashSet.removeAll(continuation.e)
                }
                if (hasCycle) {
                    // Any shared id counts as a cycle and aborts before anything is written to the
                    // database.
                    throw IllegalStateException("WorkContinuation has cycles (" + continuation + ")")
                }
                val manager = continuation.a
                val database: WorkDatabase = manager.d
                val configuration = manager.c
                database.c()
                // n() is reached only when both calls before it return normally, and j() runs in
                // finally either way. The result of c_2.a decides whether u_2.b is called
                // afterwards.
                val needsScheduling = try {
                    l_2.b(database, configuration, continuation)
                    val result = androidx.work.impl.utils.c_2.a(continuation)
                    database.n()
                    result
                } finally {
                    database.j()
                }
                if (needsScheduling) {
                    androidx.work.impl.u_2.b(configuration, manager.d, manager.f)
                }
                return kotlin.Unit
            }
            24 -> {
                val manager = target as androidx.work.impl.t0_2
                val context: Context = manager.b
                // On API level 34 and above, cancelAll is first called on the object that c6.c_2.b
                // returns for the context.
                if (Build.VERSION.SDK_INT >= 34) {
                    c6.c_2.b(context).cancelAll()
                }

                val jobScheduler =
                    context.getSystemService("jobscheduler") as JobScheduler?

                val jobs: List<JobInfo>? = c6.f_2.d(context, jobScheduler)
                // A null or empty job list skips the loop; otherwise f_2.a is called on the
                // scheduler with each job's id.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs) {
                        c6.f_2.a(jobScheduler, info.id)
                    }
                }

                val database: WorkDatabase = manager.d
                val specDao: s_2 = database.u()
                val roomDatabase: RoomDatabase = specDao.a
                roomDatabase.b()
                val statementHolder: n0_2 = specDao.m
                val statement: p_2 = statementHolder.a()
                // The nested finally blocks give a fixed order: j() runs before the statement is
                // handed back to its holder through d, and the hand-back runs even if the
                // statement or j() throws.
                try {
                    roomDatabase.c()
                    try {
                        statement.o()
                        roomDatabase.n()
                    } finally {
                        roomDatabase.j()
                    }
                } finally {
                    statementHolder.d(statement)
                }
                // u_2.b is called only after the statement's database work has finished.
                androidx.work.impl.u_2.b(manager.c, database, manager.f)
                return kotlin.Unit
            }
            25 -> {
                val h = target as com.braze.requests.framework.h_2
                return com.braze.requests.framework.b_2.a(h)
            }
            26 -> {
                val g = target as com.braze.requests.framework.g_2
                return com.braze.requests.framework.e_2.a(g)
            }
            27 -> {
                val response = target as com.braze.models.response.a_2
                return com.braze.requests.framework.f_2.b(response)
            }
            28 -> {
                val activity = target as SurveyActivity
                // The result code 2356 is set only when shouldSetResult is true; the exit
                // animations run either way.
                if (activity.shouldSetResult) {
                    activity.setResult(2356)
                }
                // Either layout may be absent, so each is null-checked and animated on its own.
                val surveyLayout = activity.findViewById<ConstraintLayout>(ViewIds.surveyFragment)
                if (surveyLayout != null) {
                    activity.animateViewExitDown(surveyLayout)
                }
                val thankYouLayout = activity.findViewById<RelativeLayout>(ViewIds.fragment_survey_thankyou)
                if (thankYouLayout != null) {
                    activity.animateViewExitDown(thankYouLayout)
                }
                return kotlin.Unit
            }
            else -> return (target as bi.b_2).a.getSharedPreferences("stripe_shared_prefs", 0)
        }
    }
}
