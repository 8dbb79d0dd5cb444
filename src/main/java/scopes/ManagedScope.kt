package scopes

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope whose life an owner manages. */
interface ManagedScope : CoroutineScope
