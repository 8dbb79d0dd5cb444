package app.cache

/** Fetches an animation over the network for TaggedHandler's loader. */
interface FetchClient
