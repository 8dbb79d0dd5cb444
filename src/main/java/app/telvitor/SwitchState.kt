package app.telvitor

/**
 * Where a started browser switch stands: still pending ([PendingSwitch]) or failed ([SwitchError]).
 */
sealed class SwitchState
