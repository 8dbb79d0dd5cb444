// Stand-in for a Braze SDK manager under its shrunk name; it holds nothing the app reads. Its static members build
// the log lines of the models it handles.
package com.braze.managers

/** A Braze manager. */
open class r_2 {
    companion object {
        @JvmStatic
        fun a(manager: r_2, model: com.braze.models.k_2): String = "$manager: $model"

        @JvmStatic
        fun b(model: com.braze.models.k_2): String = "Model $model added"

        @JvmStatic
        fun c(model: com.braze.models.k_2): String = "Model $model updated"

        @JvmStatic
        fun d(model: com.braze.models.k_2): String = "Model $model removed"

        @JvmStatic
        fun e(model: com.braze.models.k_2): String = "Model $model not found"

        @JvmStatic
        fun f(model: com.braze.models.k_2): String = "Model $model"
    }
}
