/*
 * Five backpressure strategy constants with no behaviour of their own.
 */
package app.rx;

public enum BackpressureStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST;

}
