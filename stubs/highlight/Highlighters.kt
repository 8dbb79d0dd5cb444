// Stand-in for the markdown renderer's code highlighter; the plain one leaves code as it stands.
package highlight

/** Highlights the code of a code block. */
interface Highlighter

/** Highlights nothing. */
class PlainHighlighter : Highlighter
