package com.telneto.bread.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.PlainElement
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AbstractComposeView
import com.telneto.bread.TelnetoApp
import com.telneto.bread.views.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The app's host: runs the app in Robolectric, starting at [SplashActivity] and following the
 * activities it starts, prints what the screen shows and takes `tap TEXT`, `type TEXT` and
 * `back` lines from standard input.
 */
class Host {
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** The field last tapped: typing goes into it while it shows (a field of no size takes no focus here). */
    private var touchedField: EditText? = null

    val activity: Activity get() = stack.last().get()

    /** Whether the app has left the screen (its last screen finished). */
    val closed: Boolean get() = stack.isEmpty()

    fun start(first: Class<out Activity> = SplashActivity::class.java): Host {
        server.BackendServer.startLocal()
        // A new process has a new event bus: the screens of an earlier test in this JVM stay subscribed to the old one.
        com.telneto.bread.common.utils.EnforcerProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .set(com.telneto.bread.common.utils.EnforcerProvider, null)
        stack += Robolectric.buildActivity(first).setup()
        settle()
        return this
    }

    /** Runs what is queued on the main thread (the clock moving on, so that delayed posts run too), opens
     *  started activities and drops finished ones. */
    fun settle() {
        repeat(SETTLE_ROUNDS) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(CLOCK_STEP_MILLIS))
            if (stack.isEmpty()) return
            val app = shadowOf(activity.application)
            var next: Intent? = app.nextStartedActivity
            while (next != null) {
                // An intent naming no screen goes to the one the package manager resolves it to (a manifest filter).
                if (next.component == null) next.component = resolve(next)
                if (next.component == null) {
                    // Another app's screen (a browser, the system's permission dialog): the host has none of them.
                    println("(outside the app: ${next.action} ${next.dataString ?: ""})")
                    next = app.nextStartedActivity
                    continue
                }
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                if (arrange(next, cls)) { next = app.nextStartedActivity; continue }
                // The screen under a new one is paused, as on a device (it stops taking what only the front screen takes).
                if (stack.isNotEmpty() && !stack.last().get().isFinishing && stack.last().get().isResumed) stack.last().pause()
                stack += Robolectric.buildActivity(cls, next).setup()
                next = app.nextStartedActivity
            }
            // A finished screen under others (the splash under home) leaves the stack as well.
            for (i in stack.size - 2 downTo 0) if (stack[i].get().isFinishing) stack.removeAt(i).let { gone ->
                if (gone.get().isResumed) gone.pause()
                gone.stop().destroy()
            }
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                val done = stack.removeAt(stack.size - 1).pause().stop().destroy().get()
                if (stack.isEmpty()) return // the last screen finished: the app has left
                // A screen started for a result hands it back to the one under it (a screen not started so refuses it).
                try { shadowOf(stack.last().get()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) } catch (_: RuntimeException) {}
                if (!stack.last().get().isResumed) stack.last().resume()
            }
            Thread.sleep(SETTLE_MILLIS)
        }
    }

    /** Arranges the stack for [intent]'s flags as Android does before it starts [cls]: NEW_TASK with CLEAR_TASK
     *  finishes every screen; CLEAR_TOP finishes those above the newest screen of [cls], and that screen too unless
     *  SINGLE_TOP is set; with SINGLE_TOP a front screen of [cls] takes the intent (onNewIntent): then true. */
    private fun arrange(intent: Intent, cls: Class<Activity>): Boolean {
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.filter { !it.get().isFinishing }.forEach { drop(it) }
            return false
        }
        val found = if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0) null
            else stack.lastOrNull { it.get().javaClass == cls && !it.get().isFinishing }
        if (found != null) stack.subList(stack.indexOf(found) + 1, stack.size).filter { !it.get().isFinishing }.forEach { drop(it) }
        val front = stack.lastOrNull { !it.get().isFinishing }
        if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && front != null && front.get().javaClass == cls) {
            front.newIntent(intent)
            if (front === stack.last() && !front.get().isResumed) front.resume()
            return true
        }
        if (found != null) drop(found)
        return false
    }

    /** Finishes [screen] as the system does for a cleared task or top (no call of its finish()) and takes it off the stack. */
    private fun drop(screen: ActivityController<out Activity>) {
        stack.remove(screen)
        org.robolectric.util.ReflectionHelpers.setField(screen.get(), "mFinished", true)
        if (screen.get().isResumed) screen.pause()
        screen.stop().destroy()
    }

    /** The app's component that takes [intent] as the package manager resolves it (its manifest filters), if any. */
    private fun resolve(intent: Intent): android.content.ComponentName? {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        return info?.takeIf { it.packageName == app.packageName }?.let { android.content.ComponentName(it.packageName, it.name) }
    }

    /** The windows on the screen: the activity's, then a dialog showing over it. */
    private fun windows(): List<View> =
        if (stack.isEmpty()) emptyList() else listOfNotNull(activity.window.decorView, dialog()?.window?.decorView)

    // Only a dialog of the screen in front (or of no screen) is on the screen: one a screen underneath shows stays behind it.
    private fun dialog(): android.app.Dialog? = ShadowDialog.getLatestDialog()?.takeIf { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }
            .firstOrNull { it is Activity }.let { it == null || it === activity }
    }

    /** The texts on the screen, one a line: buttons in brackets, fields with their hints, images by description;
     *  a composition inside a view shows its nodes the same way, and a showing dialog's texts follow. */
    fun screen(): List<String> = ArrayList<String>().also { out -> windows().forEach { collect(it, out) } }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is AbstractComposeView -> view.root?.lines(out)
            is EditText -> out += "<${view.hint ?: ""}: ${view.text}>"
            is Button -> out += "[${view.text}]"
            is TextView -> if (!view.text.isNullOrEmpty()) out += view.text.toString()
            is ImageView -> view.contentDescription?.let { out += "($it)" }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Presses what reads [text]; a screen still waiting for an answer is given a few more settles to show it. */
    fun tap(text: String) {
        repeat(TAP_TRIES) { if (tapOnce(text)) return; settle() }
        throw IllegalArgumentException("nothing on the screen reads \"$text\"")
    }

    private fun tapOnce(text: String): Boolean {
        // "(X)" as the screen prints an image: the image described X.
        if (text.length > 2 && text.startsWith("(") && text.endsWith(")")) {
            val described = text.substring(1, text.length - 1)
            findNode { it.description() == described }?.let { if (it.performClick()) { settle(); return true } }
            return tapOnce(described) // an image among the views answers to its description as to a label
        }
        val whole = { s: String? -> s == text }
        val part = { s: String? -> s?.contains(text, ignoreCase = true) == true }
        for (match in listOf(whole, part)) {
            windows().reversed().firstNotNullOfOrNull { w -> find(w) { match(label(it)) } }?.let {
                // A row's text is pressed through the row that takes the click.
                var target: View = it
                while (!target.isClickable && target.parent is View) target = target.parent as View
                if (target is EditText) { touchedField = target; target.requestFocus() } // a touch on a field puts the cursor in it
                // A row of a list (AdapterView) is pressed as the list's item.
                var row: View = it
                while (row.parent is View && row.parent !== target) row = row.parent as View
                if (target is android.widget.AdapterView<*> && row !== target) {
                    val position = target.getPositionForView(row)
                    target.performItemClick(row, position, target.getItemIdAtPosition(position))
                } else target.performClick()
                settle()
                return true
            }
            // A text on the screen before a description: an icon may be described by a word a button shows.
            (findNode { (it.clickHandler() != null && match(it.texts().joinToString(" "))) || match(it.text) }
                ?: findNode { (it.clickHandler() != null && match(it.label())) || match(it.description()) })?.let {
                if (!it.performClick()) throw IllegalArgumentException("\"$text\" can't be pressed")
                settle()
                return true
            }
        }
        // A field answers to its hint: the touch lands on what its box lays over it (a read-only field's overlay).
        findNode { it.kind == LayoutNode.FIELD && it.hint == text }?.let { field ->
            val over = field.parent?.children?.let { it.subList(it.indexOf(field) + 1, it.size) }?.firstOrNull { it.clickHandler() != null }
            if (over != null && over.performClick()) { settle(); return true }
        }
        return false
    }

    /** Settles until the screen passes [test] (an answer slower than one settle), for at most half a minute; the screen then. */
    fun waitFor(test: (List<String>) -> Boolean): List<String> {
        // By the clock, not by rounds: a loaded machine answers later.
        val end = System.currentTimeMillis() + WAIT_MILLIS
        while (!test(screen()) && System.currentTimeMillis() < end) settle()
        return screen()
    }

    fun type(text: String) {
        val field = (activity.currentFocus as? EditText) ?: touchedField?.takeIf { it.isAttachedToWindow && it.isShown && it.rootView in windows() }
            ?: windows().reversed().firstNotNullOfOrNull { w -> find(w) { it is EditText && it.text.isEmpty() && it.width > 0 } } as EditText? // a field of no width is none a user sees
        if (field != null) {
            field.setText(text)
        } else {
            val node = findNode { it.kind == LayoutNode.FIELD && it.enabled && it.text.isNullOrEmpty() }
                ?: findNode { it.kind == LayoutNode.FIELD && it.enabled }
                ?: throw IllegalArgumentException("no field to type into")
            node.onValueChange?.invoke(text)
        }
        settle()
    }

    /** The first node of a composition on the screen that [test] accepts. */
    private fun findNode(test: (LayoutNode) -> Boolean): LayoutNode? {
        val roots = ArrayList<LayoutNode>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is AbstractComposeView) view.root?.let { roots += it }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().reversed().forEach { walk(it) }
        for (root in roots) root.find(test)?.let { return it }
        return null
    }

    fun back() {
        val dialog = dialog()
        if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
        settle()
    }

    private fun label(view: View): String? =
        (view as? TextView)?.text?.toString() ?: view.contentDescription?.toString()

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Opens [link] as a link tapped outside the app does: the screen the manifest gives it takes it over the screen in front. */
    fun open(link: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        settle()
    }

    /** Hands a push message to the app's messaging service as Firebase does (an intent with the message's data). */
    fun push(title: String, text: String, link: String?) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
            .putExtra("title", title).putExtra("_msg", text)
        if (!link.isNullOrEmpty()) intent.putExtra("deeplink", link)
        val service = app.packageManager.resolveService(intent, 0)?.serviceInfo
            ?: throw IllegalArgumentException("no service takes push messages")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(service.name) as Class<android.app.Service>
        Robolectric.buildService(cls, intent).create().startCommand(0, 1).destroy()
        settle()
    }

    private val notificationManager: android.app.NotificationManager
        get() = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)

    /** The notifications showing, each as "title: text". */
    fun notifications(): List<Pair<String, android.service.notification.StatusBarNotification>> =
        notificationManager.activeNotifications.map { shown ->
            val extras = shown.notification.extras
            "${extras.getCharSequence(android.app.Notification.EXTRA_TITLE) ?: ""}: ${extras.getCharSequence(android.app.Notification.EXTRA_TEXT) ?: ""}" to shown
        }

    /** Taps the notification whose title reads [text] (else whose line holds it; the newest when empty): its intent is sent. */
    fun tapNotification(text: String) {
        val shown = notifications().reversed()
        val (_, tapped) = shown.firstOrNull { text.isEmpty() || it.first.startsWith("$text: ") }
            ?: shown.firstOrNull { it.first.contains(text, ignoreCase = true) }
            ?: throw IllegalArgumentException("no notification reads \"$text\"")
        val notification = tapped.notification
        notification.contentIntent?.send() ?: throw IllegalArgumentException("\"$text\" opens nothing")
        // The system takes an auto-cancelling notification away once tapped.
        if (notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) notificationManager.cancel(tapped.tag, tapped.id)
        settle()
    }

    /** Scrolls the front screen's scrolling column down, as reading it through does. */
    fun scroll() {
        val scroll = findNode { node -> node.modifier.any { it is PlainElement && it.name == "verticalScroll" } }
            ?.modifier?.foldIn<ScrollState?>(null) { found, e -> found ?: (e as? PlainElement)?.takeIf { it.name == "verticalScroll" }?.values?.first() as? ScrollState }
            ?: throw IllegalArgumentException("nothing on the screen scrolls")
        runBlocking { scroll.scrollTo(SCROLLED) }
        settle()
    }

    /** Runs the lines of [input] against the app, printing the screen after each. */
    fun run(input: BufferedReader) {
        print()
        while (!closed) {
            val line = input.readLine()?.trim() ?: return
            try {
                when {
                    line == "back" -> back()
                    line.startsWith("tap ") -> tap(line.removePrefix("tap "))
                    line.startsWith("type ") -> type(line.removePrefix("type "))
                    line.startsWith("open ") -> open(line.removePrefix("open "))
                    line.startsWith("push ") -> line.removePrefix("push ").split("|").map { it.trim() }
                        .let { push(it[0], it.getOrElse(1) { "" }, it.getOrNull(2)) }
                    line == "notification" || line.startsWith("notification ") -> tapNotification(line.removePrefix("notification").trim())
                    line == "scroll" -> scroll()
                    line.isEmpty() -> continue
                    else -> println("? tap TEXT, type TEXT, open LINK, push TITLE | TEXT | LINK, notification [TITLE], scroll or back")
                }
            } catch (e: IllegalArgumentException) {
                println("! ${e.message}")
            }
            print()
        }
    }

    private fun print() {
        notifications().forEach { println("(notification) ${it.first}") }
        if (closed) { println("== (the app has left the screen)"); return }
        println("== ${activity.javaClass.simpleName}")
        screen().forEach { println(it) }
        println("> ")
    }

    private companion object {
        const val SETTLE_ROUNDS = 10
        const val TAP_TRIES = 4
        const val WAIT_MILLIS = 30_000L
        const val SCROLLED = 400
        const val SETTLE_MILLIS = 20L
        const val CLOCK_STEP_MILLIS = 500L
    }
}

/** The start under JUnit, so that Robolectric builds the app's sandbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class AppHost {
    @Test
    fun run() {
        Host().start().run(BufferedReader(InputStreamReader(System.`in`)))
    }
}

fun main() {
    val result = JUnitCore.runClasses(AppHost::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
