package coroutineutil

import kotlinx.coroutines.Job

/**
 * A job that only scopes the coroutines inside it (a coroutineScope or withContext block); flow
 * checks look past it to the job that really runs the collector.
 */
interface ScopeCoroutine : Job
