package click

/**
 * Listens for the credential a sign-in health check resolves; BaseOmniActivity holds the one the
 * check started with.
 */
interface HealthCheckCallback
