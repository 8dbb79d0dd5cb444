// Stand-in for CameraX's camera2 camera implementation (the first commit's CameraController): the sessions still
// releasing, the camera's state and error code, its open device, and its debug log.
package cameraimpl;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/** A camera's open/close state. */
public class CameraController {
    /** The camera's states, in the order their ordinals are read. */
    public enum State { INITIALIZED, PENDING_OPEN, CLOSING, OPENING, OPENED, RELEASING, REOPENING, RELEASED }

    public final Set<SessionHandle> releasingSessions = new LinkedHashSet<>();
    public State state = State.INITIALIZED;
    public int errorCode;
    public CameraDevice cameraDevice;

    public void debugLog(String message) {
        Log.d("Camera2CameraImpl", message);
    }
}
