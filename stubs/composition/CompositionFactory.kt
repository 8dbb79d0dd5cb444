// Stand-in for the animation library's composition parser under the names the code imports: an animation's
// JSON (plain, or the first .json entry of a zip) is read into a JSONObject; a result holds it, or the failure.
package composition

import android.content.Context
import java.io.InputStream
import java.util.zip.ZipInputStream
import org.json.JSONObject

/** A parsed composition ([value]) or why parsing failed ([exception]). */
class CompositionResult(@JvmField val value: JSONObject?, @JvmField val exception: Throwable?)

object CompositionFactory {
    /** Parses the JSON of [stream]; [cacheKey] names the animation (no cache here). */
    @JvmStatic
    fun fromJsonStream(stream: InputStream, cacheKey: String?): CompositionResult =
        try {
            CompositionResult(JSONObject(stream.bufferedReader().use { it.readText() }), null)
        } catch (e: Exception) {
            CompositionResult(null, e)
        }

    /** Parses the first .json entry of the zip [stream]. */
    @JvmStatic
    fun fromZipStream(context: Context, stream: ZipInputStream, cacheKey: String?): CompositionResult {
        try {
            var entry = stream.nextEntry
            while (entry != null) {
                if (entry.name.endsWith(".json")) {
                    return CompositionResult(JSONObject(stream.bufferedReader().readText()), null)
                }
                entry = stream.nextEntry
            }
            return CompositionResult(null, IllegalArgumentException("Unable to parse composition"))
        } catch (e: Exception) {
            return CompositionResult(null, e)
        } finally {
            stream.close()
        }
    }
}
