// Stand-in for the markdown renderer's styling types that its configuration holds (a theme and a span
// factory); nothing in the app sets them.
package styling

/** A renderer theme. */
interface Theme

/** Makes the spans of rendered nodes. */
interface SpanFactory
