// Stands in for Otto's ThreadEnforcer under its shrunk name (ja.d_2): a(bus) checks the calling
// thread before the bus registers or unregisters.
package ja

interface d_2 {
    fun a(bus: fa.a_2)
}
