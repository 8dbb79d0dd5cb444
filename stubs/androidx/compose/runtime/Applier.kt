// Stands in for Compose's applier under the shrunk name androidx.compose.runtime.b_2: what the composer puts
// emitted nodes into (getApplier, Composer.y()); here the composition's root node is it.
package androidx.compose.runtime

/** The applier of a composition's nodes. */
interface b_2
