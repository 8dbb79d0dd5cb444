// Stand-in for hCaptcha's error codes under their shrunk name (oj.g_2).
package oj

/** Why an hCaptcha challenge failed. */
enum class g_2 { NETWORK_ERROR, INVALID_DATA, CHALLENGE_ERROR, INTERNAL_ERROR, SESSION_TIMEOUT, TOKEN_TIMEOUT, CHALLENGE_CLOSED }
