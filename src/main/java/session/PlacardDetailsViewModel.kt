package session

/** What a failed future closes: the session it was opened for. */
fun interface PlacardDetailsViewModel {
    fun close()
}
