/*
 * Enumerates six performance states, from OK down to LOWEST.
 */
package app.status;

public enum PerformanceStatus {
    OK,
    OPTIMIZED,
    LOCATIONS_LOW_PERFORMANCE,
    IDLE,
    LOW,
    LOWEST,
}
