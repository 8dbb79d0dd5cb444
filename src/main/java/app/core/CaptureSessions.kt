package app.core

/** A capture session, kept in its [repository] until it is finished. */
abstract class SessionBase(val repository: SessionRepository)

/**
 * A capture session with its [surfaces], released once under [lock], and the [closeHelper] that finishes
 * its closing.
 */
class SessionImpl(
    repository: SessionRepository,
    var surfaces: MutableList<SessionSurface>?,
    val closeHelper: CloseHelper,
) : SessionBase(repository) {
    val lock = Any()
}

/** A surface a session uses; b gives its use back. */
fun interface SessionSurface {
    fun b()
}

/** Finishes a session's closing. */
fun interface CloseHelper {
    fun finish()
}

/** The sessions opened and not yet finished, in the order they were opened. */
class SessionRepository {
    val lock = Any()
    val pendingSessions = LinkedHashSet<SessionBase>()

    /** A copy of the pending sessions, safe to walk while they change. */
    fun snapshotSessions(): List<SessionBase> = synchronized(lock) { pendingSessions.toList() }
}
