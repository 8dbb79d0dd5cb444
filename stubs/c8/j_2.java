// Stand-in for Braintree's HTTP response (shrunk c8.j_2): its body and its timing.
package c8;

/** An HTTP response: body [a], timing [b]. */
public class j_2 {
    public final String a;
    public final Object b;

    public j_2(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
