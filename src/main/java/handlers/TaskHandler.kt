package handlers

/** A handler that runs one task for its target (TaggedHandler is one). */
interface TaskHandler
