// Stand-in for the markdown renderer's theme type as the app's renderer configuration names it
// (RenderConfig.parser holds the theme the renderer builder makes).
package markup

/** The theme of a markdown renderer: what the spans of rendered nodes are styled with. */
interface Parser
