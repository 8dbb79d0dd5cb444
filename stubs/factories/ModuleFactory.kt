// Stand-in for the payment library's generated provider of a module binding, under the name the first commit
// uses: kind 21 is the logger of the logging module (with the configuration module's instance).
package factories

import config.ConfigModule
import inject.LazyProvider
import modules.LoggingModule

/** Provides the binding [kind] of [module]. */
class ModuleFactory(
    private val module: LoggingModule?,
    private val holder: ConfigModule.Holder?,
    private val kind: Int,
) : LazyProvider<Any> {
    override fun get(): Any = (module ?: LoggingModule()).provideLogger()
}
