// Stand-in for androidx.lifecycle's SynchronizedObject under its shrunk name: a lock.
package y4

/** An object to lock on. */
class d_2
