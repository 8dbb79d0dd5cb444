// Stand-in for kotlinx-serialization-json's shrunk internal helper o_2 (the real jar has no such name):
// d(json, descriptor) tells whether the descriptor's names are read ignoring case (an enum, with the
// Json's decodeEnumsCaseInsensitive set). Uses the real Json and SerialDescriptor.
package kotlinx.serialization.json.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json

/** Shrunk helpers of the json module's name maps. */
object o_2 {
    @JvmStatic
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    fun d(json: Json, descriptor: SerialDescriptor): Boolean =
        json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
}
