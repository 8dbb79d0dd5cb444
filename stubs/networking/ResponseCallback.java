// Stand-in for Braintree's network response callback under its public name; the same callback as c8.k_2.
package networking;

/** Receives a response body, or the error that replaced it. */
public interface ResponseCallback extends c8.k_2 {
    void onResult(String response, Exception error);

    @Override
    default void a(String response, Exception error) {
        onResult(response, error);
    }
}
