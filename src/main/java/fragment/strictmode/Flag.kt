package fragment.strictmode

/**
 * What a fragment strict-mode [Policy] detects and how it reacts to a violation.
 */
enum class Flag {
    PENALTY_LOG,
    PENALTY_DEATH,
    DETECT_FRAGMENT_REUSE,
}
