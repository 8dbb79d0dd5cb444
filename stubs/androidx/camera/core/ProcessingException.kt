// Stand-in for CameraX's ProcessingException: a surface processor could not take an output.
package androidx.camera.core

/** Thrown by a surface processor that could not process. */
class ProcessingException : Exception()
