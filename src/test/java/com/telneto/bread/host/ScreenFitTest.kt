package com.telneto.bread.host

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.TelnetoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.zip.ZipFile

/** The screens a user reaches within a few touches of the start, on a phone of 360 by 740 dp, drawn for real. */
@RunWith(ScreenFitTest.NativeGraphicsRunner::class)
@Config(application = TelnetoApp::class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenFitTest {
    private val faults = ArrayList<String>()

    /** From home through the side drawer to sign-in, sign-in by email and help, and along the bottom bar: every
     *  control and text has a size, lies on the screen and is what a touch at its middle reaches. */
    @Test
    fun theControlsOfTheFirstScreensHaveRoomAndTakeTouches() {
        val host = Host().start()
        check(host, "home")
        host.tap("(Menu)"); host.tap("Sign in"); check(host, "sign-in sheet")
        host.tap("Sign in with email"); check(host, "sign-in by email")
        host.back()
        host.tap("(Menu)"); host.tap("HELP"); check(host, "help")
        host.back()
        for (tab in listOf("Menu", "Rewards", "My Order", "Scan")) { host.tap(tab); check(host, tab); host.back() }
        assertEquals(emptyList<String>(), faults)
    }

    private fun check(host: Host, screen: String) {
        val windows = Host::class.java.getDeclaredMethod("windows").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val front = (windows.invoke(host) as List<View>).last()
        val display = front.resources.displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
        fun walk(view: View, scrolled: Boolean) {
            if (view.visibility != View.VISIBLE) return
            val shown = when (view) {
                is AbstractComposeView -> view.root?.let { ArrayList<String>().also { lines -> it.lines(lines) } }.orEmpty().isNotEmpty()
                is EditText -> true
                is TextView -> !view.text.isNullOrEmpty()
                else -> view.isClickable
            }
            if (shown) fault(screen, view, front, display, scrolled)?.let { faults += it }
            if (view is ViewGroup && view !is AbstractComposeView) {
                val scrolls = scrolled || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
                    view is RecyclerView || view is AbsListView
                for (i in 0 until view.childCount) walk(view.getChildAt(i), scrolls)
            }
        }
        walk(front, false)
    }

    /** What keeps a user from [view]: no size, a place off the screen, or another view taking the touch at its middle. */
    private fun fault(screen: String, view: View, root: View, display: Rect, scrolled: Boolean): String? {
        val name = "$screen: ${view.javaClass.simpleName} " + ((view as? TextView)?.text ?: view.contentDescription ?: idName(view))
        if (view.width == 0 || view.height == 0) return "$name is ${view.width}x${view.height} px"
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val box = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        if (scrolled) return null // a scrolling list shows the rest as it scrolls
        if (!display.contains(box)) return "$name lies at $box, off the screen $display"
        val hit = touched(root, box.centerX(), box.centerY()) ?: return "$name takes no touch"
        val reached = generateSequence(hit) { it.parent as? View }.any { it === view } ||
            generateSequence(view) { it.parent as? View }.any { it === hit }
        return if (reached) null else "$name is under ${hit.javaClass.simpleName} ${idName(hit)}"
    }

    /** The view a touch at ([x], [y]) lands on: the topmost, deepest one there that takes touches or draws a background. */
    private fun touched(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE) return null
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup && view !is AbstractComposeView)
            for (i in view.childCount - 1 downTo 0) touched(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable || it.background != null || it is TextView || it is AbstractComposeView || it.parent !is View }
    }

    /** Robolectric's runner, first putting the system fonts among the test classes: native graphics looks them up
     *  as "fonts/" on the class path, where the app's own package `fonts` would otherwise stand first. */
    class NativeGraphicsRunner(test: Class<*>) : RobolectricTestRunner(test) {
        init {
            val dir = File(test.protectionDomain.codeSource.location.toURI())
            if (!File(dir, "fonts/fonts.xml").exists()) {
                val jar = RobolectricTestRunner::class.java.classLoader.getResource("fonts/fonts.xml")!!.path
                ZipFile(File(java.net.URI(jar.substringBefore("!")))).use { zip ->
                    zip.entries().asSequence().filter { it.name == "fonts/fonts.xml" || it.name.startsWith("fonts/Roboto-") }.forEach { font ->
                        File(dir, font.name).apply { parentFile.mkdirs() }.outputStream().use { zip.getInputStream(font).copyTo(it) }
                    }
                }
            }
        }
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")
}
