// Stand-in for the animation library's font asset delegate under the name the first commit uses.
package fonts

/** Gives the typefaces of an animation's fonts; the code only passes it on. */
open class FontDelegate
