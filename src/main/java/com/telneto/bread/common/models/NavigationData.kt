package com.telneto.bread.common.models

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 *
 * @property destination the Activity class to navigate to
 * @property flags the flags to add to the Intent used to navigate
 * @property parcelableExtrasWithContext lambda receives context argument, returns map of parcelable extras
 * @property serializableExtrasWithContext lambda receives context argument, returns map of serializable extras
 * @property parcelableExtras map of parcelable extras
 * @property serializableExtras map of serializable extras
 */
data class NavigationData(
    val destination: Class<out Any>? = null,
    val flags: Int? = null,
    @Deprecated("Need to refactor away from the need for context here, pass in the needed data and utilize context on the receiving side")
    private val parcelableExtrasWithContext: ((Context) -> Map<String, Parcelable>)? = null,
    @Deprecated("Need to refactor away from the need for context here, pass in the needed data and utilize context on the receiving side")
    private val serializableExtrasWithContext: ((Context) -> Map<String, Serializable>)? = null,
    private var parcelableExtras: MutableMap<String, Parcelable> = mutableMapOf(),
    private var serializableExtras: MutableMap<String, Serializable> = mutableMapOf(),
    val destinationUri: Uri? = null,
    val intentPackage: String? = null,
) {
    /**
     * Takes the extras as one map: each Parcelable value goes with the parcelable extras, each
     * other Serializable value with the serializable ones; other values are not carried.
     */
    constructor(
        destination: Class<out Any>? = null,
        flags: Int? = null,
        extras: Map<String, *>,
        destinationUri: Uri? = null,
    ) : this(destination = destination, flags = flags, destinationUri = destinationUri) {
        extras.forEach { (key, value) ->
            when (value) {
                is Parcelable -> parcelableExtras[key] = value
                is Serializable -> serializableExtras[key] = value
            }
        }
    }

    /**
     * Mutates the map shared with any copy() of this instance. Equality and hashCode also change,
     * so avoid mutating while the instance is a set or map key.
     */
    fun addExtra(
        key: String,
        value: Serializable,
    ) {
        serializableExtras[key] = value
    }

    /**
     * Adds the extras to a new Bundle and returns the Bundle.
     */
    fun getBundle(context: Context): Bundle =
        Bundle().apply {
            // Puts run in this order, so for a duplicate key the later source wins: fixed maps
            // override lambda results, and serializable overrides parcelable. The lambdas run
            // again on every call.
            parcelableExtrasWithContext?.invoke(context)?.forEach { (key, extra) -> putParcelable(key, extra) }
            serializableExtrasWithContext?.invoke(context)?.forEach { (key, extra) -> putSerializable(key, extra) }
            parcelableExtras.forEach { (key, extra) -> putParcelable(key, extra) }
            serializableExtras.forEach { (key, extra) -> putSerializable(key, extra) }
        }
}
