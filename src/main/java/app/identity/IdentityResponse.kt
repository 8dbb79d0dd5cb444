package app.identity

/**
 * What the ID registration service answered: the blob, error message, marketing cloud id, region,
 * the time to live of an ID sync in seconds, and the opt-outs; a field the answer lacks stays null.
 */
class IdentityResponse {
    @JvmField var blob: String? = null
    @JvmField var errorMessage: String? = null
    @JvmField var mid: String? = null
    @JvmField var dcsRegion: String? = null
    @JvmField var idSyncTtl: Long = 0L
    @JvmField var optOuts: List<String?>? = null
}
