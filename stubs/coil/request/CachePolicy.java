// Stand-in for Coil's request.CachePolicy: whether a cache may be read and written.
package coil.request;

/** A cache's policy for a request. */
public enum CachePolicy {
    ENABLED
}
