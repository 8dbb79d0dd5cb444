package androidx.activity

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telneto.bread.TelnetoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Back presses and the model store of an activity, through the app's own androidx/activity classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class ActivityBackAndStoreTest {
    class Counter : ViewModel() {
        var count = 0
    }

    @Test
    fun backGoesToTheViewsOwnersCallbackUntilItIsDisabled() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val content = FrameLayout(activity)
        activity.setContentView(content)

        // q0_2 reads the owner the activity set on its view tree.
        val owner = content.findViewTreeOnBackPressedDispatcherOwner()!!
        assertSame(activity, owner)

        var presses = 0
        val callback = owner.onBackPressedDispatcher.addCallback(activity) { presses++ }
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(1, presses)
        assertFalse(activity.isFinishing)

        callback.isEnabled = false
        j0_2(owner.onBackPressedDispatcher).invoke()
        assertFalse(owner.onBackPressedDispatcher.hasEnabledCallbacks())
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(1, presses)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storeMadeOnCreateKeepsItsModelsOverRecreation() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val first = controller.setup().get()
        val model = ViewModelProvider(first)[Counter::class.java]
        model.count = 3

        // The new activity takes the old store on create (j_2), before its last instance is dropped.
        controller.recreate()
        val second = controller.get()
        assertTrue(second !== first)
        assertSame(model, ViewModelProvider(second)[Counter::class.java])
        assertEquals(Lifecycle.State.RESUMED, second.lifecycle.currentState)

        controller.pause().stop().destroy()
        assertEquals(Lifecycle.State.DESTROYED, second.lifecycle.currentState)
    }
}
