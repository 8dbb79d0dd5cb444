// Stand-in for CameraX's image capture node (the first commit's CaptureStage): the request in progress and the
// pending entry whose extra data it clears.
package pipeline;

/** The capture in progress. */
public class CaptureStage {
    /** An entry waiting for its capture; extra is the data attached to it. */
    public static class Entry {
        public Object extra;
    }

    public CaptureRequestInfo currentRequest;
    public Entry pendingEntry;
}
