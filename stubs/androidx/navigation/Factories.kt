// Stand-in for androidx.navigation.k_2, which the code uses as a saved-state view-model factory: it makes the
// asked model with the constructor it has of (SavedStateHandle), (Application, SavedStateHandle), (Application)
// or none, the handle seeded from the given arguments; else one whose other parameters are classes made with no
// arguments (a screen's own snackbar and dialog controllers), each made new.
package androidx.navigation

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/** Makes saved-state view models for [owner]. */
class k_2 @JvmOverloads constructor(
    private val owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val kind: Int = 0
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val app = (owner as? android.app.Activity)?.application
            ?: (owner as? androidx.fragment.app.Fragment)?.activity?.application
        for (c in modelClass.constructors) {
            val p = c.parameterTypes
            val args: Array<Any?>? = when {
                p.size == 1 && p[0] == SavedStateHandle::class.java -> arrayOf(handle)
                p.size == 2 && Application::class.java.isAssignableFrom(p[0]) && p[1] == SavedStateHandle::class.java -> arrayOf(app, handle)
                p.size == 1 && Application::class.java.isAssignableFrom(p[0]) -> arrayOf(app)
                p.isEmpty() -> arrayOf()
                else -> null
            }
            @Suppress("UNCHECKED_CAST")
            if (args != null) return c.newInstance(*args) as T
        }
        // A model that also takes plain holders of its own (a screen's snackbar and dialog controllers) gets new ones.
        for (c in modelClass.constructors) {
            val args = c.parameterTypes.map { type ->
                when {
                    type == SavedStateHandle::class.java -> handle
                    Application::class.java.isAssignableFrom(type) -> app
                    else -> type.constructors.firstOrNull { it.parameterCount == 0 }?.newInstance() ?: return@map null
                }
            }
            @Suppress("UNCHECKED_CAST")
            if (args.none { it == null }) return c.newInstance(*args.toTypedArray()) as T
        }
        throw IllegalArgumentException("Cannot create an instance of $modelClass")
    }
}
