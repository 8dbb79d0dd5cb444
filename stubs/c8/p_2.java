// Stand-in for Braintree's HTTP response callback (shrunk c8.p_2).
package c8;

/** Receives an HTTP response, or the error that replaced it. */
public interface p_2 {
    void a(j_2 response, Exception error);
}
