// Stand-in for the markdown renderer's link resolver used when no plugin sets one.
package spans

/** Opens the links of rendered text. */
interface LinkHandler

/** The default link handler. */
class DefaultLinkHandler : LinkHandler
