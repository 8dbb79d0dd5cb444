// Stand-in for the settings a Braze data store is opened with: the preferences file [fileName] holds its values.
package datastore

/** How a data store is opened. */
data class DataStoreSettings(val fileName: String)
