package androidx.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import app.activityresult.LauncherLifecycleObserver
import com.telneto.bread.TelnetoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.jvm.internal.Ref

/** A launch for a result through the app's launcher observer: the result comes back to onResult. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class ActivityResultJobTest {
    @Test
    fun resultOfALaunchedActivityReachesTheCurrentOnResult() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val activity = controller.get()
        var received: Any? = null
        val onResult = mutableStateOf<Function1<Any?, Unit>>({ received = it })
        val launcherRef = Ref.ObjectRef<androidx.compose.runtime.MutableState<androidx.activity.result.ActivityResultLauncher<Intent>>>()
        launcherRef.element = mutableStateOf(NoLauncher)
        activity.lifecycle.addObserver(LauncherLifecycleObserver(
            launcherRef, activity.activityResultRegistry, "key", ActivityResultContracts.StartActivityForResult(), onResult))
        controller.setup()

        val asked = Intent("com.telneto.bread.PICK")
        launcherRef.element.value.launch(asked)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.telneto.bread.PICK", started.intent.action)
        assertNull(received)

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("cafe", 7))
        val result = received as ActivityResult
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(7, result.data!!.getIntExtra("cafe", 0))
    }

    private object NoLauncher : androidx.activity.result.ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: android.app.ActivityOptions?) = throw IllegalStateException("not registered")
        override fun unregister() {}
        override val contract get() = ActivityResultContracts.StartActivityForResult()
    }
}
