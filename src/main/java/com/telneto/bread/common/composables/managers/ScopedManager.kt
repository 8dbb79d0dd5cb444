package com.telneto.bread.common.composables.managers

import scopes.ManagedScope

/** A manager that works within [scope]. */
class ScopedManager(val scope: ManagedScope)
