// Stand-in for CameraX's capture session (the first commit's SessionHandle), as a camera's releasing set holds it.
package cameraimpl

/** A capture session. */
open class SessionHandle
