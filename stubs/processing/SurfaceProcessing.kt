// Stand-in for CameraX's surface processor node pieces under the first commit's names: OutputSpec (an OutConfig:
// its [targets]), ProcessorHolder (the node, holding its processor), SurfaceProcessor (onOutputSurface),
// TargetNames (the names of the target bits).
package processing

import cameracore.OutputSurface

/** An output configuration; [targets] = the use-case target bits. */
open class OutputSpec(@JvmField val targets: Int)

/** Takes the surfaces it writes to. */
interface SurfaceProcessor {
    /** May throw androidx.camera.core.ProcessingException. */
    fun onOutputSurface(surface: OutputSurface)
}

/** A processing node and its [processor]. */
open class ProcessorHolder(@JvmField val processor: SurfaceProcessor)

/** Names of target bits. */
object TargetNames {
    @JvmStatic
    fun describe(targets: Int): String {
        val names = ArrayList<String>()
        if (targets and 1 != 0) names.add("PREVIEW")
        if (targets and 2 != 0) names.add("IMAGE_CAPTURE")
        if (targets and 4 != 0) names.add("VIDEO_CAPTURE")
        return names.joinToString("|")
    }
}
