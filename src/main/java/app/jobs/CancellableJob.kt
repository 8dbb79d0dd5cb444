package app.jobs

import kotlinx.coroutines.CompletableDeferred

/** A job its owner completes by hand. */
typealias CancellableJob = CompletableDeferred<Any?>
