// Stand-in for CameraX's TextureView preview implementation under the name the first commit uses: it keeps the
// surface request it is to fill.
package preview

import camera.CameraSurfaceRequest

/** A TextureView preview; [surfaceRequest] is the request it fills. */
open class TextureViewProvider(@JvmField var surfaceRequest: CameraSurfaceRequest = CameraSurfaceRequest())
