// Stands in for Compose runtime's PersistentCompositionLocalMap, the type compiled Java holds the composer's
// current locals in (`PersistentCompositionLocalMap map = composer.I()`); the composer's map (u2_2) is one.
package androidx.compose.runtime

/** The composition locals in force at a point of the composition. */
interface PersistentCompositionLocalMap
