// Stand-in for the Adobe SDK's hit queue and network services under the first commit's names: StoredEntity (a
// DataEntity: a queued hit's data), HitHandler (a HitProcessing: handles a stored hit and reports its outcome),
// HttpMethod/HttpRequest (a NetworkRequest), HttpClient (the network service: Adobe's servers can't be reached, so it
// opens only a loopback request's connection and hands it to the callback, else null: none opened), ServiceRegistry (the ServiceProvider: the network and cache
// services, one each).
package services

import cache.DataEntry
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** A queued hit's [data]. */
open class StoredEntity(@JvmField val data: String?)

/** Processes queued hits. */
interface HitHandler {
    fun handleEntity(entity: StoredEntity)
    fun processHit(entity: StoredEntity, result: a0.x_2)
}

/** The request methods. */
enum class HttpMethod { GET, POST }

/** A request: its url, method, body, headers and connect and read timeouts in seconds. */
class HttpRequest(
    @JvmField val url: String,
    @JvmField val method: HttpMethod,
    @JvmField val body: ByteArray?,
    @JvmField val headers: Map<String, String>?,
    @JvmField val connectTimeout: Int,
    @JvmField val readTimeout: Int,
)

/** Opens requests' connections off the caller's thread. */
class HttpClient {
    private val executor = Executors.newCachedThreadPool { Thread(it, "hit-network").apply { isDaemon = true } }

    fun send(request: HttpRequest, callback: w6.p_2) {
        executor.execute {
            val connection = try {
                val url = URL(request.url)
                if (url.host != "127.0.0.1" && url.host != "localhost") null else (url.openConnection() as HttpURLConnection).apply {
                    requestMethod = request.method.name
                    connectTimeout = request.connectTimeout * 1000
                    readTimeout = request.readTimeout * 1000
                    request.headers?.forEach { (name, value) -> setRequestProperty(name, value) }
                    if (request.body != null) {
                        doOutput = true
                        outputStream.use { it.write(request.body) }
                    }
                    connect()
                }
            } catch (e: Exception) {
                null
            }
            callback.c(connection?.let { i.t_2(it) })
        }
    }
}

/** The services. */
class ServiceRegistry {
    /** Cached entries by cache name and key. */
    class Cache {
        private val entries = ConcurrentHashMap<String, ByteArray>()

        /** Stores [entry] under [name]/[key]; false when it can't be read. */
        fun store(name: String, key: String?, entry: DataEntry): Boolean = try {
            entries["$name/$key"] = entry.data.readBytes()
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmField val networkService = HttpClient()
    @JvmField val cacheService = Cache()

    object Holder {
        @JvmField val instance = ServiceRegistry()
    }
}
