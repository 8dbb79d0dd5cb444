// Stands in for Compose tooling's animation clock entry (under the name timing.TimedAnimation): one animation of a
// preview and how long it runs.
package timing

/** An animation of a known length. */
interface TimedAnimation {
    /** Its length in milliseconds. */
    fun duration(): Long
}
