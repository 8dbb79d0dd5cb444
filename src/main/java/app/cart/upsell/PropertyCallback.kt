/*
 * Adapts a key and a callback into a one-argument function. Which constructor built it fixes its
 * mode, and the mode fixes what the argument must be.
 */
package app.cart.upsell

import android.content.Context
import com.braze.jetpackcompose.banners.c
import com.google.gson.JsonObject

class PropertyCallback: (Any?) -> Any? {
    val key: String
    val callback: (Any?) -> Any?
    val mode: Int

    /**
     * Callback-first argument order selects mode 0, the JSON boolean lookup.
     */
    constructor(callback: (Any?) -> Any?, key: String) {
        mode = 0
        this.callback = callback
        this.key = key
    }

    /**
     * Key-first argument order selects mode 1, which passes key, callback and the argument as a
     * Context to c.
     */
    constructor(key: String, callback: (Any?) -> Any?) {
        mode = 1
        this.key = key
        this.callback = callback
    }


    override fun invoke(response: Any?): Any? {
        when(mode){
            0-> {
                // Only the read is inside the try, so a missing or non-boolean value reaches the
                // callback as null.
                val response = response as JsonObject?
                val isEligible = try {
                    response?.get(key)?.asBoolean
                } catch (e: Exception) {
                    null
                }
                callback.invoke(isEligible)
                return Unit
            }
            else->{
                val context = response as Context
                return c(key, callback, context)
            }
        }
    }
}
