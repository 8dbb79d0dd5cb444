// Stand-in for the markdown renderer's image destination processor (the default one keeps the
// destination as it stands).
package destination

/** Turns an image destination into the address loaded. */
abstract class DestinationProcessor {
    /** Keeps every destination as it is. */
    class Passthrough(@JvmField val flags: Int) : DestinationProcessor()
}
