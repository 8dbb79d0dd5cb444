// Stand-in for DataStore's preferences under its shrunk name: the type the app's storage calls hold and cast to
// (they call none of its members).
package androidx.datastore.preferences.core

/** A store's preferences. */
abstract class g_2
