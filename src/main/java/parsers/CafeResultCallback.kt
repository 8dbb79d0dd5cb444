package parsers

import com.google.gson.JsonObject
import com.telneto.bread.common.models.Cafe

/**
 * Puts content read from a cafe's search JSON into the cafe: kind 0 reads the "cafeDetails"
 * object (its image key), kind 1 the "confirmation" object (the custom pickup image and text).
 */
class CafeResultCallback(private val cafe: Cafe, private val kind: Int) : (JsonObject) -> Unit {

    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    override fun invoke(json: JsonObject) {
        when (kind) {
            0 -> json.text("imageKey")?.let { cafe.addCafeDetailsImageKey(it) }
            else -> cafe.addCustomPickImageKeyAndText(json.text("pickupImageKey"), json.text("pickupText"))
        }
    }
}
