package app.location

/**
 * What happened to a saved address: picks the confirmation or error message shown.
 */
enum class ChangeType {
    ADDED,
    UPDATED,
    REMOVED,
}
