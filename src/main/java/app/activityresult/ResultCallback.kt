/*
 * Forwards each activity result to whatever onResult lambda the State holds when the result
 * arrives; both kind branches make the same call.
 */
package app.activityresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State

class ResultCallback(
    private val onResultState: State<Function1<Any?, Unit>>,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> onResultState.value.invoke(result)
            else -> onResultState.value.invoke(result)
        }
    }
}
