package app.cache

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.network.utils.TaskCallback

/**
 * Hands a task's outcome on to [callback]. Kind 2 (the café confirmation's cart task): the
 * callback takes a Boolean, true once the task succeeded, false when it failed.
 */
class DispatchAdapter(val callback: Any?, val kind: Int) : TaskCallback<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (callback as (Boolean) -> Unit).invoke(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onException(ex: TelnetoException?) {
        (callback as (Boolean) -> Unit).invoke(false)
    }
}
