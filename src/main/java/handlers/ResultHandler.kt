package handlers

/** A handler that hands a task's result on to its target (TaggedHandler is one). */
interface ResultHandler
