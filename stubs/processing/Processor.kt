// Stand-in for the markdown renderer's document processor type that its configuration holds.
package processing

/** Processes a parsed document before it renders. */
interface Processor
