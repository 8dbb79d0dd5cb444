// Stand-in for the delivery-tracking SDK's driver details under their shrunk name c.d.a.e.b (fields as the
// tracker reads them: c = the driver's name, f = the path of the driver's picture). Nothing sends them here.
package c.d.a.e;

/** A delivery driver's details. */
public class b {
    public String c;
    public String f;

    public b() {
    }
}
