// Stand-in for Braintree's network response callback (shrunk c8.k_2).
package c8;

/** Receives a response body, or the error that replaced it. */
public interface k_2 {
    void a(String response, Exception error);
}
