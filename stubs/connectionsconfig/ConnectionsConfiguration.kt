// Stand-in for the bank-linking sheet's launch settings under the names the code imports: the session to open
// and the context a launch comes from (nothing is opened here).
package connectionsconfig

/** The bank-linking session to open. */
class ConnectionsConfiguration : java.io.Serializable

/** Where a launch of the sheet comes from. */
class LaunchContext : java.io.Serializable
