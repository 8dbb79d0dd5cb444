package app.cache

/** The kinds of downloaded animation files the network cache keeps, with their file extensions. */
enum class CacheFileType(val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz"),
}
