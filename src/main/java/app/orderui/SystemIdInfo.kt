package app.orderui

/**
 * The system id given to one generation of a work spec: [workSpecId], [generation]
 * and the [systemId] the job scheduler knows it by.
 */
data class SystemIdInfo(
    @JvmField val workSpecId: String,
    @JvmField val generation: Int,
    @JvmField val systemId: Int
)
