// Stand-in for DataStore's corruption handler under its shrunk name: gives the data to use when the file is
// corrupt.
package androidx.datastore.core

/** Replaces corrupt data. */
interface d_2 {
    fun k(p: CorruptionException): Any?
}
