package app.cache.retain

/** The type of a store of values kept across recompositions; [RetainedValues] is the one store. */
internal interface RetainedValuesStore
