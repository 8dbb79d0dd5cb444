package androidx.activity

import android.content.res.Resources
import kotlin.jvm.internal.Lambda

// True when the configuration's night-mode bits say night mode is on
object m0_2 : Lambda<Boolean>(1), Function1<Resources, Boolean> {
    override fun invoke(resources: Resources): Boolean {
        // For example, uiMode 33 and 48 gives 32, so true. uiMode 17 gives 16, so false.
        return (resources.configuration.uiMode and 48) == 32
    }
}
