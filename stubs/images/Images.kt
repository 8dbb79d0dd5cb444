// Stand-in for the markdown renderer's image parts: the drawable loader and size resolver it uses when no
// plugin sets its own (the default loader loads nothing).
package images

/** Loads the drawables of a document's images. */
interface DrawableLoader

/** The loader used when no image plugin is added: it loads nothing. */
class NoOpDrawableLoader : DrawableLoader

/** Works out the size an image is shown at. */
interface SizeResolver

/** The default size resolver. */
class DefaultSizeResolver : SizeResolver
