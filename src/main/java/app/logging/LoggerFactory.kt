package app.logging

import logging.Logger

/**
 * Hands out the app's log ([Logger]) to the DI modules that provide it (the card-scan and the
 * providers module); their enableLogging flag is the module's choice, the log itself writes every line.
 */
object LoggerFactory {
    @JvmStatic
    fun create(enableLogging: Boolean): Logger = Logger
}
